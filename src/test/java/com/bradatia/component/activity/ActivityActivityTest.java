/*
 * Opens ActivityActivity through ActivityManager with a fixed event address, against a local
 * ServerSession, and checks the JS bridge and link handling of its embedded WebView. setUp starts
 * the session as a later run, signs in member 10002 and clears game 1001; tearDown closes the
 * page, clears the game again and stops the server. open builds a launching activity, replays the
 * intent it started, lets the page settle for 200 ms, then uses x5 to dig the SDK WebView out of
 * the decor view and reach the platform WebView that Robolectric shadows.
 */
package com.bradatia.component.activity;

import static com.bradatia.ServerSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradatia.ServerSession;
import com.bradatia.component.ActivityManager;
import com.bradatia.data.database.GameDownloaderManager;
import com.bradatia.logic.js.User;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * Job 47: an event page in ActivityActivity (ActivityFragment's X5 WebView) with the JS object "user": the page
 * knows the signed-in member, and its downloadGame asks the server for the game, keeps it for the download centre,
 * counts the download on the server and opens the download centre.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityActivityTest {

    /**
     * The override test depends on other paths of this same host staying inside the page.
     */
    static final String PAGE = "http://events.example/activity/1";
    private ServerSession session;
    private ActivityController<ActivityActivity> page;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        session.laterRun();
        session.logIn("10002");
        // The game records outlive a test, so a leftover record for 1001 would satisfy the
        // download wait at once.
        ApplicationDownloadActivityTest.forgetGames();
    }

    @After
    public void tearDown() {
        if (page != null) {
            // A test that fails before open leaves page null, and then there is nothing to tear
            // down.
            page.pause().stop().destroy();
        }
        ApplicationDownloadActivityTest.forgetGames();
        session.stop();
    }

    /**
     * Searches depth-first: it checks the root itself, then each child in order, and returns the
     * first match, or null when the tree holds none.
     */
    static com.tencent.smtt.sdk.WebView x5(View root) {
        if (root instanceof com.tencent.smtt.sdk.WebView) {
            return (com.tencent.smtt.sdk.WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                com.tencent.smtt.sdk.WebView found = x5(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pageDownloadsAGameThroughItsJsObject() {
        JsonObject game = ApplicationDownloadActivityTest.serveGame(session, "1001");
        // The count is read before the call so the check below waits for exactly one more
        // download; downcnt is held as a string and parsed each time.
        int clicks = Integer.parseInt(game.get("downcnt").getAsString());

        ShadowWebView web = shadowOf(open());
        assertEquals(PAGE, web.getLastLoadedUrl());
        User user = (User) web.getJavascriptInterface("user");
        assertEquals("10002", user.getMember_id());

        user.downloadGame("1001");
        // The download request and the counting run asynchronously, so both are polled for up to
        // 10 s instead of being read once.
        assertTrue("game kept for the download centre", until(() -> GameDownloaderManager.findByGameid(1001) != null, 10000));
        assertTrue("download counted", until(() -> Integer.parseInt(game.get("downcnt").getAsString()) == clicks + 1, 10000));
        // The download-centre intent is started from the page activity, so it is read from that
        // activity's shadow.
        Intent centre = shadowOf(page.get()).getNextStartedActivity();
        assertNotNull(centre);
        assertEquals(ApplicationDownloadActivity.class.getName(), centre.getComponent().getClassName());
    }

    @Test
    public void onlyTheEventSiteStaysInThePage() {
        WebView view = open();
        WebViewClient client = shadowOf(view).getWebViewClient();
        // false means the WebView keeps the navigation itself.
        assertFalse(client.shouldOverrideUrlLoading(view, "http://events.example/activity/2"));

        // another site would get the "user" object: it opens in the browser
        assertTrue(client.shouldOverrideUrlLoading(view, "http://other.example/page"));
        Intent browser = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://other.example/page", browser.getDataString());
    }

    private WebView open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.startActivityActivity(from, PAGE);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        page = Robolectric.buildActivity(ActivityActivity.class, intent).setup();
        ServerSession.run(200);
        // getView returns the inner platform view, which is the type Robolectric's shadowOf
        // accepts.
        return (WebView) x5(page.get().getWindow().getDecorView()).getView();
    }
}
