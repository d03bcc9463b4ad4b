/*
 * Checks where each housekeeping row of SettingActivity leads by reading the intents it starts,
 * without opening the pages themselves. openSettings() goes through a JobStart later run to
 * MainActivity and its "My" tab, then builds SettingActivity from the intent the gear started.
 * next() pops the next started intent and fails when there is none. Activities built in a test are
 * kept in fields so tearDown can end them before stopping the JobStart; the consent test builds
 * SettingActivity directly, without openSettings().
 */
package com.bradatia.component.fragment;

import static com.bradatia.component.activity.LoginPhoneActivityTest.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;

import com.bradatia.JobStart;
import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.activity.AboutActivity;
import com.bradatia.component.activity.AdPersonalSettingActivity;
import com.bradatia.component.activity.AppStartActivity;
import com.bradatia.component.activity.ApplicationDownloadActivity;
import com.bradatia.component.activity.HelpActivity;
import com.bradatia.component.activity.SettingActivity;
import com.bradatia.component.activity.ShareActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Job 54: the housekeeping rows of the settings screen (opened from the gear of the "My" tab): the battery
 * whitelist, the floating-window permission page, invite friends (shares the app link), about, download centre,
 * help and ad settings; the screen closes itself while the first-run consent is pending.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingHousekeepingTest {

    /**
     * Harness each test runs through; it is stopped last in tearDown, after the activities it
     * hosted.
     */
    private final JobStart start = new JobStart();
    private ActivityController<SettingActivity> controller;
    private SettingActivity settings;
    /**
     * Built only by the invite test and null in the others, hence the null check in tearDown.
     */
    private ActivityController<ShareActivity> share;

    @After
    public void tearDown() {
        // Activities are ended before start.stop(), the share sheet first since it was built last.
        if (share != null) {
            share.pause().stop().destroy();
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        start.stop();
    }

    @Test
    public void rowsOpenTheirPages() throws Exception {
        openSettings();
        settings.findViewById(R.id.setting_battery_toggle).performClick();
        Intent request = next();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        assertEquals("package:com.bradatia", request.getDataString());
        // once the app is on the whitelist, the row opens the list instead
        PowerManager power = (PowerManager) start.application.getSystemService(Context.POWER_SERVICE);
        shadowOf(power).setIgnoringBatteryOptimizations("com.bradatia", true);
        settings.findViewById(R.id.setting_battery_toggle).performClick();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, next().getAction());

        // LinkedHashMap keeps the taps in insertion order, so each next() pops the intent of the
        // row just clicked.
        Map<Integer, String> rows = new LinkedHashMap<>();
        rows.put(R.id.setting_openWindiws, Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        rows.put(R.id.setting_about, AboutActivity.class.getName());
        rows.put(R.id.setting_download, ApplicationDownloadActivity.class.getName());
        rows.put(R.id.setting_help, HelpActivity.class.getName());
        rows.put(R.id.setting_ad, AdPersonalSettingActivity.class.getName());
        for (Map.Entry<Integer, String> row : rows.entrySet()) {
            settings.findViewById(row.getKey()).performClick();
            Intent intent = next();
            // Explicit intents are compared by class name, the implicit overlay-permission intent
            // by its action.
            String opened = intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
            assertEquals(row.getValue(), opened);
        }
    }

    @Test
    public void inviteFriendsSharesTheAppLink() throws Exception {
        openSettings();
        settings.findViewById(R.id.setting_inviteFriends).performClick();
        Intent intent = next();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ActivityManager.LUPINGDASHI_URL, intent.getStringExtra("url"));

        share = Robolectric.buildActivity(ShareActivity.class, intent).setup();
        Screen.tap(share.get().findViewById(R.id.share_wx));
        assertTrue("the sheet closes", share.get().isFinishing());
        // ShareSDK's stand-in reaches no WeChat client
        assertTrue(start.until(() -> "分享失败".equals(latestToast()), 5000));
    }

    @Test
    public void settingsCloseWhileTheFirstRunConsentIsPending() {
        // Built without the later-run setup, so the first-run consent is still pending and the
        // activity finishes during setup.
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        assertTrue(controller.get().isFinishing());
        // without a MainActivity, closing leads back into the app
        Intent intent = start.nextStarted(AppStartActivity.class);
        assertNotNull(intent);
    }

    /**
     * A later run up to MainActivity; the gear of the "My" tab opens the settings.
     */
    private void openSettings() throws Exception {
        start.startServer(s -> { });
        start.laterRun();
        start.launch();
        start.toMain();
        Screen.tap(start.toMyTab().findViewById(R.id.ab_right_settings));
        // Robolectric records the started intent without launching anything, so the activity is
        // built here from that intent.
        Intent intent = start.nextStarted(SettingActivity.class);
        assertNotNull(intent);
        controller = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        settings = controller.get();
        // Lets work the screen started on creation run before rows are clicked.
        start.run(300);
    }

    /**
     * Each row's click must have started exactly the activity read here; a null means the click
     * started nothing.
     */
    private Intent next() {
        Intent intent = shadowOf(start.application).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }
}
