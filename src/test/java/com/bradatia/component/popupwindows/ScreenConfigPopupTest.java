/*
 * Checks that the record tab's option popups save the chosen value and that
 * RecordUtil.getCustomRecordConfig then reflects it. setUp grants overlay permission, opens the
 * main screen and keeps the view of its screen-record fragment. choose taps one option row and
 * then a position in the list window it opens. One test sets four options and reads the labels and
 * the Configuration. The other picks a VIP-only sound and checks that cancelling the purchase
 * prompt keeps the microphone.
 */
package com.bradatia.component.popupwindows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.component.dialog.VipAskDialog;
import com.bradatia.component.fragment.RecordTabRun;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.logic.floatview.FloatView;
import com.bradatia.utils.RecordUtil;
import com.briretra.screenrecordlib.constant.Configuration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.IOException;

/**
 * Job 9 on the record tab: the sound, definition, direction and floating-window popups of ScreenRecordHwFragment
 * save the choice, which the next recording's Configuration (RecordUtil.getCustomRecordConfig) carries.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenConfigPopupTest {

    /**
     * Owns the running app for one test; tearDown stops it.
     */
    private RecordTabRun run;
    private View screen;

    @Before
    public void setUp() throws IOException {
        run = new RecordTabRun();
        // The first test expects the floating window to be present, which needs overlay
        // permission.
        ShadowSettings.setCanDrawOverlays(true);
        screen = run.openMain().mScreenRecordHwFragment.getView();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private void choose(int option, int position) {
        // Each tap is followed by a 100 ms run, so the list window exists before the row tap and
        // the choice is applied before the next call; positions count from zero.
        Screen.tap(screen.findViewById(option));
        run.run(100);
        Screen.tap(RecordTabRun.row(run.inWindows(R.id.config_list), position));
        run.run(100);
    }

    @Test
    public void choicesGoIntoTheRecordingConfiguration() {
        // The floating window is confirmed present first, so its absence later is caused by the
        // float-window choice.
        assertNotNull(run.window(FloatView.class));
        choose(R.id.screen_definition_layout, 4);   // 360P
        choose(R.id.screen_direction_layout, 1);    // landscape
        choose(R.id.screen_volume_layout, 4);       // no sound
        choose(R.id.screen_float_window_layout, 1); // floating window off

        assertEquals("360P", ((TextView) screen.findViewById(R.id.screen_definition_text)).getText().toString());
        assertEquals(screen.getContext().getString(R.string.screen_direction_landscape),
                ((TextView) screen.findViewById(R.id.screen_direction_text)).getText().toString());
        assertNull(run.window(FloatView.class));
        Configuration configuration = RecordUtil.getCustomRecordConfig();
        // The expected mapping: 360P gives Quality.LOW with a height of 640, and landscape turns
        // automatic orientation off.
        assertEquals(Configuration.Quality.LOW, configuration.getQuality());
        assertEquals(640, configuration.getHeight());
        assertTrue(configuration.isLandscape());
        assertFalse(configuration.auto_oritation());
        // Each remaining flag matches one choice made above: no sound, and floating window off.
        assertFalse(configuration.isAudio());
        assertFalse(configuration.isFloatViewOpen());
    }

    @Test
    public void internalSoundAsksANonVipMemberToBuyAndKeepsTheMicrophone() {
        choose(R.id.screen_volume_layout, 2);       // internal sound, a VIP choice
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VipAskDialog);
        assertTrue(dialog.isShowing());
        // While the VIP prompt is open, the stored sound setting is still audio_external.
        assertEquals("audio_external", PreferencesHepler.getInstance().getRecordingSetting().getSoud());

        // Cancelling leaves sound at 0 in the configuration and the microphone label in the tip
        // text.
        Screen.tap(dialog.findViewById(R.id.dialog_normal_cancel));
        assertEquals(0, RecordUtil.getCustomRecordConfig().getSound());
        assertEquals(screen.getContext().getString(R.string.screen_volume_mic),
                ((TextView) screen.findViewById(R.id.id_sound_choose_tip)).getText().toString());
    }
}
