/*
 * Runs area recording end to end, and checks crop-filter validation on its own. setUp grants
 * overlay permission and zeroes the count-down setting. The main test goes from settings to the
 * overlay, drags an area and confirms. It follows the intent back to the main screen, grants
 * capture consent and replaces the recorded file with an ffmpeg clip, so the crop has frames to
 * act on. It then stops the recording and inspects the streams of the result. The second test
 * calls VideoEditor.buildSafeCropFilter directly with a frame size and two areas.
 */
package com.bradatia.component.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.component.activity.SettingActivity;
import com.bradatia.component.fragment.RecordTabRun;
import com.bradatia.component.fragment.VideoTab;
import com.bradatia.component.view.ScreenCaptureOverlayView;
import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.data.model.intent.MainActivityEvent;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.logic.screenrecord.RecordingServiceTest;
import com.briretra.screenrecordlib.RecordingManager;
import com.briretra.screenrecordlib.record.record50.ScreenRecordActivity;
import com.google.gson.Gson;
import com.pelberix.rxffmpeg.utils.VideoEditor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Job 11: Settings -> "area recording" puts ScreenCaptureOverlayService's overlay over the screen; the area dragged
 * on it reaches SettingFragment, which keeps it (width:height:x:y) for the recording it starts, and the record tab
 * opens; the finished recording is cropped to that area (VideoEditor.cutArea, ffmpeg) and keeps its row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingServiceTest.ShadowProjectionManager.class)
public class ScreenCaptureOverlayServiceTest {

    /**
     * Owns the running app for one test; tearDown stops it.
     */
    private RecordTabRun run;

    @Before
    public void setUp() throws IOException {
        run = new RecordTabRun();
        ShadowSettings.setCanDrawOverlays(true);
        // Zeroes the count-down setting before anything starts recording.
        NormalPreferences.getInstance().putInt("2022_screen_count_down", 0);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void draggedAreaIsKeptAndRecorded() throws Exception {
        // Settings is reached through the record tab's setting button, and the test then takes the
        // activity that opened.
        Screen.tap(run.openMain().mScreenRecordHwFragment.getView().findViewById(R.id.main_setting_layout));
        SettingActivity settings = run.open(SettingActivity.class);
        // a recording was made before in this process: the capture consent is asked for the recording itself
        ScreenRecordActivity.isFirstStart.set(false);
        Screen.tap(settings.findViewById(R.id.setting_area_recording));
        run.run(200);
        ScreenCaptureOverlayView overlay = run.window(ScreenCaptureOverlayView.class);
        assertNotNull(overlay);

        // away from the overlay's buttons
        touch(overlay, MotionEvent.ACTION_DOWN, 100, 150);
        touch(overlay, MotionEvent.ACTION_MOVE, 200, 300);
        touch(overlay, MotionEvent.ACTION_UP, 300, 450);
        Screen.tap(overlay.findViewById(R.id.screen_capture_overlay_confirm));
        run.run(200);

        // Confirming removes the overlay window and switches area recording on.
        assertNull(run.window(ScreenCaptureOverlayView.class));
        assertEquals("200:300:100:150", PreferencesHepler.getInstance().getAreaRect());
        assertTrue(PreferencesHepler.getInstance().getAreaRecording());
        Intent main = run.nextStarted(MainActivity.class);
        assertNotNull(main);
        // The event extra is JSON, and its first tab must be 2.
        assertEquals(2, new Gson().fromJson(main.getStringExtra("event"), MainActivityEvent.class).getFirstTab());
        run.consent();
        // Waits up to 2000 ms after consent for recording to begin.
        assertTrue(run.until(RecordingManager.getInstance()::isRecording, 2000));

        String path = RecordingManager.getInstance().path();
        run.run(1000);
        // the encoder writes no frames here: what the screen showed is a clip of the screen's size made with ffmpeg
        File shown = new File(path + ".mp4");
        // The clip is made at the screen's size and its length noted, then moved over the
        // recording's path so the crop works on real frames.
        VideoTab.clip(shown, Screen.WIDTH + "x" + Screen.HEIGHT);
        long recorded = shown.length();
        Files.move(shown.toPath(), Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
        // A tap on the start button while recording ends the recording. The file's length moving
        // away from the clip's length marks the cropped file as written, allowed up to 20000 ms.
        Screen.tap(run.main.get().mScreenRecordHwFragment.getView().findViewById(R.id.screenrecord_portrait_start));
        assertTrue(run.until(() -> new File(path).length() != recorded, 20000));
        // One line per stream: the video is now 200 by 300, the dragged size, and the audio stream
        // is kept.
        assertEquals("video,200,300\naudio", VideoTab.streams(new File(path)));
        assertNotNull(VideoCaptureManager.findByPath(path));
        // Area recording is switched off once this recording is done.
        assertFalse(PreferencesHepler.getInstance().getAreaRecording());
    }

    @Test
    public void anAreaThatIsNotWholePixelsIsNotCropped() {
        // The media info describes a 480x800 frame; a 200:300 area at 10,20 fits inside and comes
        // back unchanged.
        String mediaInfo = "videostream_codecpar_width=480\nvideostream_codecpar_height=800";
        assertEquals("200:300:10:20", VideoEditor.buildSafeCropFilter("200:300:10:20", mediaInfo));
        // A fractional width yields null, so no crop filter is produced.
        assertNull(VideoEditor.buildSafeCropFilter("200.5:300:10:20", mediaInfo));
    }

    /**
     * Builds one event whose down time and event time are both now, with meta state 0, and
     * dispatches it straight to the view. It is recycled afterwards because obtain takes events
     * from a shared pool.
     */
    private static void touch(ScreenCaptureOverlayView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
