/*
 * Tests how recording with the headset-only sound setting behaves with and without a wired
 * headset, driven through RecordTabRun. setUp allows overlays, zeroes the stored count-down value,
 * opens the main screen and chooses three settings on the record tab through choose. Those
 * settings are portrait, no floating window and the third sound option, which is then checked to
 * be stored as "audio_native". The tests either press record and watch RecordingManager and the
 * shown dialog, or send a headset-plug broadcast and read the entity MainActivity stores in a
 * private field.
 */
package com.bradatia.component.broadcastreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.dialog.SoundNativeRecordingTipDialog;
import com.bradatia.component.fragment.RecordTabRun;
import com.bradatia.data.model.entity.SoundNativeChangeEntity;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.logic.screenrecord.RecordingServiceTest;
import com.briretra.screenrecordlib.RecordingManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

/**
 * Job 17: the "internal 2" sound (audio_native) records through a wired headset adapter. Recording in portrait
 * without the floating window checks for it (HeadSetBroadcastReceiver.isWiredHeadsetOnAndSettingNeed); without a
 * headset MainActivity shows SoundNativeRecordingTipDialog, whose button switches to the microphone. Plugging a
 * headset in reaches MainActivity through the HeadSetBroadcastReceiver it registers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingServiceTest.ShadowProjectionManager.class)
public class HeadSetBroadcastReceiverTest {

    private RecordTabRun run;
    private View screen;

    @Before
    public void setUp() throws IOException {
        run = new RecordTabRun();
        ShadowSettings.setCanDrawOverlays(true);
        NormalPreferences.getInstance().putInt("2022_screen_count_down", 0);
        screen = run.openMain().mScreenRecordHwFragment.getView();
        choose(R.id.screen_direction_layout, 2);    // portrait
        choose(R.id.screen_float_window_layout, 1); // no floating window
        choose(R.id.screen_volume_layout, 3);       // internal 2 (headset)
        // Confirms the third sound option was stored before any test relies on it.
        assertEquals("audio_native", PreferencesHepler.getInstance().getRecordingSetting().getSoud());
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Opens a setting's list, then taps a position in the popup's config_list. Each step runs 100
     * so the popup exists before it is searched and is closed before the next choice.
     */
    private void choose(int option, int position) {
        screen.findViewById(option).performClick();
        run.run(100);
        RecordTabRun.clickItem(run.inWindows(R.id.config_list), position);
        run.run(100);
    }

    @Test
    public void withoutHeadsetTheTipOffersTheMicrophoneInstead() {
        run.pressRecord();
        // The press is passed on to MainActivity, and 600 is run so the headset check can refuse
        // and show its dialog.
        run.deliverToMain();
        run.run(600);
        assertFalse(RecordingManager.getInstance().isRecording());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof SoundNativeRecordingTipDialog);
        assertTrue(tip.isShowing());

        // The dialog's button closes it and switches sound to "audio_external". The record tab's
        // tip text then reads the microphone-out string.
        tip.findViewById(R.id.delete_apk_external).performClick();
        assertFalse(tip.isShowing());
        assertEquals("audio_external", PreferencesHepler.getInstance().getRecordingSetting().getSoud());
        assertEquals(screen.getContext().getString(R.string.sound_state_setting_mic_out),
                ((TextView) screen.findViewById(R.id.id_sound_choose_tip)).getText().toString());
    }

    @Test
    public void plugBroadcastReachesMainActivity() {
        // the first broadcast after registering is, on a device, the sticky one of the current state
        run.app.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1));
        run.run(100);
        // The entity is a private field of MainActivity, so it is read by reflection.
        SoundNativeChangeEntity entity = ReflectionHelpers.getField(run.main.get(), "soundNativeChangeEntity");
        assertEquals(HeadSetBroadcastReceiver.CHANGE_STATUS, entity.getAction());
        assertEquals(1, entity.getStats());
    }

    @Test
    public void withHeadsetItRecords() {
        // a wired headset (the adapter) is plugged in
        ((AudioManager) run.app.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
        run.pressRecord();
        assertTrue(run.until(RecordingManager.getInstance()::isRecording, 2000));
        assertEquals(0, RecordingManager.getInstance().configuration().getSound());
        // Sound 0 and not landscape show that the recording took its configuration from the
        // portrait choice made in setUp.
        assertFalse(RecordingManager.getInstance().configuration().isLandscape());
    }
}
