package com.bradatia.component.activity;

import static com.bradatia.ServerSession.until;
import static com.bradatia.component.activity.LoginPhoneActivityTest.latestToast;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradatia.R;
import com.bradatia.ServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 33: InviteShareActivity shares the invite link it gets from the server (inviteTrigger); the share goes to
 * ShareSDK, whose stand-in answers with a failure, so the screen stays open and reports no share to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteShareActivityTest {

    private ServerSession session;
    private ActivityController<InviteShareActivity> controller;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        session.logIn("10001");
        controller = Robolectric.buildActivity(InviteShareActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        session.stop();
    }

    @Test
    public void shareWaitsForTheLinkAndEndsInTheFailureToast() {
        InviteShareActivity activity = controller.get();
        // tapped at once: the tap is kept and replayed when the server's link arrives
        activity.findViewById(R.id.share_weixin).performClick();

        assertTrue(until(() -> "分享失败!".equals(latestToast()), 10000));
        assertFalse(activity.isFinishing());
    }
}
