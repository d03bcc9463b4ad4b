package com.bradatia.component.activity;

import static com.bradatia.ServerSession.until;
import static com.bradatia.component.activity.LoginPhoneActivityTest.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 33: the points centre's 发送邀请 opens InviteShareActivity, which shares the invite link it gets from the
 * server (inviteTrigger); the share goes to ShareSDK, whose stand-in answers with a failure, so the screen stays
 * open and reports no share to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteShareActivityTest {

    private ServerSession session;
    private ActivityController<GetCoinIntegralActivity> centre;
    private ActivityController<InviteShareActivity> controller;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        session.laterRun();
        session.logIn("10001");
        centre = Robolectric.buildActivity(GetCoinIntegralActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GetCoinIntegralActivity.class)).setup();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        centre.pause().stop().destroy();
        session.stop();
    }

    @Test
    public void shareWaitsForTheLinkAndEndsInTheFailureToast() {
        View decor = centre.get().getWindow().getDecorView();
        assertTrue("tasks shown", until(() -> !GetCoinIntegralActivityTest.withText(decor, "发送邀请").isEmpty(), 10000));
        Screen.tap(GetCoinIntegralActivityTest.task(decor, "发送邀请").findViewById(R.id.id_click_layout));
        Intent intent = shadowOf(centre.get()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(InviteShareActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(InviteShareActivity.class, intent).setup();

        InviteShareActivity activity = controller.get();
        // tapped at once: the tap is kept and replayed when the server's link arrives
        Screen.tap(activity.findViewById(R.id.share_weixin));

        assertTrue(until(() -> "分享失败!".equals(latestToast()), 10000));
        assertFalse(activity.isFinishing());
    }
}
