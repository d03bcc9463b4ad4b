/*
 * Tests the share button of a local-video row through VideoTab. Depending on the member, it leads
 * to the share sheet ShareVideoByLocalActivity, a login screen or a VIP dialog. Intents the tab
 * starts are read with VideoTab.started: a class filters them, and null takes all of them. Each
 * test calls started(null) once before sharing, so the counts checked afterwards concern the share
 * alone. The SVIP test also builds the sheet from the intent it received, lays it out, and taps a
 * target to inspect the chooser intent. The test without SVIP waits for a watermarked copy whose
 * streams and database row it checks.
 */
package com.bradatia.component.adapter;

import static com.bradatia.component.fragment.VideoTab.clip;
import static com.bradatia.component.fragment.VideoTab.recording;
import static com.bradatia.component.fragment.VideoTab.started;
import static com.bradatia.component.fragment.VideoTab.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.component.activity.LoginPhoneActivity;
import com.bradatia.component.activity.ShareVideoByLocalActivity;
import com.bradatia.component.dialog.ShareVipDialog;
import com.bradatia.component.fragment.VideoTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Job 23: "share" hands a local video to another app through the app's FileProvider (com.bradatia.fileprovider);
 * an SVIP member shares the file itself, others a copy with the watermark (ffmpeg). Sharing needs a login, and
 * members without VIP share only as often as the server allows.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLocalVideoAdapterShareTest {

    private VideoTab tab;
    private File video;
    /**
     * Held so tearDown can destroy the sheet; it stays null in tests that never build it.
     */
    private ActivityController<ShareVideoByLocalActivity> sheet;
    /**
     * Collects intents across polls in the watermark test. The static helper started(...) is a
     * method, so this field does not hide it.
     */
    private final List<Intent> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        tab = new VideoTab();
        video = recording("clip_a");
    }

    @After
    public void tearDown() {
        if (sheet != null) {
            sheet.pause().stop().destroy();
        }
        tab.stop();
    }

    @Test
    public void anSvipMemberSharesTheFileThroughTheFileProvider() {
        tab.session.server.api().member("10001").getAsJsonObject("vipInfo").addProperty("level", "3");
        tab.session.logIn("10001");
        tab.open();
        // The result is dropped; only what is started after this point is counted below.
        started(null);

        share();
        List<Intent> sheets = started(ShareVideoByLocalActivity.class);
        assertEquals(1, sheets.size());
        // For SVIP, the sheet is given the original file's path, not a copy.
        assertEquals(video.getPath(), sheets.get(0).getStringExtra("path"));

        sheet = Robolectric.buildActivity(ShareVideoByLocalActivity.class, sheets.get(0)).setup();
        View decor = sheet.get().getWindow().getDecorView();
        // Two rounds of measure, layout and a short run, so the RecyclerView has bound the holder
        // at position 6. findViewHolderForAdapterPosition returns null for a position that is not
        // laid out.
        for (int i = 0; i < 2; i++) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(Screen.WIDTH, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Screen.HEIGHT, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, Screen.WIDTH, Screen.HEIGHT);
            ServerSession.run(100);
        }
        RecyclerView targets = sheet.get().findViewById(R.id.share_list);
        // the seventh target, Bluetooth, needs no app of its own
        Screen.tap(targets.findViewHolderForAdapterPosition(6).itemView);

        // The tap starts a chooser that wraps the real send intent, so the send is read from
        // EXTRA_INTENT.
        Intent chooser = started(null).get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.android.bluetooth", send.getPackage());
        // The stream is the FileProvider URI of the original file, built with the same authority
        // the app uses.
        assertEquals(FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.bradatia.fileprovider", video),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void belowSvipTheWatermarkedCopyIsShared() throws Exception {
        File clip = clip("clip_b");
        tab.session.logIn("10002");
        tab.open();
        started(null);

        Screen.tap(tab.row(clip.getPath()).findViewById(R.id.local_video_right_container_share));
        // Each round adds newly started sheets. addAll returns true while intents still arrive,
        // which keeps the poll going for one more round. The loop ends on the first round that
        // adds nothing once the list is non-empty. Encoding gets up to 20000 for the watermarked
        // copy.
        assertTrue(ServerSession.until(() -> !started.addAll(started(ShareVideoByLocalActivity.class))
                && !started.isEmpty(), 20000));
        String shared = started.get(0).getStringExtra("path");
        assertNotEquals(clip.getPath(), shared);
        // The copy is checked by its streams: a 320x240 video stream plus an audio stream.
        assertEquals("video,320,240\naudio", VideoTab.streams(new File(shared)));
        assertTrue(stored(clip.getPath()).isEncoding_state());
        // The database row records that the clip was encoded and where the copy is.
        assertEquals(shared, stored(clip.getPath()).getEncoding_path());
    }

    @Test
    public void withoutVipTheServersDailyCountDecides() {
        // the member has used today's free shares
        tab.session.server.api().member("10002").addProperty("share_day", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // Today's date in yyyy-MM-dd with a count of 3 records the day's shares as used, so the
        // server refuses and ShareVipDialog shows instead of the sheet.
        tab.session.server.api().member("10002").addProperty("share_count", 3);
        tab.session.logIn("10002");
        tab.open();
        started(null);

        share();
        assertTrue(ServerSession.until(() -> ShadowDialog.getLatestDialog() instanceof ShareVipDialog, 5000));
        assertTrue(started(ShareVideoByLocalActivity.class).isEmpty());
    }

    @Test
    public void sharingAsksForALogin() {
        // No logIn in this test, so sharing leads to LoginPhoneActivity.
        tab.open();
        started(null);

        share();
        assertEquals(1, started(LoginPhoneActivity.class).size());
    }

    private void share() {
        Screen.tap(tab.row(video.getPath()).findViewById(R.id.local_video_right_container_share));
        // Runs 300 after the tap so that intents started right away are already queued when the
        // caller reads them.
        ServerSession.run(300);
    }
}
