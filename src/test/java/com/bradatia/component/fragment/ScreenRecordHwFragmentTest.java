package com.bradatia.component.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.component.activity.SettingActivity;
import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.logic.floatview.CountDownFloatView;
import com.bradatia.logic.floatview.FloatView;
import com.bradatia.logic.screenrecord.RecordingServiceTest;
import com.briretra.screenrecordlib.RecordingManager;
import com.briretra.screenrecordlib.record.record50.EncodingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.IOException;

/**
 * Job 8 from the record screen: the record button of ScreenRecordHwFragment (the record tab of MainActivity) leads,
 * on the first recording of a process, through the capture consent to a countdown, then a recording whose timer
 * the screen and the floating window follow; the left button pauses and resumes, the right one stops, and a video
 * file and its VideoCaptureEntity row are left. During the countdown the left button pauses and resumes it, the
 * right one cancels it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingServiceTest.ShadowProjectionManager.class)
public class ScreenRecordHwFragmentTest {

    private RecordTabRun run;

    @Before
    public void setUp() throws IOException {
        run = new RecordTabRun();
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void recordButtonRecordsPausesResumesStopsIntoFileAndRow() {
        View screen = run.openMain().mScreenRecordHwFragment.getView();
        ImageView left = screen.findViewById(R.id.screenrecord_portrait_left);
        ImageView right = screen.findViewById(R.id.screenrecord_portrait_right);
        TextView text = screen.findViewById(R.id.screenrecord_portrait_text);
        RecordingManager manager = RecordingManager.getInstance();

        // the record button; for the first recording of the process MainActivity takes the app through the capture
        // consent, then presses the button again itself
        run.pressRecord();

        // the app went home; the countdown (3 s by default) shows on the screen and in
        // its overlay, next to the floating window
        assertNotNull(run.nextStarted(intent -> intent.hasCategory(Intent.CATEGORY_HOME)));
        assertTrue(text.getText().toString().startsWith("录屏开始倒计时"));
        assertNotNull(run.window(CountDownFloatView.class));
        FloatView floatView = run.window(FloatView.class);
        assertNotNull(floatView);
        assertFalse(manager.isRecording());

        assertTrue(run.until(manager::isRecording, 8000));
        assertNull(run.window(CountDownFloatView.class));
        run.run(2100);
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(manager.time(), text.getText().toString());
        assertTrue(manager.secs() >= 2);
        ImageView floatPause = (ImageView) ((ViewGroup) floatView.getChildAt(1)).getChildAt(1);
        assertEquals(View.VISIBLE, floatPause.getVisibility());
        assertEquals(R.drawable.screenrecord_pause_btn, shadowOf(floatPause.getDrawable()).getCreatedFromResId());

        Screen.tap(left);
        run.run(400);
        assertTrue(manager.isPausing());
        assertEquals(R.drawable.screenrecord_resume_btn, shadowOf(left.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.screenrecord_resume_btn, shadowOf(floatPause.getDrawable()).getCreatedFromResId());
        String pausedAt = text.getText().toString();
        run.run(1500);
        assertEquals(pausedAt, manager.time());

        Screen.tap(left);
        run.run(1500);
        assertFalse(manager.isPausing());
        assertEquals(R.drawable.screenrecord_pause_btn_hw, shadowOf(left.getDrawable()).getCreatedFromResId());

        Screen.tap(right);
        run.run(400);
        assertFalse(manager.isRecording());
        assertEquals(View.GONE, left.getVisibility());
        assertEquals(View.GONE, floatPause.getVisibility());
        String path = manager.path();
        assertTrue(run.until(() -> !EncodingService.getInstance().getIsStartRecord().get()
                && VideoCaptureManager.findByPath(path) != null, 5000));
        assertTrue(new File(path).length() > 0);
    }

    @Test
    public void aSignedInMemberOpensTheSettingsFromTheBar() {
        run.session.logIn("10001");
        View screen = run.openMain().mScreenRecordHwFragment.getView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.main_user_info_layout).getVisibility());
        Screen.tap(screen.findViewById(R.id.main_setting_layout));
        assertNotNull(run.open(SettingActivity.class));
    }

    @Test
    public void leftButtonPausesAndResumesTheCountdown() {
        View screen = run.openMain().mScreenRecordHwFragment.getView();
        TextView text = screen.findViewById(R.id.screenrecord_portrait_text);
        run.pressRecord();
        Screen.tap(screen.findViewById(R.id.screenrecord_portrait_left));
        String pausedAt = text.getText().toString();
        assertTrue(pausedAt.startsWith("录屏开始倒计时"));
        run.run(6000);
        assertFalse(RecordingManager.getInstance().isRecording());
        assertEquals(pausedAt, text.getText().toString());
        assertNotNull(run.window(CountDownFloatView.class));

        Screen.tap(screen.findViewById(R.id.screenrecord_portrait_left));
        assertTrue(run.until(RecordingManager.getInstance()::isRecording, 6000));
        assertNull(run.window(CountDownFloatView.class));
    }

    @Test
    public void rightButtonCancelsTheCountdown() {
        View screen = run.openMain().mScreenRecordHwFragment.getView();
        run.pressRecord();
        run.run(1000);
        Screen.tap(screen.findViewById(R.id.screenrecord_portrait_right));
        run.run(400);
        assertNull(run.window(CountDownFloatView.class));
        assertEquals(View.GONE, screen.findViewById(R.id.screenrecord_portrait_left).getVisibility());
        run.run(6000);
        assertFalse(RecordingManager.getInstance().isRecording());
    }
}
