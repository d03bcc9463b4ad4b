/*
 * Tests the export button of a local-video row through VideoTab. setUp makes a fresh VideoTab and
 * a recording named clip_a. Each test adjusts the fake server's member record, logs in, opens the
 * tab, taps export, and then polls ShadowDialog for the dialog the export ends in. The copy is
 * judged by a file of the same name in FileCopyManager.getSystemMoviesPath(): an equal length
 * means copied, and absence means refused. Duration metadata registered with
 * ShadowMediaMetadataRetriever decides whether the clip counts as short (45000) or long (75000).
 */
package com.bradatia.component.adapter;

import static com.bradatia.component.fragment.VideoTab.recording;
import static com.bradatia.component.fragment.VideoTab.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.component.dialog.ExportFreeDialog;
import com.bradatia.component.dialog.ExprotFileSuccessDialog;
import com.bradatia.component.dialog.ExprotVip3TipNewDialog;
import com.bradatia.component.fragment.VideoTab;
import com.bradatia.component.manager.FileCopyManager;
import com.bradatia.component.manager.count.CountEntity;
import com.bradatia.component.manager.count.CountManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/**
 * Job 22: "export" copies a local video into the gallery folder (DCIM/Camera) for an SVIP member. Anyone else is
 * checked with the server (praise offer; for clips under a minute, the export right: one free export a day) and,
 * refused, is offered SVIP instead of a copy.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLocalVideoAdapterExportTest {

    private VideoTab tab;
    private File video;

    @Before
    public void setUp() throws Exception {
        tab = new VideoTab();
        video = recording("clip_a");
    }

    @After
    public void tearDown() {
        tab.stop();
    }

    @Test
    public void anSvipMemberExportsIntoTheGallery() {
        JsonObject vip = tab.session.server.api().member("10001").getAsJsonObject("vipInfo");
        // Level "3" makes member 10001 SVIP; it is set before logIn and open, the order every test
        // here follows.
        vip.addProperty("level", "3");
        tab.session.logIn("10001");
        tab.open();
        // the app has kept running since two days ago, when the day's exports were counted
        CountEntity counted = CountManager.getInstance().getExport().getCountEntity();
        // Sets the day marker back by 2*24*60*60*1000 = 172,800,000 ms with both counters at 5.
        // After one export both counters read 1, not 6, so a stale day restarts the counting.
        counted.thisDayTime = System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L;
        counted.thisDayStartCount = 5;
        counted.thisDaySuccedCount = 5;

        export();
        File exported = new File(FileCopyManager.getSystemMoviesPath(), "clip_a.mp4");
        assertTrue(ServerSession.until(() -> ShadowDialog.getLatestDialog() instanceof ExprotFileSuccessDialog, 5000));
        // Equal lengths show the whole file was copied. The check that the source still exists
        // shows it was copied, not moved.
        assertEquals(video.length(), exported.length());
        assertEquals("counted afresh for today", 1, counted.thisDayStartCount);
        assertEquals(1, counted.thisDaySuccedCount);
        assertTrue(video.exists());
        // 知道了 closes the note
        assertFalse(tapInDialog(R.id.id_go_tv).isShowing());
    }

    @Test
    public void othersExportAShortClipOnceADayWithTheServersLeave() {
        // 45000 ms is 45 seconds, under a minute, so the server's daily free-export rule applies
        // instead of the SVIP-only one.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "45000");
        tab.session.logIn("10002");
        tab.open();

        export();
        assertTrue(ServerSession.until(() -> ShadowDialog.getLatestDialog() instanceof ExportFreeDialog, 5000));
        File exported = new File(FileCopyManager.getSystemMoviesPath(), "clip_a.mp4");
        assertEquals(video.length(), exported.length());
        // Deleting the first export lets the absence check after the second tap prove that nothing
        // new was written.
        assertTrue(exported.delete());

        // Closes the first export's dialog before the second export.
        ShadowDialog.getLatestDialog().dismiss();
        export();
        assertTrue(ServerSession.until(() -> ShadowDialog.getLatestDialog() instanceof ExprotVip3TipNewDialog, 5000));
        assertFalse(exported.exists());
        // the server's praise offer shows in the dialog (job 27 goes on from there)
        TextView praise = ShadowDialog.getLatestDialog().findViewById(R.id.experience_svip);
        assertEquals(View.VISIBLE, praise.getVisibility());
        assertEquals("五星好评送3天VIP", praise.getText().toString());
    }

    @Test
    public void aLongVideoIsOnlyForSvip() {
        // 75000 ms is 75 seconds, over a minute, so the clip falls on the SVIP-only side.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "75000");
        tab.session.logIn("10002");
        tab.open();

        export();
        assertTrue(ServerSession.until(() -> ShadowDialog.getLatestDialog() instanceof ExprotVip3TipNewDialog, 5000));
        assertFalse(new File(FileCopyManager.getSystemMoviesPath(), "clip_a.mp4").exists());
        // No free_export_day on the member means the refusal did not use up the day's free export.
        assertFalse("the day's free export is left", tab.session.server.api().member("10002").has("free_export_day"));
    }

    /**
     * Taps only, without running the looper, so each caller waits for its own dialog with until.
     */
    private void export() {
        Screen.tap(tab.row(video.getPath()).findViewById(R.id.local_video_right_container_export));
    }
}
