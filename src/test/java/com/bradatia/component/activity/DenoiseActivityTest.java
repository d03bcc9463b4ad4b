package com.bradatia.component.activity;

import static com.bradatia.component.fragment.VideoTab.lastToast;
import static com.bradatia.component.fragment.VideoTab.recording;
import static com.bradatia.component.fragment.VideoTab.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.bradatia.R;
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
 * Job 26: "denoise" in a local video's menu opens DenoiseActivity for that video. FFmpeg is a stand-in here that
 * refuses every command, so the run fails at its first step: the screen says so, lets the user start again or
 * leave, and no new video is stored.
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
    public void aFailedDenoiseIsReportedAndStoresNothing() throws Exception {
        File video = recording("clip_a");
        tab.open();
        started(null);
        tab.row(video.getPath()).findViewById(R.id.local_video_right_container_more).performClick();
        ServerSession.run(100);
        tab.local().adapter.getLocalVideoMorePopWindow().getContentView()
                .findViewById(R.id.pop_local_video_bottom_denoise).performClick();
        List<Intent> opened = started(DenoiseActivity.class);
        assertEquals(1, opened.size());

        denoise = Robolectric.buildActivity(DenoiseActivity.class, opened.get(0)).setup();
        DenoiseActivity screen = denoise.get();
        assertEquals("clip_a.mp4", ((TextView) screen.findViewById(R.id.denoise_name)).getText().toString());
        TextView start = screen.findViewById(R.id.denoise_start);
        start.performClick();
        ServerSession.run(500);

        String fail = screen.getString(R.string.denoise_fail);
        assertEquals(fail, lastToast());
        assertEquals(fail, ((TextView) screen.findViewById(R.id.denoise_progress_text)).getText().toString());
        assertTrue("the user may start again", start.isEnabled());
        assertEquals(1, xUtilsDb.DB.selector(VideoCaptureEntity.class).findAll().size());
        // nothing runs any more, so back leaves the screen
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
