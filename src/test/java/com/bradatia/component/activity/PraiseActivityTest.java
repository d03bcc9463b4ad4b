/*
 * Tests reach PraiseActivity the way a member does: a 75 s recording's export is refused for
 * member 10002, and the SVIP offer shown leads to praise. Before opening, the member's "praise"
 * record on the server is set or removed, because the export check reports that record. With it,
 * an approved review is used once for 3 VIP days, a rejected one shows its reason and leads to the
 * course and market, and an uploaded screenshot reaches the server as a pending review. VideoTab
 * provides the session, the video list and the dialog and start helpers; tearDown destroys
 * PraiseActivity and then stops the tab.
 */
package com.bradatia.component.activity;

import static com.bradatia.component.fragment.VideoTab.recording;
import static com.bradatia.component.fragment.VideoTab.started;
import static com.bradatia.component.fragment.VideoTab.tapInDialog;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.component.dialog.ExprotVip3TipNewDialog;
import com.bradatia.component.fragment.PraiseCourseFragment;
import com.bradatia.component.fragment.PraiseFeedbackFragment;
import com.bradatia.component.fragment.PraiseUploadFragment;
import com.bradatia.component.fragment.VideoTab;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

/**
 * Job 27: the SVIP offer shown when an export is refused has the server's praise offer; it opens PraiseActivity,
 * which shows where the member's review stands (as the server gave it on the export check). An approved review
 * earns the VIP days once; a rejected one shows the server's reason and leads back to the course; a screenshot picked
 * and uploaded goes to the server for review.
 */
@RunWith(RobolectricTestRunner.class)
public class PraiseActivityTest {

    private VideoTab tab;
    /**
     * Built in openFromARefusedExport, so tearDown can destroy it; null when a test fails earlier.
     */
    private ActivityController<PraiseActivity> praise;

    @Before
    public void setUp() throws Exception {
        tab = new VideoTab();
    }

    @After
    public void tearDown() {
        if (praise != null) {
            praise.pause().stop().destroy();
        }
        tab.stop();
    }

    @Test
    public void anApprovedReviewEarnsTheVipDaysOnce() throws Exception {
        // the app's operators approved the member's screenshot outside the app
        JsonObject member = tab.session.server.api().member("10002");
        // Status 2 is the approved case here; the record is set before the export because the
        // check reads it.
        member.add("praise", review(2, ""));
        PraiseActivity screen = openFromARefusedExport();

        TextView use = screen.findViewById(R.id.result_use);
        Screen.tap(use);
        tapInDialog(R.id.dialog_toast_confirm);
        assertTrue(ServerSession.until(screen::isFinishing, 5000));

        // Using the reward moves the review to status 4 and gives VIP level 1.
        assertEquals(4, member.getAsJsonObject("praise").get("status").getAsInt());
        JsonObject vip = member.getAsJsonObject("vipInfo");
        assertEquals("1", vip.get("level").getAsString());
        // end_time is in seconds. With 5 s gone since the grant, 259195 s are left, and (259195 +
        // 60) / 86400 gives 3, while without the 60 s slack integer division would give 2.
        long days = (vip.get("end_time").getAsLong() - System.currentTimeMillis() / 1000 + 60) / (24 * 3600);
        assertEquals(3, days);
    }

    @Test
    public void aRejectedReviewShowsTheReasonAndLeadsBackToTheCourse() throws Exception {
        // Status 3 with a reason: the screen shows that reason as the server gave it.
        tab.session.server.api().member("10002").add("praise", review(3, "截图中没有五星评价"));
        PraiseActivity screen = openFromARefusedExport();
        assertEquals("截图中没有五星评价", ((TextView) screen.findViewById(R.id.result_content)).getText().toString());

        Screen.tap(screen.findViewById(R.id.result_btn_layout));
        // Fragment changes commit after the tap, so the looper runs before the container is
        // checked.
        ServerSession.run(300);
        assertTrue(fragment(screen) instanceof PraiseCourseFragment);
        // "rate now" opens the app's page in the market
        started(null);
        Screen.tap(screen.findViewById(R.id.praise_market));
        Intent market = started(null).get(0);
        // The market link names the app's own package.
        assertEquals(Uri.parse("market://details?id=com.bradatia"), market.getData());
        // "rated already" leads to the upload page, and back to the course
        Screen.tap(screen.findViewById(R.id.praise_upload));
        ServerSession.run(300);
        assertTrue(fragment(screen) instanceof PraiseUploadFragment);
        // Back from the upload page returns to the course rather than closing the screen.
        screen.onBackPressed();
        ServerSession.run(300);
        assertTrue(fragment(screen) instanceof PraiseCourseFragment);
    }

    @Test
    public void anUploadedScreenshotReachesTheReview() throws Exception {
        JsonObject member = tab.session.server.api().member("10002");
        // Without a record the member has no review yet, so the upload can be tried.
        member.remove("praise");
        PraiseActivity screen = openFromARefusedExport();
        Screen.tap(screen.findViewById(R.id.praise_upload));
        ServerSession.run(300);
        // nothing to submit before a screenshot is picked
        assertFalse(screen.findViewById(R.id.upload_file).isEnabled());

        // the screenshot picked from the gallery
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "review.jpg");
        // The gallery row is inserted into MediaStore, and its DATA path is then given real bytes,
        // so the picked Uri leads to content the upload can read.
        Uri picked = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        byte[] shot = {1, 2, 3, 4};
        try (Cursor row = screen.getContentResolver().query(picked, null, null, null, null)) {
            row.moveToFirst();
            File file = new File(row.getString(row.getColumnIndex(MediaStore.Images.Media.DATA)));
            // The folder behind the DATA path may not exist yet, so it is created before writing.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), shot);
        }
        Screen.tap(screen.findViewById(R.id.upload_layout));
        // The upload area starts a picker for a result; the test answers it with RESULT_OK and the
        // inserted Uri.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(picked));
        Screen.tap(screen.findViewById(R.id.upload_file));

        // After submitting, the feedback page shows, the review is pending with status 1, and its
        // pic URL serves the same four bytes that were written.
        assertTrue(ServerSession.until(() -> fragment(screen) instanceof PraiseFeedbackFragment, 10000));
        JsonObject review = member.getAsJsonObject("praise");
        assertEquals(1, review.get("status").getAsInt());
        try (InputStream pic = new URL(review.get("pic").getAsString()).openStream()) {
            assertArrayEquals(shot, pic.readAllBytes());
        }
    }

    /**
     * A member without VIP exports a long video: the export check stores the praise state, the SVIP offer shows
     * the praise entry, and a tap on it opens PraiseActivity.
     */
    private PraiseActivity openFromARefusedExport() throws Exception {
        File video = recording("clip_a");
        // A duration of 75000 ms is set for the recording so the export counts as a long video.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "75000");
        // The login happens before the video list opens.
        tab.session.logIn("10002");
        tab.open();
        tab.row(video.getPath()).findViewById(R.id.local_video_right_container_export).performClick();
        // The export check is asynchronous, so the test waits for the SVIP offer dialog.
        assertTrue(ServerSession.until(() -> ShadowDialog.getLatestDialog() instanceof ExprotVip3TipNewDialog, 5000));
        started(null);
        tapInDialog(R.id.experience_svip);
        // Exactly one PraiseActivity start must follow the tap on the praise entry.
        List<Intent> opened = started(PraiseActivity.class);
        assertEquals(1, opened.size());
        praise = Robolectric.buildActivity(PraiseActivity.class, opened.get(0)).setup();
        // Lets PraiseActivity's first requests answer and its first fragment commit before it is
        // used.
        ServerSession.run(300);
        return praise.get();
    }

    private static androidx.fragment.app.Fragment fragment(PraiseActivity screen) {
        // The fragment shown in the praise container decides which page is visible.
        return screen.getSupportFragmentManager().findFragmentById(R.id.praise_fragment_layout);
    }

    private static JsonObject review(int status, String reason) {
        JsonObject review = new JsonObject();
        review.addProperty("cmt_id", "900001");
        review.addProperty("qn_key", "praise/10002/900001.jpg");
        review.addProperty("status", status);
        review.addProperty("pic", "");
        review.addProperty("reason", reason);
        // reward_days 3 is the number of VIP days the approved test expects to be granted.
        review.addProperty("reward_days", 3);
        return review;
    }
}
