/*
 * Drives recording through the floating window and through the recording notification, and checks
 * the manager's state after each tap. setUp grants overlay permission and zeroes the count-down
 * setting. RecordTabRun opens the main screen, grants capture consent and runs the loop. The
 * RecordingManager singleton reports the recording and pausing state and the file path.
 * notificationView rebuilds the posted notification's layout at the collapsed size so tests can
 * click its views and check their bounds. The first test ends once the encoder has stopped and the
 * file has a row.
 */
package com.bradatia.logic.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.component.fragment.RecordTabRun;
import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.logic.screenrecord.RecordingNotificationManager;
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
 * Job 12: the floating window on the record tab starts, pauses, resumes and stops a recording; the recording
 * notification shows the state and its buttons do the same, and stays (idle) after the recording; "hide the
 * floating window while recording" hides it for the recording only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingServiceTest.ShadowProjectionManager.class)
public class FloatViewTest {

    private RecordTabRun run;
    /**
     * The same singleton instance the app uses.
     */
    private final RecordingManager manager = RecordingManager.getInstance();

    @Before
    public void setUp() throws IOException {
        run = new RecordTabRun();
        ShadowSettings.setCanDrawOverlays(true);
        NormalPreferences.getInstance().putInt("2022_screen_count_down", 0);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private View button(FloatView floatView, int index) {
        // The float view's second child holds the menu buttons. As the taps below use them, index
        // 0 starts and stops, and index 1 pauses and resumes.
        return ((ViewGroup) floatView.getChildAt(1)).getChildAt(index);
    }

    @Test
    public void floatingWindowStartsPausesResumesAndStopsTheRecording() {
        run.openMain();
        FloatView floatView = run.window(FloatView.class);
        assertNotNull(floatView);
        // Tapping the first child opens the menu, making the second child visible.
        Screen.tap(floatView.getChildAt(0));
        assertEquals(View.VISIBLE, floatView.getChildAt(1).getVisibility());

        Screen.tap(button(floatView, 0));
        run.run(200);
        // Consent is granted after the start tap has had 200 ms to run.
        run.consent();
        assertTrue(run.until(manager::isRecording, 2000));
        // Records for 1.5 s before pausing.
        run.run(1500);
        // starting closed the menu: it opens again for the pause button
        Screen.tap(floatView.getChildAt(0));
        Screen.tap(button(floatView, 1));
        assertTrue(manager.isPausing());
        // A second tap on the same button resumes.
        Screen.tap(button(floatView, 1));
        assertFalse(manager.isPausing());
        run.run(1000);
        // Button 0 while recording stops the recording.
        Screen.tap(button(floatView, 0));
        assertFalse(manager.isRecording());

        String path = manager.path();
        // Polls for up to 5000 ms until the encoder's start flag is clear and the file has a row;
        // the file must then hold bytes.
        assertTrue(run.until(() -> !EncodingService.getInstance().getIsStartRecord().get()
                && VideoCaptureManager.findByPath(path) != null, 5000));
        assertTrue(new File(path).length() > 0);
    }

    @Test
    public void notificationShowsAndControlsTheRecordingWhileTheFloatingWindowHides() {
        // Turns on hiding the floating window while recording.
        PreferencesHepler.getInstance().saveRecordingCloseFloatView(true);
        run.openMain();
        assertNotNull(run.window(FloatView.class));
        run.pressRecord();
        assertTrue(run.until(manager::isRecording, 2000));
        // With that setting on, the window goes away as soon as recording starts.
        assertNull(run.window(FloatView.class));
        // the user leaves the app to record another one: the window stays hidden while the recording runs
        run.main.pause().stop();
        run.run(200);
        assertNull(run.window(FloatView.class));
        // Back in the app with the recording still running, the test waits 1 s before reading the
        // notification.
        run.main.restart().resume();
        run.run(1000);

        assertEquals("正在录屏", notificationText(R.id.notification_recording_title));
        assertInRow(notificationView(), R.id.notification_recording_toggle);
        assertInRow(notificationView(), R.id.notification_recording_stop);
        // Each notificationView call rebuilds the view from the current notification, so every
        // read below sees the latest state.
        notificationView().findViewById(R.id.notification_recording_toggle).performClick();
        run.run(200);
        assertTrue(manager.isPausing());
        assertEquals("录屏已暂停", notificationText(R.id.notification_recording_title));
        ImageView toggle = notificationView().findViewById(R.id.notification_recording_toggle);
        // While paused, the toggle shows the resume drawable; getCreatedFromResId gives the
        // resource the drawable was made from.
        assertEquals(R.drawable.screenrecord_resume_btn, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        notificationView().findViewById(R.id.notification_recording_toggle).performClick();
        run.run(200);
        assertFalse(manager.isPausing());
        String path = manager.path();
        notificationView().findViewById(R.id.notification_recording_stop).performClick();
        run.run(200);
        assertFalse(manager.isRecording());
        // Stopping brings the floating window back.
        assertNotNull(run.window(FloatView.class));
        // on Android 14+ the service leaves the foreground when the file is written; the notification stays
        assertTrue(run.until(() -> VideoCaptureManager.findByPath(path) != null, 5000));
        // Once the row exists, the title returns to the idle text.
        assertEquals("点击开始录屏", notificationText(R.id.notification_recording_title));
        // between recordings: the start button, no time and no stop
        assertInRow(notificationView(), R.id.notification_recording_toggle);
        assertEquals(View.GONE, notificationView().findViewById(R.id.notification_recording_time).getVisibility());
        assertEquals(View.GONE, notificationView().findViewById(R.id.notification_recording_stop).getVisibility());
    }

    /**
     * The recording notification's view as the status bar shows it: the collapsed row, 64 dp high.
     */
    private View notificationView() {
        // Fails if nothing is posted under RecordingNotificationManager.NOTIFICATION_ID. The
        // contentView is inflated into a throwaway FrameLayout parent, then measured and laid out
        // at exactly the screen width and 64 dp, so widths and positions are real.
        NotificationManager notifications = (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(RecordingNotificationManager.NOTIFICATION_ID);
        assertNotNull(notification);
        View row = notification.contentView.apply(run.app, new FrameLayout(run.app));
        // Converts 64 dp to pixels with rounding; at density 1.5 that is 96 px.
        int height = Math.round(64 * run.app.getResources().getDisplayMetrics().density);
        row.measure(View.MeasureSpec.makeMeasureSpec(Screen.WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, Screen.WIDTH, height);
        return row;
    }

    /**
     * The button is shown whole inside the row, where it can be pressed.
     */
    private static void assertInRow(View row, int id) {
        View button = row.findViewById(id);
        assertEquals(View.VISIBLE, button.getVisibility());
        // A button that is zero-width or that overflows the row's right or bottom edge fails; the
        // left and top edges are not checked.
        assertTrue(button.getWidth() > 0 && button.getRight() <= row.getWidth() && button.getBottom() <= row.getHeight());
    }

    private String notificationText(int id) {
        // Rebuilds the notification view on each call, so the text comes from the latest
        // notification.
        return ((TextView) notificationView().findViewById(id)).getText().toString();
    }
}
