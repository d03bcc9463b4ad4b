/*
 * Drives the account-deletion screen against a ServerSession logged in as member 10002, checking
 * both what the screen shows and what the server's member record holds. setUp logs in and then
 * waits up to 10 s until the start-up settings are stored in NormalPreferences, so they are in
 * place before any screen reads them. The first test walks from the security centre through the
 * notice, the agreement box and the confirm dialog to the recall view, and then out again. The
 * second test creates the pending deletion through DataManager first and checks that the screen
 * opens straight on the recall view.
 */
package com.bradatia.component.activity;

import static com.bradatia.ServerSession.until;
import static com.bradatia.component.activity.LoginPhoneActivityTest.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.data.DataManager;
import com.bradatia.data.preferences.NormalPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 32: from the security centre, DeleteAccountActivity shows the server's notice, asks for the deletion once the
 * notice is agreed to and confirmed, shows the date the account goes, and undoes a pending deletion.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {

    private ServerSession session;
    /**
     * Each test builds only the controllers it needs, so either one may still be null when
     * tearDown runs.
     */
    private ActivityController<DeleteAccountActivity> controller;
    private ActivityController<SecurityCenterActivity> center;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        session.logIn("10002");
        // the server's start-up settings (cancellation.delete_account shows the entry), as AppStartService stores them
        DataManager.initializeLpds_229();
        assertTrue(until(() -> NormalPreferences.getInstance().getString("initializationSetting") != null, 10000));
    }

    @After
    public void tearDown() {
        // Activities are destroyed before the session is stopped, so none of them is still alive
        // when the server goes away.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (center != null) {
            center.pause().stop().destroy();
        }
        session.stop();
    }

    @Test
    public void deletionIsRequestedAndThenUndone() {
        // setup() takes the centre through create, start and resume, so the entry's visibility has
        // been decided by the time it is checked.
        center = Robolectric.buildActivity(SecurityCenterActivity.class).setup();
        View entry = center.get().findViewById(R.id.id_delete_user_);
        assertEquals(View.VISIBLE, entry.getVisibility());
        Screen.tap(entry);
        // The tap only records the intent in the shadow; the deletion screen is built from that
        // same intent, so it receives whatever extras the centre put in it.
        Intent intent = shadowOf(center.get()).getNextStartedActivity();
        assertEquals(DeleteAccountActivity.class.getName(), intent.getComponent().getClassName());

        controller = Robolectric.buildActivity(DeleteAccountActivity.class, intent).setup();
        DeleteAccountActivity activity = controller.get();
        View form = activity.findViewById(R.id.id_delete_layout);
        View undo = activity.findViewById(R.id.id_revocation_delete_layout);
        ListView notice = activity.findViewById(R.id.id_text_listview);
        // The notice list is filled from the server's answer, so the test polls for up to 10 s
        // until the list is shown with its two rows.
        assertTrue("the deletion form and the notice", until(() -> form.isShown()
                && notice.isShown() && notice.getAdapter().getCount() == 2, 10000));
        // only the form: the recall part and its 撤销注销 are not on screen
        assertFalse(undo.isShown());
        assertFalse(activity.findViewById(R.id.id_recallCancellation).isShown());

        // Tapped before the agreement is ticked, the button must only toast and must not open the
        // confirm dialog; run(200) gives the toast time to post.
        Screen.tap(activity.findViewById(R.id.id_agree_btn));
        ServerSession.run(200);
        assertEquals("请同意注销须知！", latestToast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        Screen.tap(activity.findViewById(R.id.id_RadioButton));
        Screen.tap(activity.findViewById(R.id.id_agree_btn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        // Confirming in the dialog sends the deletion request, and the screen switches parts only
        // after the server answers, hence the polling below.
        Screen.tap(confirm.findViewById(R.id.deleteaccount_confirm));

        assertTrue("the undo is shown", until(undo::isShown, 10000));
        // only the recall part: the date and 撤销注销, no notice, box or 申请注销
        assertFalse(form.isShown());
        assertFalse(notice.isShown());
        assertFalse(activity.findViewById(R.id.id_agree_btn).isShown());
        // The server marks a pending deletion by giving the member a cancel_deadline field, which
        // the recall must remove again.
        assertTrue(session.server.api().member("10002").has("cancel_deadline"));
        TextView date = activity.findViewById(R.id.id_time_tv);
        assertTrue(date.isShown());
        assertTrue(date.getText().toString().startsWith("该账号将于"));

        // The recall closes the screen once the server has answered, and only after that is the
        // deadline field checked to be gone.
        Screen.tap(activity.findViewById(R.id.id_recallCancellation));
        assertTrue(until(activity::isFinishing, 10000));
        assertFalse(session.server.api().member("10002").has("cancel_deadline"));
    }

    @Test
    public void pendingDeletionOpensOnTheUndo() {
        // The deletion is requested directly through DataManager, without the form, and the test
        // waits for it on the server before opening the screen.
        DataManager.deleteUser();
        assertTrue(until(() -> session.server.api().member("10002").has("cancel_deadline"), 10000));

        // The screen is built without an intent, so the part it shows can depend only on the
        // server's state for this member.
        controller = Robolectric.buildActivity(DeleteAccountActivity.class).setup();
        DeleteAccountActivity activity = controller.get();
        View undo = activity.findViewById(R.id.id_revocation_delete_layout);
        assertTrue(until(undo::isShown, 10000));
        assertFalse(activity.findViewById(R.id.id_delete_layout).isShown());
    }
}
