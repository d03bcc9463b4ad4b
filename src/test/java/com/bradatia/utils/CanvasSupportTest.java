package com.bradatia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.component.activity.Recharge2Activity;
import com.bradatia.component.activity.SettingActivity;
import com.bradatia.component.fragment.RecordTabRun;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.logic.floatview.CanvasView;
import com.bradatia.logic.floatview.FloatView;
import com.bradatia.logic.floatview.FloatViewManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

/**
 * Job 15: paint mode (a drawing canvas over the screen) is for SVIP members: the floating window's paint button
 * opens and closes the canvas for them; Settings' paint toggle offers others the SVIP purchase instead.
 */
@RunWith(RobolectricTestRunner.class)
public class CanvasSupportTest {

    private RecordTabRun run;

    @Before
    public void setUp() throws IOException {
        run = new RecordTabRun();
        ShadowSettings.setCanDrawOverlays(true);
        ReflectionHelpers.setStaticField(CanvasSupport.class, "instance", null);
    }

    @After
    public void tearDown() {
        FloatViewManager.getInstance().destroyCanvas();
        run.stop();
    }

    @Test
    public void svipMemberOpensAndClosesTheCanvasFromTheFloatingWindow() {
        run.session.server.api().member("10001").getAsJsonObject("vipInfo").addProperty("level", "3");
        run.session.logIn("10001");
        run.openMain();
        FloatView floatView = run.window(FloatView.class);
        floatView.getChildAt(0).performClick();
        ((ViewGroup) floatView.getChildAt(1)).getChildAt(2).performClick();
        run.run(100);
        assertTrue(FloatViewManager.getInstance().canvasViewVisibility());
        assertNotNull(run.window(CanvasView.class));
        assertTrue(PreferencesHepler.getInstance().getRecordingSetting().isDrawMode());

        ((ViewGroup) floatView.getChildAt(1)).getChildAt(2).performClick();
        run.run(100);
        assertFalse(FloatViewManager.getInstance().canvasViewVisibility());
        assertFalse(PreferencesHepler.getInstance().getRecordingSetting().isDrawMode());
    }

    @Test
    public void othersAreOfferedSvipFromTheSettingsToggle() {
        run.openMain().mScreenRecordHwFragment.getView().findViewById(R.id.main_setting_layout).performClick();
        SettingActivity settings = run.open(SettingActivity.class);
        settings.findViewById(R.id.setting_paint_mode_toggle).performClick();
        run.run(300);
        assertFalse(FloatViewManager.getInstance().canvasViewVisibility());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals(settings.getString(R.string.recharge_vip),
                ((android.widget.TextView) offer.findViewById(R.id.dialog_normal_title)).getText().toString());

        Screen.tap(offer.findViewById(R.id.dialog_normal_confirm));
        Intent recharge = run.nextStarted(Recharge2Activity.class);
        assertNotNull(recharge);
        assertEquals(533801, recharge.getIntExtra("from", 0));
    }
}
