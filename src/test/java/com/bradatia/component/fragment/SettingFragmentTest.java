/*
 * Drives the settings screen reached from the record tab's gear and checks that each choice
 * reaches both the screen's labels and the saved recording setup. setUp builds a RecordTabRun,
 * allows overlays, opens the main screen, taps the gear and takes the SettingActivity that tap
 * started; every test works on that one activity, and tearDown stops the run. choose() taps a row
 * and then picks a list position in the dialog shown last, so it relies on each row's list being
 * the newest dialog. The shake test also registers a shadow accelerometer and feeds it readings by
 * hand.
 */
package com.bradatia.component.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.component.activity.SettingActivity;
import com.bradatia.component.dialog.VipAskDialog;
import com.bradatia.component.manager.ScreenManager;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.logic.screenrecord.RecordingServiceTest;
import com.bradatia.utils.RecordUtil;
import com.briretra.screenrecordlib.RecordingManager;
import com.briretra.screenrecordlib.constant.Configuration;
import com.briretra.screenrecordlib.record.record50.ScreenRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSettings;

import java.io.IOException;

/**
 * Settings (the gear of the record tab): job 9's countdown, quality, bitrate and fps choices, which the next
 * recording follows, and the sound chooser's VIP offer; job 13's shake toggle, after which shaking the phone starts
 * a recording.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingServiceTest.ShadowProjectionManager.class)
public class SettingFragmentTest {

    /**
     * Shared harness for every test here: it gives the application (run.app), opens and waits on
     * activities, and is stopped after each test.
     */
    private RecordTabRun run;
    /**
     * The settings activity opened in setUp; choose() and all assertions read its views.
     */
    private SettingActivity settings;

    @Before
    public void setUp() throws IOException {
        run = new RecordTabRun();
        // Set before openMain() so the record tab already finds the floating-window permission
        // given.
        ShadowSettings.setCanDrawOverlays(true);
        // The tap only asks for SettingActivity; run.open on the next line takes the activity this
        // tap started.
        Screen.tap(run.openMain().mScreenRecordHwFragment.getView().findViewById(R.id.main_setting_layout));
        settings = run.open(SettingActivity.class);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * row is a view id on the settings screen and position a zero-based index into that row's
     * R.id.dialog_dir_list. The wait after the first tap comes before getLatestDialog(), so the
     * list read is the one this row opened and not an earlier dialog.
     */
    private void choose(int row, int position) {
        Screen.tap(settings.findViewById(row));
        run.run(100);
        Screen.tap(RecordTabRun.row(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_dir_list), position));
        run.run(100);
    }

    @Test
    public void choicesGoIntoTheRecordingConfiguration() {
        choose(R.id.setting_count_down_layout, 0);  // no countdown
        choose(R.id.setting_bitrate, 2);            // 8 Mbps
        choose(R.id.setting_fps, 1);                // 60 fps
        choose(R.id.setting_screenQuality, 1);      // 1080P
        // 1080P asks once whether to go on recording past 4 GB: yes
        Dialog keepRecording = ShadowDialog.getLatestDialog();
        assertTrue(keepRecording.isShowing());
        // Confirming turns the keep-recording toggle on, checked below both on screen and in the
        // configuration.
        Screen.tap(keepRecording.findViewById(R.id.dialog_normal_confirm));

        assertEquals(settings.getString(R.string.screen_count_down_no),
                ((TextView) settings.findViewById(R.id.setting_count_down_text)).getText().toString());
        assertEquals("1080P", ((TextView) settings.findViewById(R.id.setting_screenQuality_text)).getText().toString());
        assertTrue(((ToggleButton) settings.findViewById(R.id.setting_keep_recording_toggle)).isChecked());
        assertEquals(0, ScreenManager.getInstance().getCountDown());
        // The configuration the next recording uses, so each pick made above must show up in it.
        Configuration configuration = RecordUtil.getCustomRecordConfig();
        assertEquals(Configuration.Quality.ULTRAHIGH, configuration.getQuality());
        assertEquals(8000000, configuration.getBitrate());
        assertEquals(60, configuration.getFps());
        assertTrue(configuration.isKeepRecording());
    }

    @Test
    public void internalSoundAsksANonVipMemberToBuyAndTheChooserCloses() {
        choose(R.id.setting_soundRecording, 2);     // internal sound, a VIP choice
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof VipAskDialog);
        // Declining the offer; nothing of the internal choice may be kept.
        Screen.tap(offer.findViewById(R.id.dialog_normal_cancel));
        assertEquals("audio_external", PreferencesHepler.getInstance().getRecordingSetting().getSoud());
        assertEquals(settings.getString(R.string.screen_volume_mic),
                ((TextView) settings.findViewById(R.id.setting_soundRecording_text)).getText().toString());

        Screen.tap(settings.findViewById(R.id.setting_soundRecording));
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        Screen.tap(chooser.findViewById(R.id.settingquality_cancel));
        assertFalse(chooser.isShowing());
    }

    @Test
    public void shakeToggleLetsAShakeStartTheRecording() {
        choose(R.id.setting_count_down_layout, 0);
        SensorManager sensors = (SensorManager) run.app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowSensors.addSensor(accelerometer);

        ((ToggleButton) settings.findViewById(R.id.setting_shakeRecording_toggle)).setChecked(true);
        assertTrue(PreferencesHepler.getInstance().getRecordingSetting().isShakeRecording());
        // lying still: nothing happens
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.8f}).build());
        run.run(200);
        assertNull(run.nextStarted(ScreenRecordActivity.class));

        // Large x and y readings on top of gravity count as a shake.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{20f, 25f, 9.8f}).build());
        run.run(200);
        // Answers the screen-capture consent, which must come before the recording can begin.
        run.consent();
        assertTrue(run.until(RecordingManager.getInstance()::isRecording, 2000));

        ((ToggleButton) settings.findViewById(R.id.setting_shakeRecording_toggle)).setChecked(false);
        assertFalse(PreferencesHepler.getInstance().getRecordingSetting().isShakeRecording());
        // Switching off must unregister every sensor listener, or later shakes would still start
        // recordings.
        assertTrue(shadowSensors.getListeners().isEmpty());
    }

    @Test
    public void theTitleBarsBackClosesTheSettings() {
        // The back arrow lives in the action bar's custom view, not in the activity's own layout,
        // so it is looked up there.
        Screen.tap(settings.getSupportActionBar().getCustomView().findViewById(R.id.ab_goback));
        assertTrue(settings.isFinishing());
    }
}
