/*
 * Starts the app on a later run once the start-up ads are stored, moves to the main screen's My
 * tab, and checks DiscoverFragment's card before a login, after a phone-and-SMS login and after a
 * logout. It also checks the ad item and the partner-game entry. Each activity the fragment starts
 * is read back from JobStart as an intent; the login intent is built into a real
 * LoginPhoneActivity so its form can be filled. setUp fixes the tab and its fragment for both
 * cases, and tearDown destroys the login activity before stopping the shared start.
 */
package com.bradatia.component.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bradatia.JobStart;
import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.component.activity.BannerWeb2Activity;
import com.bradatia.component.activity.LoginPhoneActivity;
import com.bradatia.component.activity.MyMessageActivity;
import com.bradatia.component.activity.PersonalActivity;
import com.bradatia.component.activity.WebActivityJS;
import com.bradatia.data.AccountManager;
import com.bradatia.data.model.entity.WebActivityJSEntity;
import com.bradatia.data.preferences.PreferencesHepler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 48: the "My" tab (DiscoverFragment). Logged out, its card asks for a login and leads to LoginPhoneActivity;
 * after the login it shows the member's name, VIP card and message row, which open the profile and the messages;
 * a logout turns it back. The app's own ads the start-up stored show in its ad item and partner-game entry, and lead
 * where the ad says.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    private final JobStart start = new JobStart();
    /**
     * Set only by logIn, so tearDown destroys it only when a case went through the login screen.
     */
    private ActivityController<LoginPhoneActivity> login;
    private DiscoverFragment discover;

    @Before
    public void setUp() throws Exception {
        start.startServer(s -> { });
        start.laterRun();
        // a later run: the app's own ads of the start-up are stored
        assertTrue(start.until(() -> PreferencesHepler.getInstance().getAd_27() != null, 10000));
        start.launch();
        start.toMain();
        start.toMyTab();
        // Asserted visible so later view lookups run against the fragment's shown layout.
        discover = (DiscoverFragment) start.main.get().discoverFragment;
        assertTrue(discover.isVisible());
    }

    @After
    public void tearDown() {
        if (login != null) {
            login.pause().stop().destroy();
        }
        start.stop();
    }

    @Test
    public void cardFollowsTheLogin() {
        TextView name = view(R.id.id_person_name_tv);
        // Logged out, the name shows the login prompt and the message row is gone.
        assertEquals(discover.getString(R.string.personal_login), name.getText().toString());
        assertEquals(View.GONE, view(R.id.id_choose_message_layout).getVisibility());

        Screen.tap(view(R.id.id_perseron_layout));
        Intent intent = start.nextStarted(LoginPhoneActivity.class);
        assertNotNull("logged out, the card opens the login", intent);
        // The intent the card started builds the login screen, so the login runs as the app opened
        // it.
        logIn(intent, "13800000001");

        // The name changes once the login's account data reaches the fragment, so it is polled.
        assertTrue("the card shows the member", start.until(() -> "录屏达人".equals(name.getText().toString()), 10000));
        assertEquals(View.VISIBLE, view(R.id.id_choose_message_layout).getVisibility());
        // The VIP area shows the recharge_pay_now2 label a VIP member gets.
        assertEquals("a VIP's card", discover.getString(R.string.recharge_pay_now2),
                ((TextView) view(R.id.tv_vip_right)).getText().toString());

        Screen.tap(view(R.id.id_choose_message_layout));
        assertNotNull(start.nextStarted(MyMessageActivity.class));
        Screen.tap(view(R.id.id_perseron_layout));
        assertNotNull(start.nextStarted(PersonalActivity.class));

        // The logout goes straight through AccountManager; 200 ms of further work pass before the
        // card is checked again.
        AccountManager.logout();
        start.run(200);
        assertEquals(discover.getString(R.string.personal_login), name.getText().toString());
        assertEquals(View.GONE, view(R.id.id_choose_message_layout).getVisibility());
    }

    @Test
    public void theAppsOwnAdsShowAndLeadOn() {
        // Texts that the stored ads set in the partner-game entry and the ad item.
        assertEquals("小游戏", ((TextView) view(R.id.discover_htmlgame_tv)).getText().toString());
        assertEquals("星际赛车", ((TextView) view(R.id.ad_item_left_tv)).getText().toString());
        Screen.tap(view(R.id.discover_fm_ad_item_layout));
        Intent ad = start.nextStarted(BannerWeb2Activity.class);
        assertNotNull("the ad opens its page", ad);

        // Logged in before the tap; the game link checked below carries h10001, from member 10001.
        start.logIn("10001");
        Screen.tap(view(R.id.discover_htmlgame));
        Intent[] game = new Intent[1];
        // game[0] is tested first, so once an intent is found it is kept and nextStarted is not
        // called again; the one-slot array lets the lambda store it.
        assertTrue("the game opens", start.until(() -> game[0] != null || (game[0] = start.nextStarted(WebActivityJS.class)) != null, 10000));
        String url = ((WebActivityJSEntity) game[0].getSerializableExtra(WebActivityJS.ENTITY_KEY)).url;
        // The URL is checked only up to the sign parameter, whose value is not fixed here.
        assertTrue(url, url.startsWith("http://game.gameportal.example/welfare?horizon_id=h10001&sign="));
    }

    /**
     * Phone and SMS code on the login screen the card opened.
     */
    private void logIn(Intent intent, String phone) {
        login = Robolectric.buildActivity(LoginPhoneActivity.class, intent).setup();
        LoginPhoneActivity activity = login.get();
        ((EditText) activity.findViewById(R.id.loginphone_phone)).setText(phone);
        Screen.tap(activity.findViewById(R.id.loginphone_get));
        // The code is read back from the test server's record for that phone once the get-code tap
        // has sent it, then typed in with the agreement box checked.
        assertTrue("the server sent a code", start.until(() -> start.server.api().smsCode(phone) != null, 10000));
        ((EditText) activity.findViewById(R.id.loginphone_code)).setText(start.server.api().smsCode(phone));
        ((CheckBox) activity.findViewById(R.id.loginphone_deal)).setChecked(true);
        Screen.tap(activity.findViewById(R.id.loginphone_submit));
        // The login screen finishing marks a finished login.
        assertTrue("logged in", start.until(activity::isFinishing, 10000));
    }

    private <T extends View> T view(int id) {
        // Looks ids up in the fragment's own view, so they resolve inside the My tab.
        return discover.getView().findViewById(id);
    }
}
