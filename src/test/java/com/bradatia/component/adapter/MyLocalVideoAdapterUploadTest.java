/*
 * Tests the upload entry of a local video's menu through VideoTab and VideoShareTask. setUp makes
 * a fresh VideoTab, the recording clip_a and an active WiFi connection. The offline test clears
 * that connection. Progress is followed through the video's database row: video_station goes from
 * "local" through "uploading" and "pause" to "show". The token is held in the same row. In one
 * test, the server's answer is delayed by holding the monitor of tab.session.server.api(). The
 * upload helper opens the row's more menu and taps the popup's upload item; after the dialog, each
 * test confirms with tapInDialog.
 */
package com.bradatia.component.adapter;

import static com.bradatia.component.fragment.VideoTab.lastToast;
import static com.bradatia.component.fragment.VideoTab.recording;
import static com.bradatia.component.fragment.VideoTab.started;
import static com.bradatia.component.fragment.VideoTab.stored;
import static com.bradatia.component.fragment.VideoTab.tapInDialog;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.component.activity.LoginPhoneActivity;
import com.bradatia.component.fragment.VideoTab;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.database.xUtilsDb;
import com.bradatia.data.model.entity.VideoImage;
import com.bradatia.data.upload.VideoShareTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Job 24: "upload" in a local video's menu sends it to the cloud: it needs a login and SVIP, and a network; the
 * upload takes its token from the server (VideoShareTask) and can be stopped and resumed from the row (a token the
 * storage refuses is replaced on the next try); the file goes to the server's storage upload and the video then
 * shows in the cloud list.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLocalVideoAdapterUploadTest {

    private VideoTab tab;
    private File video;

    @Before
    public void setUp() throws Exception {
        tab = new VideoTab();
        video = recording("clip_a");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected WiFi network for every test, so network checks pass unless a test clears it.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        tab.stop();
    }

    @Test
    public void anSvipUploadTakesItsTokenFromTheServerAndStopsFromTheRow() throws Exception {
        tab.session.server.api().member("10001").getAsJsonObject("vipInfo").addProperty("level", "3");
        tab.session.logIn("10001");
        tab.open();

        upload();
        // the server answers the token request only when the test lets it, so the stop comes first
        synchronized (tab.session.server.api()) {
            tapInDialog(R.id.videoupload2_confirm);
            // The upload is already running and stored as "uploading" before the server has
            // answered the token request.
            assertTrue(VideoShareTask.isUploading());
            assertEquals("uploading", stored(video.getPath()).getVideo_station());
            View ring = tab.row(video.getPath()).findViewById(R.id.mylocalvideo_progress_container);
            assertEquals(View.VISIBLE, ring.getVisibility());
            // Tapping the row's progress ring while uploading stops the upload.
            Screen.tap(ring);
        }
        // Once the monitor is released, waits for the upload to stop, then runs 300 so the row is
        // redrawn.
        assertTrue(ServerSession.until(() -> !VideoShareTask.isUploading(), 10000));
        ServerSession.run(300);
        VideoCaptureEntity row = stored(video.getPath());
        assertEquals("pause", row.getVideo_station());
        // The storage key is built under the member's id; the token is checked by its prefix.
        assertTrue(row.getUpvideo_qnkey(), row.getUpvideo_qnkey().startsWith("video/10001/"));
        assertTrue(row.getUpvideo_token().startsWith("standin-"));
        assertEquals(View.VISIBLE, tab.row(video.getPath()).findViewById(R.id.mylocalvideo_pause).getVisibility());

        // by the time the paused upload resumes, the storage no longer takes its token: the next try takes a new one
        row.setUpvideo_token("standin-expired");
        // Only the token column is written, so the resume reads the new token and nothing else in
        // the row changes.
        xUtilsDb.DB.update(row, "upvideo_token");
        Screen.tap(tab.row(video.getPath()).findViewById(R.id.mylocalvideo_progress_container));
        // The first resume fails on the refused token and shows the retry toast. The second tap
        // below takes a new token and finishes at "show".
        assertTrue(ServerSession.until(() -> "上传失败，请重试".equals(lastToast()), 10000));
        ServerSession.run(300);
        Screen.tap(tab.row(video.getPath()).findViewById(R.id.mylocalvideo_progress_container));
        assertTrue(ServerSession.until(() -> "show".equals(stored(video.getPath()).getVideo_station()), 10000));
    }

    @Test
    public void anSvipUploadEndsInTheCloudList() throws Exception {
        tab.session.server.api().member("10001").getAsJsonObject("vipInfo").addProperty("level", "3");
        tab.session.logIn("10001");
        tab.open();

        upload();
        // the row's ring shows the percentage its label shows, each time the upload reports it
        List<String> shown = new CopyOnWriteArrayList<>();
        View row = tab.row(video.getPath());
        VideoShareTask.Callback ring = (path, result, status, msg, progress) -> {
            if (status == VideoShareTask.STATUS_PROGRESS) {
                shown.add(((TextView) row.findViewById(R.id.mylocalvideo_progress_text)).getText() + " "
                        + ((ProgressBar) row.findViewById(R.id.mylocalvideo_progress)).getProgress() + "%");
            }
        };
        VideoShareTask.addCallbacks(ring);
        try {
            tapInDialog(R.id.videoupload2_confirm);
            assertTrue(ServerSession.until(() -> "show".equals(stored(video.getPath()).getVideo_station()), 10000));
            ServerSession.run(300);
        } finally {
            // VideoShareTask keeps callbacks statically, so the callback is removed even on
            // failure to keep it out of later tests.
            VideoShareTask.removeCallbacks(ring);
        }
        assertEquals(List.of("100% 100%"), shown);
        // the cloud page (made beside the local one) reloads when the upload ends
        String id = stored(video.getPath()).getUpvideo_id();
        // The cloud fragment's data fills after the upload ends, so it is polled until the
        // uploaded id appears.
        assertTrue(ServerSession.until(() -> cloud(id) != null, 5000));
        // it plays from where the server keeps the uploaded file
        try (InputStream served = new URL(cloud(id).getmUrl()).openStream()) {
            // Reads the cloud entry's URL and compares it byte for byte with the local file.
            assertArrayEquals(Files.readAllBytes(video.toPath()), served.readAllBytes());
        }
    }

    @Test
    public void withoutANetworkNothingIsUploaded() {
        tab.session.server.api().member("10001").getAsJsonObject("vipInfo").addProperty("level", "3");
        tab.session.logIn("10001");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network at all, set before the tab opens.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tab.open();

        upload();
        assertEquals("当前网络不可用，请检查后再上传", lastToast());
        assertFalse(VideoShareTask.isUploading());
        assertEquals("local", stored(video.getPath()).getVideo_station());
    }

    @Test
    public void uploadingNeedsALoginThenSvip() {
        tab.open();
        upload();
        // Drops anything started earlier, so the login intent below is the confirm's.
        started(null);
        tapInDialog(R.id.dialog_normal_confirm);
        List<Intent> login = started(LoginPhoneActivity.class);
        assertEquals(1, login.size());
        // The extra tells LoginPhoneActivity that the login came from an upload.
        assertTrue(login.get(0).getBooleanExtra("startLoginPhoneActivityByUpload", false));

        // a VIP member below SVIP is offered SVIP
        tab.session.logIn("10001");
        upload();
        tapInDialog(R.id.dialog_normal_confirm);
        List<Intent> next = started(null);
        assertEquals(1, next.size());
        assertTrue(next.get(0).getComponent().getClassName(), next.get(0).getComponent().getClassName().contains("Recharge"));
        assertFalse(VideoShareTask.isUploading());
        assertEquals("local", stored(video.getPath()).getVideo_station());
    }

    /**
     * Linear search of the cloud fragment's data, returning null when the id is absent. id must be
     * non-null, as equals is called on it.
     */
    private VideoImage cloud(String id) {
        for (VideoImage image : tab.manager().myCloudVideoFragment.data) {
            if (id.equals(image.getVideo_id())) {
                return image;
            }
        }
        return null;
    }

    private void upload() {
        Screen.tap(tab.row(video.getPath()).findViewById(R.id.local_video_right_container_more));
        // Lets the popup window show before its upload item is looked up and tapped.
        ServerSession.run(100);
        Screen.tap(tab.local().adapter.getLocalVideoMorePopWindow().getContentView()
                .findViewById(R.id.pop_local_video_bottom_upload));
        ServerSession.run(300);
    }
}
