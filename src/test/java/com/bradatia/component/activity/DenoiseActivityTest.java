/*
 * Runs the denoise flow end to end through a VideoTab helper, which supplies the local clips, the
 * list of local videos and the record of activities the app started. openDenoise opens the tab,
 * taps the row's more button and then the denoise item in its pop-up, and builds DenoiseActivity
 * from the one intent of that class that was started. Each test starts the job and polls for up to
 * 20 s for the success toast. The first test also checks the database rows and the streams of the
 * new file; the second checks that a name containing a space still gets through. tearDown destroys
 * the activity if one was built, then stops the tab.
 */
package com.bradatia.component.activity;

import static com.bradatia.component.fragment.VideoTab.lastToast;
import static com.bradatia.component.fragment.VideoTab.clip;
import static com.bradatia.component.fragment.VideoTab.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.component.fragment.VideoTab;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.database.xUtilsDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

/**
 * Job 26: "denoise" in a local video's menu opens DenoiseActivity for that video, which takes the sound out with
 * ffmpeg, denoises it and puts it back under the picture as a new local video beside the original.
 */
@RunWith(RobolectricTestRunner.class)
public class DenoiseActivityTest {

    private VideoTab tab;
    private ActivityController<DenoiseActivity> denoise;

    @Before
    public void setUp() throws Exception {
        tab = new VideoTab();
    }

    @After
    public void tearDown() {
        if (denoise != null) {
            denoise.pause().stop().destroy();
        }
        tab.stop();
    }

    @Test
    public void theDenoisedVideoIsStoredAsANewRowWithSound() throws Exception {
        File video = clip("clip_a");
        // The screen names the chosen clip, so the name label shows the clip's file name with its
        // extension.
        DenoiseActivity screen = openDenoise(video);
        assertEquals("clip_a.mp4", ((TextView) screen.findViewById(R.id.denoise_name)).getText().toString());
        TextView start = screen.findViewById(R.id.denoise_start);
        Screen.tap(start);
        // The job reports its end only through the toast and the progress label, so the test polls
        // the toast for up to 20 s.
        assertTrue(ServerSession.until(() -> screen.getString(R.string.denoise_success).equals(lastToast()), 20000));

        assertEquals(screen.getString(R.string.denoise_success),
                ((TextView) screen.findViewById(R.id.denoise_progress_text)).getText().toString());
        assertTrue("the user may start again", start.isEnabled());
        List<VideoCaptureEntity> rows = xUtilsDb.DB.selector(VideoCaptureEntity.class).findAll();
        // Two rows means the original clip's row plus the one the job added; the new row is found
        // as the only one whose path differs from the clip's.
        assertEquals(2, rows.size());
        File denoised = null;
        for (VideoCaptureEntity row : rows) {
            if (!row.getVideo_path().equals(video.getPath())) {
                denoised = new File(row.getVideo_path());
            }
        }
        // VideoTab.streams lists the file's streams, so this expects a 320x240 video stream
        // followed by an audio stream: the sound was put back under the picture.
        assertEquals("video,320,240\naudio", VideoTab.streams(denoised));
        // nothing runs any more, so back leaves the screen
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aVideoRenamedWithASpaceIsDenoisedToo() throws Exception {
        // Only success is checked here, so the space in the name must not stop any step of the
        // job.
        DenoiseActivity screen = openDenoise(clip("my clip"));
        Screen.tap(screen.findViewById(R.id.denoise_start));
        assertTrue(ServerSession.until(() -> screen.getString(R.string.denoise_success).equals(lastToast()), 20000));
    }

    /**
     * Opens the video tab, taps "denoise" in the video's menu and shows the one screen that starts.
     */
    private DenoiseActivity openDenoise(File video) {
        tab.open();
        started(null);
        // run(100) lets the pop-up show before its denoise item is reached through the adapter
        // that owns the pop-up window.
        Screen.tap(tab.row(video.getPath()).findViewById(R.id.local_video_right_container_more));
        ServerSession.run(100);
        Screen.tap(tab.local().adapter.getLocalVideoMorePopWindow().getContentView()
                .findViewById(R.id.pop_local_video_bottom_denoise));
        List<Intent> opened = started(DenoiseActivity.class);
        // Exactly one DenoiseActivity intent must come from the menu tap, and the screen is built
        // from it, so it receives the video the menu passed.
        assertEquals(1, opened.size());
        denoise = Robolectric.buildActivity(DenoiseActivity.class, opened.get(0)).setup();
        return denoise.get();
    }
}
