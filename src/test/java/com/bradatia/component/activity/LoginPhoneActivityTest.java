/*
 * Tests LoginPhoneActivity against a fresh ServerSession in each test. requestCode types a number,
 * taps get-code and reads back the code the server recorded. submit fills in a code, sets the
 * agreement box and taps submit, and latestToast reads the text of the app's custom toast. Results
 * are judged by whether the activity finishes, by the login stored in PreferencesHepler and by the
 * member records on the server. The test object subscribes to EventBus only in the one-tap test,
 * and tearDown unregisters it only if it is registered.
 */
package com.bradatia.component.activity;

import static com.bradatia.ServerSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bradatia.JobStart;
import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.component.manager.verification.VerificationProxy;
import com.bradatia.data.model.event.ShowLoginEvent;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.utils.UmengAnalyticsHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Job 30: logging in on LoginPhoneActivity with the phone number and the SMS code the server sends (getMsgCode,
 * verifyCode, server time, login), the invite code bound after login, and the ways that end without a login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneActivityTest {

    private ServerSession session;
    private ActivityController<LoginPhoneActivity> controller;
    private LoginPhoneActivity activity;
    /**
     * Holds the ShowLoginEvents recorded by onMessage; a copy-on-write list lets the test thread
     * poll it while an event may be added from whatever thread posts it.
     */
    private final List<ShowLoginEvent> showLogin = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        controller = Robolectric.buildActivity(LoginPhoneActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The activity is torn down before the session it talks to is stopped.
        controller.pause().stop().destroy();
        session.stop();
    }

    @Subscribe
    public void onMessage(ShowLoginEvent event) {
        showLogin.add(event);
    }

    @Test
    public void smsCodeLogsTheMemberIn() {
        String code = requestCode("13800000002");
        submit(code, true);

        assertTrue("the screen closes after the login", until(activity::isFinishing, 10000));
        assertTrue(PreferencesHepler.getInstance().isLogin());
        assertEquals("10002", PreferencesHepler.getInstance().getMember_id());
        assertEquals("新手玩家", PreferencesHepler.getInstance().getLogin().getNickname());
        assertEquals("新手玩家", PreferencesHepler.getInstance().getUserProfilePersonalInformation().getNickname());
    }

    @Test
    public void newNumberWithInviteCodeBindsTheInvite() {
        // 13900000123 belongs to no existing member, so logging in creates one; h10001 follows the
        // same h-plus-member-id form that is checked below, here for member 10001.
        String code = requestCode("13900000123");
        ((EditText) activity.findViewById(R.id.invite_code)).setText("h10001");
        submit(code, true);

        assertTrue(until(activity::isFinishing, 10000));
        String id = PreferencesHepler.getInstance().getMember_id();
        assertFalse("a new member", id.equals("10001") || id.equals("10002"));
        assertEquals("its own invite code", "h" + id, PreferencesHepler.getInstance().getLogin().getHorizonId());
        assertTrue("the invite is bound on the server",
                until(() -> session.server.api().member(id).get("invited").getAsInt() == 0, 10000));
    }

    @Test
    public void wrongCodeKeepsTheUserLoggedOut() {
        String code = requestCode("13800000002");
        // Changes the sixth character to make a wrong code: a digit goes up by one and 9 wraps to
        // 0, so 123456 becomes 123457 and 123459 becomes 123450; anything after the sixth
        // character is dropped, and the code needs at least six characters.
        String wrong = code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : (char) (code.charAt(5) + 1));
        submit(wrong, true);

        assertTrue(until(() -> "验证码错误或已过期".equals(latestToast()), 10000));
        assertFalse(activity.isFinishing());
        assertFalse(PreferencesHepler.getInstance().isLogin());
    }

    @Test
    public void agreementMustBeAcceptedFirst() {
        String code = requestCode("13800000002");
        submit(code, false);
        // Gives any request the tap might start time to run before the toast and the server are
        // checked.
        ServerSession.run(500);

        assertEquals(activity.getString(R.string.login_read_service_private), latestToast());
        // The server still holding a code for the number shows that the code was never consumed.
        assertNotNull("the code was not used", session.server.api().smsCode("13800000002"));
        assertFalse(PreferencesHepler.getInstance().isLogin());
    }

    @Test
    public void qqWeChatAndWeiboEndInTheFailureToast() {
        // a later run: the user agreed to the privacy policy, after which the SDKs (ShareSDK sign-in) are set up
        NormalPreferences.getInstance().putBoolean("appstartActivityFirstsetup", false);
        AppManager.getInstance().getSeparate().getAppclicationWrapper().initAllSdk();
        ((CheckBox) activity.findViewById(R.id.loginphone_deal)).setChecked(true);
        for (int id : new int[]{R.id.loginphone_qq, R.id.loginphone_wx, R.id.loginphone_wb}) {
            // Clearing toasts before each tap makes the wait see this button's toast rather than
            // the previous one, which has the same text.
            ShadowToast.reset();
            Screen.tap(activity.findViewById(id));
            assertTrue(until(() -> activity.getString(R.string.login_hint_login_failed).equals(latestToast()), 5000));
        }
        assertFalse(activity.isFinishing());
        assertFalse(PreferencesHepler.getInstance().isLogin());
    }

    @Test
    public void oneTapLoginFallsBackToTheLoginScreen() {
        EventBus.getDefault().register(this);
        // Starts the one-tap flow directly; the test then waits for the ShowLoginEvent it expects
        // when that flow falls back.
        VerificationProxy.loginAuth(null);

        assertTrue(until(() -> !showLogin.isEmpty(), 5000));
        assertFalse("MainActivity opens LoginPhoneActivity for it", showLogin.get(0).isShowTips());
    }

    @Test
    public void theServerAllowingThisChannelOffersOneTapLogin() {
        // Sets this build's channel to 1 in the server's channels setting, which the wait below
        // expects MainActivity to pick up as allowing one-tap login.
        session.server.api().setting("channels").getAsJsonObject().addProperty(UmengAnalyticsHelper.getChannel(), 1);
        JobStart start = new JobStart();
        try {
            start.laterRun();
            start.launch();
            start.toMain();
            assertTrue("MainActivity keeps the server's answer", start.until(VerificationProxy::checkChannel, 10000));
            View my = start.toMyTab();
            // ShadowLog keeps every log of the run, so the failures are counted before the click
            // and the wait then looks for exactly one more.
            int checks = operatorChecks();
            my.findViewById(R.id.id_perseron_layout).performClick();
            ActivityController<LoginPhoneActivity> login = Robolectric.buildActivity(LoginPhoneActivity.class,
                    start.nextStarted(LoginPhoneActivity.class)).setup();
            // one-tap login first has the operator check the number, which the stand-in SDK fails: SMS login stays
            assertTrue("the screen tries one-tap login", start.until(() -> operatorChecks() == checks + 1, 5000));
            assertFalse(login.get().isFinishing());
            login.pause().stop().destroy();
        } finally {
            // The JobStart run is stopped even when an assertion fails.
            start.stop();
        }
    }

    /**
     * The one-tap SDK's pre-verifications that failed so far.
     */
    private static int operatorChecks() {
        int failed = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobVerificationImp")) {
            failed += item.msg.startsWith("preVerify onFailure") ? 1 : 0;
        }
        return failed;
    }

    /**
     * Types the number, taps "get code" and returns the code the server sent to it.
     */
    private String requestCode(String phone) {
        ((EditText) activity.findViewById(R.id.loginphone_phone)).setText(phone);
        Screen.tap(activity.findViewById(R.id.loginphone_get));
        // The code is read only after the sent toast appears, so the server has recorded it by
        // then.
        assertTrue("the server sent a code", until(() -> "验证码已发送".equals(latestToast()), 10000));
        return session.server.api().smsCode(phone);
    }

    private void submit(String code, boolean agree) {
        ((EditText) activity.findViewById(R.id.loginphone_code)).setText(code);
        ((CheckBox) activity.findViewById(R.id.loginphone_deal)).setChecked(agree);
        Screen.tap(activity.findViewById(R.id.loginphone_submit));
    }

    /**
     * ToastHelper shows its text in the view of the one Toast it reuses.
     */
    public static String latestToast() {
        // Returns null when there is no toast yet or the toast has no custom view; callers compare
        // with a literal's equals, which copes with null.
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content)).getText().toString();
    }
}
