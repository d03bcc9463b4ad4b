/*
 * Robolectric tests that hand view intents to RouterActivity and check which screen it starts
 * next. The first test brings a running app to MainActivity through a JobStart, then delivers the
 * router's started intent to that same main screen as a new intent and checks which tab shows. The
 * second test checks the scheme, host and path rules, the restart when no main is given, the
 * wallet page extra and the plain class-name case. Each test's JobStart is stopped after it.
 */
package com.bradatia.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.bradatia.JobStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * Job 6, the deep link lpds://bradatia/router?main=...: RouterActivity checks the link and opens the screen the
 * query names.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterActivityTest {

    /**
     * Scheme, host and path the router accepts; the tests append the query.
     */
    private static final String LINK = "lpds://bradatia/router";
    /**
     * JUnit makes a new instance for each test, so every test gets its own JobStart, and stop()
     * ends it.
     */
    private final JobStart start = new JobStart();

    @After
    public void stop() {
        start.stop();
    }

    @Test
    public void linkToTheLookTabOpensItInTheRunningApp() throws IOException {
        // These start-up steps run in this order so that start.main holds a live MainActivity
        // before the link arrives.
        start.startServer(seed -> { });
        start.laterRun();
        start.launch();
        start.toMain();
        MainActivity main = start.main.get();
        // Precondition: the tab is hidden before the link, so seeing it afterwards proves the link
        // switched it.
        assertFalse(main.fourthFragment.isVisible());

        RouterActivity router = open(LINK + "?main=com.bradatia.component.activity.MainActivity&item_pos=2");
        // The router finishes itself during create, after starting its target.
        assertTrue(router.isFinishing());
        Intent intent = start.nextStarted(MainActivity.class);
        assertNotNull(intent);
        // The intent goes to the running MainActivity as a new intent, the way a running app
        // receives it, rather than building a second MainActivity.
        start.main.newIntent(intent);
        start.run(800);

        assertTrue("the link's tab 3 shows", main.fourthFragment.isVisible());
        assertFalse(main.mScreenRecordHwFragment.isVisible());
    }

    @Test
    public void linkRules() {
        // Each of these three links changes one part of LINK: the scheme, the host or the path.
        open("http://bradatia/router?main=com.bradatia.component.activity.HelpActivity");
        open("lpds://other/router?main=com.bradatia.component.activity.HelpActivity");
        open("lpds://bradatia/other?main=com.bradatia.component.activity.HelpActivity");
        // getNextStartedActivity returns null only when nothing at all was started by the three
        // links above.
        assertNull("a link of another scheme, host or path opens nothing",
                shadowOf(start.application).getNextStartedActivity());

        open(LINK);
        assertNotNull("no main: the app restarts", start.nextStarted(AppStartActivity.class));

        open(LINK + "?main=com.bradatia.component.activity.PersonalWalletActivity&p1=2");
        Intent wallet = start.nextStarted(PersonalWalletActivity.class);
        assertNotNull(wallet);
        // p1=2 arrives as the int extra PAGE_KEY; the default 0 keeps a missing extra from
        // passing.
        assertEquals(2, wallet.getIntExtra(PersonalWalletActivity.PAGE_KEY, 0));

        open(LINK + "?main=com.bradatia.component.activity.HelpActivity");
        assertNotNull("any other screen is opened by its class name", start.nextStarted(HelpActivity.class));
    }

    /**
     * Only create() runs, so the routing and the finish happen in onCreate.
     */
    private RouterActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return Robolectric.buildActivity(RouterActivity.class, intent).create().get();
    }
}
