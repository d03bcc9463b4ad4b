/*
 * Registers the test object on EventBus to receive the SweepStakeEntity from
 * DataManager.getSweepStake. It starts LuckyDrawActivity with that entity's URL from a plain
 * helper Activity and builds the activity from the captured intent. It then checks the URL that
 * the page's WebView loaded. Finally it calls the JS bridge object registered as sweepstake
 * directly from Java.
 */
package com.bradatia.component.activity;

import static com.bradatia.ServerSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.bradatia.R;
import com.bradatia.ServerSession;
import com.bradatia.component.ActivityManager;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.response.SweepStakeEntity;
import com.bradatia.logic.js.SweepStake;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 43: the lucky draw. The server's sweepstake page (DataManager.getSweepStake, as the Discover page asks for it)
 * opens in LuckyDrawActivity for the signed-in member, with the page's JS object: its pay() leads to the VIP screen
 * and back() closes the page. (The Discover entry itself is hidden in this version.)
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyDrawActivityTest {

    private ServerSession session;
    private ActivityController<LuckyDrawActivity> draw;
    private SweepStakeEntity sweepStake;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        // The server's settings object is private, so it is read by reflection and given a
        // sweepstake_url before the login, making the sweepstake reply carry that URL.
        JsonObject settings = ReflectionHelpers.getField(session.server.api(), "settings");
        settings.addProperty("sweepstake_url", "http://draw.example/sweepstake");
        session.logIn("10002");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // back() in the test finishes the activity, so the controller is only torn down if it is
        // not destroyed already.
        if (draw != null && !draw.get().isDestroyed()) {
            draw.pause().stop().destroy();
        }
        session.stop();
    }

    @Subscribe
    public void onMessage(SweepStakeEntity entity) {
        sweepStake = entity;
    }

    @Test
    public void drawPageWithItsJsObject() {
        DataManager.getSweepStake();
        assertTrue(until(() -> sweepStake != null, 10000));
        // The server's message becomes the failure text if the result is false.
        assertTrue(sweepStake.getMsg(), sweepStake.isResult());

        // A bare Activity serves only as the starter, so the started intent can be read from its
        // shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.startLuckyDrawActivity(from, "lucky_draw_url", sweepStake.getUrl());
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        draw = Robolectric.buildActivity(LuckyDrawActivity.class, intent).setup();
        LuckyDrawActivity activity = draw.get();

        com.tencent.smtt.sdk.WebView x5 = activity.findViewById(R.id.webview_lucky_draw);
        ShadowWebView page = shadowOf((WebView) x5.getView());
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith(sweepStake.getUrl()));
        // The loaded URL is the server's URL with the member id and target appended, ending in
        // mid=10002&target=a_lpds for member 10002.
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().endsWith("mid=10002&target=a_lpds"));

        // Calling the bridge object from Java tests its methods without running any page script.
        SweepStake js = (SweepStake) page.getJavascriptInterface("sweepstake");
        js.pay();
        Intent vip = shadowOf(activity).getNextStartedActivity();
        assertNotNull(vip);
        assertEquals(Recharge2Activity.class.getName(), vip.getComponent().getClassName());
        js.back();
        assertTrue(activity.isFinishing());
    }
}
