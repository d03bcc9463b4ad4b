/*
 * Tests the invite-code screen against a ServerSession logged in as member 10002; setUp builds the
 * screen and keeps its code field for both tests. Each test types a code, taps the title bar's
 * right action and then reads the server's member records. Those are the invited field of 10002
 * and, when a friend's code is bound, the inviter's user_point.
 */
package com.bradatia.component.activity;

import static com.bradatia.ServerSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 33: entering the invite code a friend was shown (their account ID) on EnterInvitataionCodeActivity binds the
 * invite on the server (the inviter earns the invite points); a code the server refuses keeps the screen open for
 * another try.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterInvitataionCodeActivityTest {

    private ServerSession session;
    private ActivityController<EnterInvitataionCodeActivity> controller;
    private EnterInvitataionCodeActivity activity;
    private EditText code;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        session.logIn("10002");
        controller = Robolectric.buildActivity(EnterInvitataionCodeActivity.class).setup();
        activity = controller.get();
        code = activity.findViewById(R.id.edit_text);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        session.stop();
    }

    @Test
    public void friendsCodeIsBound() {
        // The inviter's points are read before the bind so that the rise can be compared; a code
        // is the letter h followed by the account ID.
        int points = points("10001");
        code.setText("h10001");
        Screen.tap(activity.findViewById(R.id.ab_right));
        assertFalse("locked while the request runs", code.isEnabled());

        // Member 10002 starts with invited set to 1, as the refused case shows it unchanged, and a
        // successful bind sets it to 0.
        assertTrue(until(() -> session.server.api().member("10002").get("invited").getAsInt() == 0, 10000));
        assertTrue("the inviter earned points", points("10001") > points);
        assertTrue("the screen closes", until(activity::isFinishing, 5000));
    }

    @Test
    public void ownCodeIsRefusedAndCanBeCorrected() {
        // The member's own ID as the code is what the server refuses here.
        code.setText("h10002");
        Screen.tap(activity.findViewById(R.id.ab_right));

        assertTrue("unlocked by the answer", until(code::isEnabled, 10000));
        // Waits 2.5 s past the answer so that a late close would be caught, then checks that the
        // invited field still holds 1.
        ServerSession.run(2500);
        assertFalse(activity.isFinishing());
        assertEquals(1, session.server.api().member("10002").get("invited").getAsInt());
    }

    /**
     * Reads user_point from the member's points object on the server, not from anything the app
     * shows.
     */
    private int points(String id) {
        return session.server.api().member(id).getAsJsonObject("points").get("user_point").getAsInt();
    }
}
