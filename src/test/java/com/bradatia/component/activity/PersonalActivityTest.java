/*
 * Robolectric tests drive PersonalActivity as member 10001 against a ServerSession and check four
 * things: a nickname, gender or avatar change reaches the server's member record and shows on
 * screen, a taken nickname is refused, a valid VIP shows its end date, and logout clears the login
 * and opens the phone sign-in. setUp opens the activity and waits until the server's profile name
 * shows, which every test relies on. Screens launched from it are built by the test through open
 * and kept in opened, so tearDown destroys them before PersonalActivity and stops the session
 * last. Asynchronous results are polled with until, with a limit of up to 10 s.
 */
package com.bradatia.component.activity;

import static com.bradatia.ServerSession.until;
import static com.bradatia.component.activity.LoginPhoneActivityTest.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.data.model.event.LogoutEvent;
import com.bradatia.data.preferences.PreferencesHepler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Job 31: PersonalActivity shows the member's profile from the server, saves a nickname edited on EditActivity
 * (after the repeat check), a gender picked in its dialog and an avatar picked on AvatarActivity (which then shows),
 * and logs out through AccountManager.logout.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalActivityTest {

    /**
     * The colours of the stand-in's avatar_01 and avatar_02 pictures
     */
    private static final int AVATAR_01 = 0xFFE57373;
    /**
     * Expected colour at the centre of the second avatar once it is drawn, compared as an ARGB int
     * from centre.
     */
    private static final int AVATAR_02 = 0xFF8E24AA;
    private ServerSession session;
    private ActivityController<PersonalActivity> controller;
    private PersonalActivity activity;
    /**
     * Filled by onMessage only while the logout test is registered; a CopyOnWriteArrayList takes
     * adds from whichever thread delivers the event while the test reads it.
     */
    private final List<LogoutEvent> logouts = new CopyOnWriteArrayList<>();
    /**
     * Every screen built through open, so tearDown can pause, stop and destroy each one.
     */
    private final List<ActivityController<?>> opened = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        session.logIn("10001");
        controller = Robolectric.buildActivity(PersonalActivity.class).setup();
        activity = controller.get();
        TextView name = activity.findViewById(R.id.personal_name);
        // The name comes from the server, so the test waits for it; openNicknameEditor then
        // expects the editor to start with this same name.
        assertTrue("the profile is shown", until(() -> "录屏达人".equals(name.getText().toString()), 10000));
    }

    @After
    public void tearDown() {
        // Only the logout test registers, so the check skips unregistering in the other tests.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Screens opened from PersonalActivity are torn down first, then PersonalActivity, and the
        // server stops only after every screen is gone.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        controller.pause().stop().destroy();
        session.stop();
    }

    @Subscribe
    public void onMessage(LogoutEvent event) {
        logouts.add(event);
    }

    @Test
    public void editedNicknameIsSavedOnTheServer() {
        // The shown id is the member id 10001 with "h" in front.
        assertEquals("h10001", ((TextView) activity.findViewById(R.id.personal_sysj_id)).getText().toString());
        EditActivity edit = openNicknameEditor();
        ((EditText) edit.findViewById(R.id.edit_input)).setText("剪辑高手");
        Screen.tap(edit.findViewById(R.id.ab_edit_save));

        // The server's member record is polled rather than the screen, because the save is
        // asynchronous; only after it lands is the editor expected to have finished and the
        // profile name to have changed.
        assertTrue("saved on the server",
                until(() -> "剪辑高手".equals(session.server.api().member("10001").get("nickname").getAsString()), 10000));
        assertTrue(edit.isFinishing());
        assertEquals("剪辑高手", ((TextView) activity.findViewById(R.id.personal_name)).getText().toString());
    }

    @Test
    public void aValidVipShowsItsEndAndRenewal() {
        assertEquals(activity.getString(R.string.personal_vip_renew),
                ((TextView) activity.findViewById(R.id.personal_vip_open_tv)).getText().toString());
        TextView end = activity.findViewById(R.id.personal_vip_time);
        assertEquals(View.VISIBLE, end.getVisibility());
        // Only the shape is checked (a yyyy-MM-dd date followed by " 到期"), not which day, so the
        // test does not depend on the current date.
        assertTrue(end.getText().toString(), end.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d 到期"));
    }

    @Test
    public void nicknameOfAnotherMemberIsRefused() {
        EditActivity edit = openNicknameEditor();
        ((EditText) edit.findViewById(R.id.edit_input)).setText("新手玩家");
        Screen.tap(edit.findViewById(R.id.ab_edit_save));

        // The server refuses the name; the test expects a toast, the editor still open and the
        // stored nickname unchanged.
        assertTrue(until(() -> "昵称已被使用".equals(latestToast()), 10000));
        assertFalse("the editor stays open", edit.isFinishing());
        assertEquals("录屏达人", session.server.api().member("10001").get("nickname").getAsString());
    }

    @Test
    public void logoutClearsTheLoginAndOpensTheLoginScreen() {
        EventBus.getDefault().register(this);
        // Logout completes within the tap: the assertions below run without polling.
        Screen.tap(activity.findViewById(R.id.personal_logout));

        assertFalse(PreferencesHepler.getInstance().isLogin());
        // After logout the preferences keep the id of the member who left, and the LogoutEvent
        // carries the same id.
        assertEquals("10001", PreferencesHepler.getInstance().getLogoutMember_id());
        assertEquals("10001", logouts.get(0).getMemberId());
        // Robolectric only records started activities, so the next started intent shows where
        // logout leads.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void avatarPickedFromTheServerIsSavedAndShown() {
        Screen.tap(activity.findViewById(R.id.personal_pic_btn));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AvatarActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is launched by hand, because Robolectric does not start it.
        AvatarActivity avatars = open(AvatarActivity.class, intent);
        RecyclerView grid = avatars.findViewById(R.id.avatar_list);
        // Waits both for the adapter's four items and for four laid-out rows, since the tap below
        // needs the second row's view.
        assertTrue("the server's avatars", until(() -> grid.getAdapter().getItemCount() == 4 && grid.getChildCount() == 4, 10000));
        // the member's own (the first, given by the server) shows until another is picked
        ImageView shown = avatars.findViewById(R.id.avatar_view);
        assertTrue(until(() -> centre(shown) == AVATAR_01, 10000));

        // Picking the second cell marks it with its choose tag and switches the large preview; the
        // server is not changed until avatar_change is tapped.
        Screen.tap(grid.getChildAt(1));
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.avatar_choose_tag).getVisibility());
        assertTrue("the picked avatar shows", until(() -> centre(shown) == AVATAR_02, 10000));
        Screen.tap(avatars.findViewById(R.id.avatar_change));

        assertTrue("saved on the server", until(() -> session.server.api().member("10001").get("avatar").getAsString()
                .endsWith("avatar_02.png"), 10000));
        // Besides the server, the profile kept in preferences must also end with avatar_02.png,
        // and PersonalActivity's own picture must turn to the same colour.
        assertTrue("the app keeps the new profile", until(() -> PreferencesHepler.getInstance()
                .getUserProfilePersonalInformation().getAvatar().endsWith("avatar_02.png"), 10000));
        ImageView pic = activity.findViewById(R.id.personal_pic);
        assertTrue("the profile shows it", until(() -> centre(pic) == AVATAR_02, 10000));
    }

    @Test
    public void genderPickedInItsDialogIsSaved() {
        Screen.tap(activity.findViewById(R.id.personal_gender_btn));
        // The gender dialog is the latest one shown; picking female stores sex 0 on the server and
        // the label reads "女".
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.personalsex_female));

        assertTrue("saved on the server", until(() -> session.server.api().member("10001").get("sex").getAsInt() == 0, 10000));
        assertEquals("女", ((TextView) activity.findViewById(R.id.personal_gender)).getText().toString());
    }

    /**
     * The colour at the middle of a view as drawn
     */
    private static int centre(View view) {
        // Before layout the width is 0 and createBitmap refuses a zero size; returning 0, which
        // equals neither avatar colour, keeps until polling.
        if (view.getWidth() == 0) {
            return 0;
        }
        // With native graphics mode the view really renders, so the middle pixel is a drawn
        // colour; a 100x80 view is sampled at (50, 40).
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start and resume; the controller is recorded so tearDown destroys the
        // screen.
        ActivityController<T> started = Robolectric.buildActivity(screen, intent).setup();
        opened.add(started);
        return started.get();
    }

    private EditActivity openNicknameEditor() {
        Screen.tap(activity.findViewById(R.id.personal_name_btn));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        // The editor intent must carry the "type" extra 11; the default 0 makes a missing extra
        // fail the check.
        assertEquals(11, intent.getIntExtra("type", 0));
        EditActivity edit = open(EditActivity.class, intent);
        // The editor starts with the current nickname, which setUp waited for.
        assertEquals("录屏达人", ((EditText) edit.findViewById(R.id.edit_input)).getText().toString());
        return edit;
    }
}
