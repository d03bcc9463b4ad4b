/*
 * Checks both ways into paint mode. An SVIP account opens the drawing canvas from the floating
 * window, picks a colour, draws a stroke, drags the toolbar and closes the canvas again. An
 * account without SVIP who taps the Settings toggle gets a purchase offer that leads to
 * Recharge2Activity. The CanvasSupport singleton is cleared before each test and the canvas is
 * destroyed after it, because this JVM keeps static state from one test to the next.
 */
package com.bradatia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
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
import com.bradatia.views.CanvasCardView;
import com.github.velvivex.palette.controller.Controller;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

/**
 * Job 15: paint mode (a drawing canvas over the screen) is for SVIP members: the floating window's paint button
 * opens and closes the canvas for them, whose palette sets the stroke colour; Settings' paint toggle offers others
 * the SVIP purchase instead.
 */
@RunWith(RobolectricTestRunner.class)
public class CanvasSupportTest {

    private RecordTabRun run;

    @Before
    public void setUp() throws IOException {
        run = new RecordTabRun();
        ShadowSettings.setCanDrawOverlays(true);
        // Clears the CanvasSupport singleton, so each test starts without state left over from an
        // earlier one.
        ReflectionHelpers.setStaticField(CanvasSupport.class, "instance", null);
    }

    @After
    public void tearDown() {
        // Removes any canvas window the test left open before the harness stops.
        FloatViewManager.getInstance().destroyCanvas();
        run.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void svipMemberOpensAndClosesTheCanvasFromTheFloatingWindow() {
        // Sets vipInfo level "3" on account "10001" on the test server before logging in, so the
        // session picks up that level.
        run.session.server.api().member("10001").getAsJsonObject("vipInfo").addProperty("level", "3");
        run.session.logIn("10001");
        run.openMain();
        FloatView floatView = run.window(FloatView.class);
        // The paint button is reached by position, at index 2 inside the window's second child,
        // after a tap on its first child; a change to the window's child order would make these
        // clicks hit other views.
        floatView.getChildAt(0).performClick();
        ((ViewGroup) floatView.getChildAt(1)).getChildAt(2).performClick();
        run.run(100);
        assertTrue(FloatViewManager.getInstance().canvasViewVisibility());
        CanvasView canvas = run.window(CanvasView.class);
        assertNotNull(canvas);
        // Opening the canvas also stores draw mode in the recording settings, and closing it
        // clears that setting again.
        assertTrue(PreferencesHepler.getInstance().getRecordingSetting().isDrawMode());

        // the pen's palette opens with the canvas; a colour tapped there names itself and draws the next stroke
        Screen.tap(canvas.findViewById(R.id.paint_color_red));
        // Only the tapped colour shows its check mark; black's mark is hidden.
        assertTrue(canvas.findViewById(R.id.paint_color_red_check).isShown());
        assertFalse(canvas.findViewById(R.id.paint_color_black_check).isShown());
        // The drawing board is read from CanvasView's private "controller" field.
        Controller board = ReflectionHelpers.getField(canvas, "controller");
        View surface = board.getView();
        long t = SystemClock.uptimeMillis();
        // A stroke is drawn from (100,300) through (200,300) to (300,300), all in one gesture that
        // began at time t.
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 300, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 300, 0));
        // The pixel at (200,300) lies on the stroke, so it must be the red picked above, #FF0000.
        assertEquals(Color.parseColor("#FF0000"), board.toPicture().getPixel(200, 300));

        // the pen's toolbar, held down, follows the finger; the system reuses a move event once it is dispatched
        CanvasCardView card = canvas.findViewById(R.id.bottom_cardview);
        int left = card.getLeft();
        int top = card.getTop();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The 600 ms hold after the down event comes before any move.
        run.run(600);
        MotionEvent move = MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_MOVE, 160, 170, 0);
        // The move from (100,100) to (160,170) is a shift of +60 in x and +70 in y.
        card.dispatchTouchEvent(move);
        move.recycle();
        // This obtain may hand back the pooled instance that was just recycled and write (0,0)
        // into it; the card must still keep the position from the move it already handled.
        MotionEvent.obtain(t, t + 816, MotionEvent.ACTION_MOVE, 0, 0, 0);
        run.run(50);
        // The card's left and top must follow the drag exactly: left + 60 and top + 70.
        assertEquals(left + 60, card.getLeft());
        assertEquals(top + 70, card.getTop());

        ((ViewGroup) floatView.getChildAt(1)).getChildAt(2).performClick();
        run.run(100);
        // The second click on the same paint button closes the canvas and clears draw mode.
        assertFalse(FloatViewManager.getInstance().canvasViewVisibility());
        assertFalse(PreferencesHepler.getInstance().getRecordingSetting().isDrawMode());
    }

    @Test
    public void othersAreOfferedSvipFromTheSettingsToggle() {
        run.openMain().mScreenRecordHwFragment.getView().findViewById(R.id.main_setting_layout).performClick();
        SettingActivity settings = run.open(SettingActivity.class);
        // This test logs no one in, so the paint toggle shows a purchase offer instead of opening
        // a canvas.
        settings.findViewById(R.id.setting_paint_mode_toggle).performClick();
        run.run(300);
        assertFalse(FloatViewManager.getInstance().canvasViewVisibility());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // The offer's title text must equal the recharge_vip string.
        assertEquals(settings.getString(R.string.recharge_vip),
                ((android.widget.TextView) offer.findViewById(R.id.dialog_normal_title)).getText().toString());

        Screen.tap(offer.findViewById(R.id.dialog_normal_confirm));
        Intent recharge = run.nextStarted(Recharge2Activity.class);
        assertNotNull(recharge);
        // The "from" extra defaults to 0 when missing, so the intent must carry 533801 for the
        // assertion to pass.
        assertEquals(533801, recharge.getIntExtra("from", 0));
    }
}
