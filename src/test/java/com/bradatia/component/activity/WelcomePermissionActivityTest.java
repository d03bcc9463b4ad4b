/*
 * Robolectric tests of the first-run consent screens. Before each test the server starts and the
 * app launches; the splash must start WelcomePermissionActivity and finish, the welcome screen is
 * built, and services started so far are drained so that later checks see only the services that
 * consent starts. The tests cover agreeing in the privacy dialog, refusing in it, refusing on the
 * page with its confirmation tip, and the page's agree button with its tick box and a denied
 * phone-state permission. The preference "appstartActivityFirstsetup", read with default true,
 * marks consent: false only once consent is stored.
 */
package com.bradatia.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.bradatia.JobStart;
import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.component.dialog.PrivacyDialog;
import com.bradatia.component.dialog.SimpleOptionsMoreTip2Dialog;
import com.bradatia.component.service.AppStartService;
import com.bradatia.data.preferences.NormalPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * Job 2, the first-run consent: the splash of a fresh install opens WelcomePermissionActivity, whose privacy dialog
 * leads on (agree: consent stored, SDKs started, the guide, then the splash again) or out (refuse).
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomePermissionActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own JobStart; stop() ends
     * it.
     */
    private final JobStart start = new JobStart();
    /**
     * The welcome screen under test, built in firstRun from the intent the splash started.
     */
    private ActivityController<WelcomePermissionActivity> welcome;

    @Before
    public void firstRun() throws IOException {
        start.startServer(seed -> { });
        start.launch();
        Intent intent = start.nextStarted(WelcomePermissionActivity.class);
        assertNotNull("a fresh install's splash asks for consent", intent);
        // The splash hands over and finishes instead of going on into the app.
        assertTrue(start.splash.get().isFinishing());
        welcome = Robolectric.buildActivity(WelcomePermissionActivity.class, intent).setup();
        // Empties the started-service queue so the agree test's first started service is the one
        // consent starts.
        skipStartedServices();
    }

    @After
    public void stop() {
        start.stop();
    }

    @Test
    public void agreeingStoresConsentStartsTheSdksAndLeadsThroughTheGuideToTheSplash() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The privacy dialog is showing as soon as the screen is set up.
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        Screen.tap(dialog.findViewById(R.id.privacy_agree));

        // With default true, false here can only come from a stored value: agreeing wrote the
        // consent.
        assertFalse(NormalPreferences.getInstance().getBoolean("appstartActivityFirstsetup", true));
        // The first service started after the drain comes from agreeing.
        Intent service = shadowOf(start.application).getNextStartedService();
        assertEquals("initAllSdk starts AppStartService", AppStartService.class.getName(),
                service.getComponent().getClassName());
        Intent guide = start.nextStarted(WelcomeActivity.class);
        assertNotNull(guide);
        assertTrue(welcome.get().isFinishing());

        ActivityController<WelcomeActivity> pages = Robolectric.buildActivity(WelcomeActivity.class, guide).setup();
        ((ViewPager) pages.get().findViewById(R.id.viewpager)).setCurrentItem(2);
        pages.get().findViewById(R.id.welcome_gointo).performClick();
        // Lets the posted start of AppStartActivity run before checking.
        start.run(100);
        assertNotNull("the last page goes into the app", start.nextStarted(AppStartActivity.class));
        assertTrue(pages.get().isFinishing());
    }

    @Test
    public void refusingClosesWithoutConsent() {
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.privacy_refuse));

        assertTrue(welcome.get().isFinishing());
        // Still the default true: refusing stores no consent.
        assertTrue(NormalPreferences.getInstance().getBoolean("appstartActivityFirstsetup", true));
        // The drain in firstRun leaves the queue empty, so null means refusing started no service.
        assertNull("no SDK starts", shadowOf(start.application).getNextStartedService());
        assertNull(start.nextStarted(WelcomeActivity.class));
    }

    @Test
    public void refusingOnThePageAsksOnceMoreThenExits() {
        ShadowDialog.getLatestDialog().cancel(); // back on the privacy dialog leaves the page under it
        // The page's refuse button is found by its text; the first match is used.
        View refuse = GetCoinIntegralActivityTest.withText(welcome.get().getWindow().getDecorView(), "不同意").get(0);
        Screen.tap(refuse);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof SimpleOptionsMoreTip2Dialog && tip.isShowing());
        Screen.tap(tip.findViewById(R.id.id_agree_tv)); // 再想想
        assertFalse(tip.isShowing());
        // Choosing to think again closes the tip and keeps the page open.
        assertFalse(welcome.get().isFinishing());

        Screen.tap(refuse);
        // The same tip dialog object is shown again by the second refusal.
        assertTrue("asked again", tip.isShowing());
        Screen.tap(tip.findViewById(R.id.id_cancel_tv)); // 退出
        assertTrue(welcome.get().isFinishing());
        assertTrue(NormalPreferences.getInstance().getBoolean("appstartActivityFirstsetup", true));
    }

    @Test
    public void agreeButtonNeedsTheTickAndGoesOnAfterTheSettingsWhenPhoneStateIsDenied() {
        // Cancelling the privacy dialog leaves the page and its own agree button.
        ShadowDialog.getLatestDialog().cancel();
        WelcomePermissionActivity activity = welcome.get();
        ShadowActivity shadow = shadowOf(activity);

        activity.agree(null); // the layout's agree button
        start.run(100);
        // Without the tick nothing is asked, so the agree button does nothing yet.
        assertNull("nothing is asked before the tick", shadow.getLastRequestedPermission());

        ((CheckBox) activity.findViewById(R.id.id_check_deal)).setChecked(true);
        activity.agree(null); // the layout's agree button
        // With the tick, agreeing asks for READ_PHONE_STATE first.
        start.run(100);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        // Robolectric shows no system prompt, so the test answers the request itself with a
        // denial, using the request's own code and permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        start.run(100);
        // A denial alone does not go on to the guide.
        assertNull(start.nextStarted(WelcomeActivity.class));

        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof SimpleOptionsMoreTip2Dialog && tip.isShowing());
        Screen.tap(tip.findViewById(R.id.id_agree_tv));
        // The tip's go-allow button opens this app's system settings page.
        assertNotNull("go allow opens the app's settings", nextStartedAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
        // Pausing and resuming stands in for coming back from the settings; only then is consent
        // stored and the guide started.
        welcome.pause().resume();
        assertFalse(NormalPreferences.getInstance().getBoolean("appstartActivityFirstsetup", true));
        assertNotNull("back from the settings the app goes on", start.nextStarted(WelcomeActivity.class));
    }

    /**
     * Takes started activities off the queue until one has the action; those passed over are
     * consumed and lost. Null when the queue runs out.
     */
    private Intent nextStartedAction(String action) {
        Intent intent;
        while ((intent = shadowOf(start.application).getNextStartedActivity()) != null) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Takes every started service off the queue until it is empty.
     */
    private void skipStartedServices() {
        while (shadowOf(start.application).getNextStartedService() != null) {
        }
    }
}
