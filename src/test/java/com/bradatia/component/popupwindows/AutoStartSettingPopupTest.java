/*
 * Opens the segment popup ("screen autostart") from the settings screen of the record tab and
 * checks who may save it and what a saved time limit does to a recording. setUp starts a
 * RecordTabRun with overlays allowed and the countdown preference at 0, so pressing record starts
 * at once. openPopup() walks main screen, gear, SettingActivity and the autostart row in that
 * order. The popup has its own window, so its views are found through run.inWindows rather than
 * the activity; the time picker and the SVIP offer are read as the latest dialog.
 */
package com.bradatia.component.popupwindows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.component.activity.SettingActivity;
import com.bradatia.component.dialog.SubVipDialog;
import com.bradatia.component.dialog.TimePickerDialog;
import com.bradatia.component.fragment.RecordTabRun;
import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.data.model.configuration.RecordingSetting;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.logic.screenrecord.RecordingServiceTest;
import com.briretra.screenrecordlib.RecordingManager;
import com.briretra.screenrecordlib.record.record50.EncodingService;
import com.google.gson.JsonObject;
import com.wx.wheelview.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.IOException;

/**
 * Job 10: Settings -> "screen autostart" (AutoStartSettingPopup) saves the segment limits for SVIP members only;
 * the record tab then ends a recording that reaches the time limit by itself (checkRecordSub). On Android 14 and
 * later, the one Robolectric runs here, the next segment is not started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingServiceTest.ShadowProjectionManager.class)
public class AutoStartSettingPopupTest {

    private RecordTabRun run;

    @Before
    public void setUp() throws IOException {
        run = new RecordTabRun();
        ShadowSettings.setCanDrawOverlays(true);
        // Without a countdown, the recording starts on the press, so its length can be checked
        // against the limit.
        NormalPreferences.getInstance().putInt("2022_screen_count_down", 0);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Each step needs the previous screen: the gear starts SettingActivity, run.open takes it, and
     * the row click shows the popup, given 100 ms before its views are looked up.
     */
    private SettingActivity openPopup() {
        run.openMain().mScreenRecordHwFragment.getView().findViewById(R.id.main_setting_layout).performClick();
        SettingActivity settings = run.open(SettingActivity.class);
        settings.findViewById(R.id.setting_screen_autostart).performClick();
        run.run(100);
        return settings;
    }

    @Test
    public void onlySvipSavesAndTheRecordTabEndsTheRecordingAtTheTimeLimit() {
        JsonObject vip = run.session.server.api().member("10001").getAsJsonObject("vipInfo");
        vip.addProperty("level", "3");
        run.session.logIn("10001");
        openPopup();

        // a custom duration of 2 seconds, picked on the wheels
        Screen.tap(run.inWindows(R.id.popup_custom_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof TimePickerDialog);
        ((WheelView<?>) picker.findViewById(R.id.wheelview_second)).setSelection(2);
        run.run(100);
        Screen.tap(picker.findViewById(R.id.picker_sure));
        assertEquals("时长：02秒", ((TextView) run.inWindows(R.id.popup_custom_time)).getText().toString());
        Screen.tap(run.inWindows(R.id.popup_sure));
        RecordingSetting setting = PreferencesHepler.getInstance().getRecordingSetting();
        assertTrue(setting.isSubCustomTime());
        assertEquals(2, setting.getSubTimeValue());

        RecordingManager manager = RecordingManager.getInstance();
        run.pressRecord();
        assertTrue(run.until(manager::isRecording, 2000));
        assertTrue(run.until(() -> !manager.isRecording(), 6000));
        assertEquals(3, manager.secs());
        assertTrue(manager.isSubRecording());
        String path = manager.path();
        // The file is complete only once the encoder's start flag has dropped and the row for its
        // path is saved; only then must it hold data.
        assertTrue(run.until(() -> !EncodingService.getInstance().getIsStartRecord().get()
                && VideoCaptureManager.findByPath(path) != null, 5000));
        assertTrue(new File(path).length() > 0);
        // Another 1.5 s later nothing records: no next segment starts on this Android version.
        run.run(1500);
        assertFalse(manager.isRecording());
    }

    @Test
    public void aCustomDurationStaysInTheToastWhenTheSizeIsMoved() {
        // after a custom 5 minutes, sliding the size to 3G still says 5 minutes, not "null"
        openPopup();
        Screen.tap(run.inWindows(R.id.popup_custom_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView<?>) picker.findViewById(R.id.wheelview_minute)).setSelection(5);
        run.run(100);
        Screen.tap(picker.findViewById(R.id.picker_sure));

        View bar = run.inWindows(R.id.popup_bar_size);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // The bar's last pixel in window coordinates, at half its height, so the touch lands at
        // the bar's maximum.
        float x = at[0] + bar.getWidth() - 1;
        float y = at[1] + bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Sent to the root view so normal dispatch routes the down and up events to the bar, as a
        // real touch would.
        bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        run.run(100);
        assertEquals("视频达到3G或录满05分00秒时自动分段",
                ((TextView) run.inWindows(R.id.popup_toast)).getText().toString());
    }

    @Test
    public void othersGetTheSvipOfferAndNothingIsSaved() {
        openPopup();
        Screen.tap(run.inWindows(R.id.popup_sure));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SubVipDialog);
        assertTrue(dialog.isShowing());
        assertEquals(-1, PreferencesHepler.getInstance().getRecordingSetting().getSubTimeValue());
        assertEquals(-1, PreferencesHepler.getInstance().getRecordingSetting().getSubSizeValue());
        assertNotNull(run.inWindows(R.id.popup_sure));
    }
}
