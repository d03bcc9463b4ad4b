/*
 * Tests the points centre against a ServerSession logged in as member 10002, building each screen
 * from the intent the previous one started. open checks that an intent targets the expected class,
 * builds it and keeps its controller, so that tearDown can destroy every screen in the order it
 * was opened. openCentre waits until the centre shows the server's current points, which every
 * test relies on before it taps anything. The sign-in and exchange tests compare the screen with
 * the server's member record, which the exchange test also edits directly. The record-task test
 * instead runs a full JobStart launch to the main screen, because the task leads back into
 * MainActivity.
 */
package com.bradatia.component.activity;

import static com.bradatia.ServerSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.bradatia.JobStart;
import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.component.manager.VipManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Job 40, the points centre (GetCoinIntegralActivity with GetCoinIntegralFragment): the daily sign-in earns the
 * server's points, which the history (CoinIntegralOrderActivity) lists; exchanging points for VIP goes through the
 * server, which refuses it without enough points and grants it when they suffice.
 */
@RunWith(RobolectricTestRunner.class)
public class GetCoinIntegralActivityTest {

    private ServerSession session;
    /**
     * Controllers are added as screens open and read in tearDown; the copy-on-write list keeps
     * that iteration unaffected by any later add.
     */
    private final List<ActivityController<?>> opened = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        session.laterRun();
        session.logIn("10002");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        session.stop();
    }

    /**
     * Fails fast when no intent was started or it targets another class, rather than building the
     * wrong screen.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private GetCoinIntegralActivity openCentre() {
        GetCoinIntegralActivity centre = open(GetCoinIntegralActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GetCoinIntegralActivity.class));
        TextView points = centre.findViewById(R.id.id_integral_count_tv);
        // The label is the fixed prefix followed by the server's count, so a member holding 120
        // points is shown as the prefix plus 120.
        String shown = "我的积分:" + serverPoints();
        assertTrue("points shown", until(() -> shown.contentEquals(points.getText()), 10000));
        return centre;
    }

    private int serverPoints() {
        return session.server.api().member("10002").getAsJsonObject("points").get("user_point").getAsInt();
    }

    @Test
    public void signInEarnsPointsListedInTheHistory() {
        int before = serverPoints();
        GetCoinIntegralActivity centre = openCentre();
        TextView sign = centre.findViewById(R.id.id_sign_in_bt);
        Screen.tap(sign);
        // Once the server accepts the sign-in, the button's text turns into the length of the
        // streak, here one day.
        assertTrue("signed in", until(() -> "已签到1天".contentEquals(sign.getText()), 10000));
        // the first day of a streak earns the server's first sign-in reward, 5 points
        assertEquals(before + 5, serverPoints());
        String shown = "我的积分:" + (before + 5);
        TextView points = centre.findViewById(R.id.id_integral_count_tv);
        assertTrue(points.getText().toString(), until(() -> shown.contentEquals(points.getText()), 5000));

        // The title bar's feedback action starts the history screen, which is then built from the
        // intent the centre started.
        Screen.tap(centre.findViewById(R.id.ab_feedback));
        Activity history = open(CoinIntegralOrderActivity.class, shadowOf(centre).getNextStartedActivity());
        assertTrue("history row", until(() -> !withText(history.getWindow().getDecorView(), "每日签到").isEmpty(), 10000));
        assertFalse(withText(history.getWindow().getDecorView(), "+5积分").isEmpty());
        // dated as people read dates
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String time = ((TextView) history.findViewById(R.id.id_time_title)).getText().toString();
        // The time label must be today's date in yyyy-MM-dd form, a space, then two digits, a
        // colon and two digits.
        assertTrue(time, time.matches(date + " \\d\\d:\\d\\d"));

        // the title bars' back buttons go back
        Screen.tap(history.findViewById(R.id.ab_goback));
        assertTrue(history.isFinishing());
        Screen.tap(centre.findViewById(R.id.ab_goback));
        assertTrue(centre.isFinishing());
    }

    @Test
    public void exchangeForVipNeedsThePointsTheServerCounts() {
        assertTrue(serverPoints() < 300); // a VIP costs 300 points
        GetCoinIntegralActivity centre = openCentre();
        View decor = centre.getWindow().getDecorView();
        assertTrue("tasks shown", until(() -> !withText(decor, "兑换会员").isEmpty(), 10000));
        // task() climbs from the title text to the row that holds the click layout; tapping it
        // shows the exchange dialog, whose button sends the request.
        Screen.tap(task(decor, "兑换会员").findViewById(R.id.id_click_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screen.tap(dialog.findViewById(R.id.id_exchange_iv));
        assertTrue(until(() -> "积分不足".equals(ServerSession.lastToast()), 10000));
        // Half a second more lets a late change in VIP state show up before the member is checked
        // to be still without VIP.
        ServerSession.run(500);
        assertFalse(VipManager.getInstance().isVip());

        // the member has earned the 300 points
        JsonObject points = session.server.api().member("10002").getAsJsonObject("points");
        // Only the server's record is changed, and the same dialog is tapped again without
        // reopening it, so the server alone decides the second answer.
        points.addProperty("user_point", 300);
        Screen.tap(dialog.findViewById(R.id.id_exchange_iv));
        assertTrue(until(() -> "兑换成功".equals(ServerSession.lastToast()), 10000));
        assertTrue("the refreshed profile carries the server's VIP", until(() -> VipManager.getInstance().isVip(), 10000));
        // what the offer says: one day of SVIP
        assertTrue(VipManager.getInstance().isLevel3());
        // end_time is in seconds, so subtracting currentTimeMillis / 1000 gives the seconds left;
        // one day is 86400, and the lower bound of 86000 allows up to 400 s of test time.
        long left = Long.parseLong(VipManager.getInstance().getVipInfo().getEnd_time()) - System.currentTimeMillis() / 1000;
        assertTrue(String.valueOf(left), left > 86000 && left <= 86400);
        // The whole balance is spent: 300 points held minus the 300 the VIP costs leaves 0.
        assertEquals(0, points.get("user_point").getAsInt());
    }

    @Test
    public void recordTaskOpensTheRecordTab() {
        // This test needs the real main screen and its tabs, so it launches through JobStart
        // rather than the plain session used by the other tests.
        JobStart start = new JobStart();
        try {
            start.laterRun();
            start.launch();
            start.toMain();
            MainActivity main = start.main.get();
            // The My tab's coin-shop entry starts the centre; nextStarted hands back the started
            // intent of that class.
            Screen.tap(start.toMyTab().findViewById(R.id.discover_coin_shop));
            GetCoinIntegralActivity centre = open(GetCoinIntegralActivity.class, start.nextStarted(GetCoinIntegralActivity.class));
            View decor = centre.getWindow().getDecorView();
            assertTrue("tasks shown", until(() -> !withText(decor, "录制视频").isEmpty(), 10000));
            View record = task(decor, "录制视频");
            // A task not yet done shows its action label in the place where the points would
            // stand.
            assertEquals("去完成", ((TextView) record.findViewById(R.id.id_point_sum_tv)).getText().toString());
            Screen.tap(record.findViewById(R.id.id_click_layout));

            Intent intent = start.nextStarted(MainActivity.class);
            assertNotNull("the task opens MainActivity", intent);
            // The task starts MainActivity again; the intent is delivered with newIntent to the
            // main screen already running, and run(800) gives it time to switch tabs.
            start.main.newIntent(intent);
            start.run(800);
            assertTrue("on the record tab", main.mScreenRecordHwFragment.isVisible());
            assertFalse(main.discoverFragment.isVisible());
        } finally {
            // In finally, so that JobStart is stopped even when an assertion fails halfway.
            start.stop();
        }
    }

    /**
     * The task row with this title.
     */
    static View task(View decor, String title) {
        // Starts at the first view showing the title and walks up through its parents until one
        // contains id_click_layout; the title must be on screen, since get(0) is taken without a
        // check.
        ViewParent parent = withText(decor, title).get(0).getParent();
        while (((View) parent).findViewById(R.id.id_click_layout) == null) {
            parent = parent.getParent();
        }
        return (View) parent;
    }

    static List<View> withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches on the views' text; an empty list
        // means nothing under root shows it.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }
}
