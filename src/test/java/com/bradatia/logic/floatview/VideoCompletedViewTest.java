/*
 * Drives a whole recording through the record screen, then checks the floating panel that appears
 * when it finishes and follows its export button back into the app. Shared setup gives every test
 * a fresh RecordTabRun, overlay permission, a zero countdown and the popup switched on, and
 * tearDown stops the run. The test then steps through record, stop, panel, an intent to
 * MainActivity and the export dialog, waiting between steps for the work each one posts.
 */
package com.bradatia.logic.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.bradatia.R;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.component.fragment.RecordTabRun;
import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.data.model.intent.MainActivityEvent;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.logic.screenrecord.RecordingServiceTest;
import com.briretra.screenrecordlib.RecordingManager;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.IOException;

/**
 * Job 16: with the post-recording popup on, a finished recording shows VideoCompletedView over other apps; its
 * buttons bring the app back on the video tab with the action for that video, which the local list then takes on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingServiceTest.ShadowProjectionManager.class)
public class VideoCompletedViewTest {

    /**
     * Harness that opens activities, finds overlay windows and advances time; it is created anew
     * for each test and stopped in tearDown.
     */
    private RecordTabRun run;

    @Before
    public void setUp() throws IOException {
        run = new RecordTabRun();
        // Overlay permission is granted, because the completed panel is a window drawn over other
        // apps.
        ShadowSettings.setCanDrawOverlays(true);
        // Puts 0 under the countdown preference, so recording can begin within the two-second wait
        // below.
        NormalPreferences.getInstance().putInt("2022_screen_count_down", 0);
        PreferencesHepler.getInstance().saveRecordCompletedFlaotOpen(true);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void finishedRecordingOffersItsActionsOnTheVideoTab() {
        MainActivity main = run.openMain();
        RecordingManager manager = RecordingManager.getInstance();
        run.pressRecord();
        // until polls the condition for up to 2000 ms and returns false if it never holds, which
        // fails the assertion.
        assertTrue(run.until(manager::isRecording, 2000));
        // Lets the recording run for 1.5 s, so there is something to save before the stop.
        run.run(1500);
        main.mScreenRecordHwFragment.getView().findViewById(R.id.screenrecord_portrait_right).performClick();
        // The path is read after the stop and is then used to match the database row and the
        // intent's path.
        String path = manager.path();
        // The panel is shown only after the file is finished, so this waits up to 5 s for it.
        assertTrue(run.until(() -> run.window(VideoCompletedView.class) != null, 5000));
        assertNotNull(VideoCaptureManager.findByPath(path));
        // A width above zero is an explicit pixel size; MATCH_PARENT (-1) and WRAP_CONTENT (-2)
        // would both fail here.
        assertTrue("a panel, not the whole screen", run.window(VideoCompletedView.class).getLayoutParams().width > 0);

        run.window(VideoCompletedView.class).findViewById(R.id.complete_export).performClick();
        // The export button closes the panel before the app is opened.
        assertNull(run.window(VideoCompletedView.class));
        Intent intent = run.nextStarted(MainActivity.class);
        assertNotNull(intent);
        // The event arrives as JSON in the "event" extra and is read back with Gson; the test
        // expects tab 0, completed type 3 and the same path.
        MainActivityEvent event = new Gson().fromJson(intent.getStringExtra("event"), MainActivityEvent.class);
        assertEquals(0, event.getFirstTab());
        assertEquals(3, event.getCompletedType());
        assertEquals(path, event.getPath());

        // Hands the intent to the running MainActivity as a new intent, as happens when the
        // activity is already open.
        run.main.newIntent(intent);
        run.run(800);
        assertTrue(main.videoManagerFragment.isVisible());
        // the local list takes the export of that video on (its rules are the export job's)
        run.run(3500);
        // The 3500 ms wait before this gives the list time to act on the video; the newest dialog
        // must then be the export dialog.
        Dialog export = ShadowDialog.getLatestDialog();
        assertTrue(export.isShowing());
        // The pattern accepts class names beginning with either "Exprot" or "Export" and ending in
        // "Dialog".
        assertTrue(export.getClass().getSimpleName().matches("Ex(prot|port).*Dialog"));
    }
}
