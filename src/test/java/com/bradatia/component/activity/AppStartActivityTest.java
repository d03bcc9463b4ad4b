/*
 * Starts AppStartActivity as the launcher entry against a JobStart server whose seed each test
 * edits. Fragment lifecycle callbacks record which splash fragments resume, and in what order. The
 * seed picks the path: launchAds switches on external launch ads with a queue, and launchQueue
 * builds the AdvertisementController JSON that carries it. A member's vipInfo level or an ad queue
 * set without the launch-ad flags leads to LaunchFragment alone, and the start-ad setting with the
 * banner kept by BannerService leads to BannerFragment. Each test waits with start.until for the
 * splash to finish, then checks the fragment order and the next started activity; stop shuts the
 * server down.
 */
package com.bradatia.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bradatia.JobStart;
import com.bradatia.R;
import com.bradatia.component.fragment.BannerFragment;
import com.bradatia.component.fragment.CSJSplashFragment;
import com.bradatia.component.fragment.GDTSplashFragment;
import com.bradatia.component.fragment.HonorSplashFragment;
import com.bradatia.component.fragment.HuaweiSplashFragment;
import com.bradatia.component.fragment.LaunchFragment;
import com.bradatia.component.fragment.OppoSplashFragment;
import com.bradatia.component.fragment.VivoSplashFragment;
import com.bradatia.data.banner.BannerEntity;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 1, the splash ad waterfall: the server's launch-ad queue is shown ad after ad; each stand-in SDK answers
 * "no ad", the splash moves to the next and, with the queue used up, opens MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartActivityTest {

    /**
     * This one helper owns the server, the clock and the started-intent checks for a test; launch
     * also stores the controller in start.splash.
     */
    private final JobStart start = new JobStart();

    @After
    public void stop() {
        start.stop();
    }

    @Test
    public void everyQueuedAdFailsInTurnThenMainActivityOpens() throws IOException {
        // ANZHI adds nothing; HUAWEI goes last, as its fragment reports a failed load the way it reports a closed ad,
        // which ends the queue.
        start.startServer(seed -> launchAds(seed, "GDT", "ANZHI", "CSJ", "OPPO", "VIVO", "HONOR", "HUAWEI"));
        start.laterRun();

        List<Class<?>> shown = new ArrayList<>();
        ActivityController<AppStartActivity> splash = launch(shown);
        // The 10 s bound covers the whole waterfall, with every ad fragment failing in turn before
        // the activity finishes.
        assertTrue("the splash ends", start.until(() -> splash.get().isFinishing(), 10000));

        // The expected list is the queue order with ANZHI dropped, so any extra, missing or
        // reordered fragment fails the equality.
        assertEquals(Arrays.asList(GDTSplashFragment.class, CSJSplashFragment.class, OppoSplashFragment.class,
                VivoSplashFragment.class, HonorSplashFragment.class, HuaweiSplashFragment.class), shown);
        assertNotNull("MainActivity opens after the last ad", start.nextStarted(MainActivity.class));
    }

    @Test
    public void anSvipMemberGetsNoLaunchAds() throws IOException {
        start.startServer(seed -> {
            launchAds(seed, "GDT");
            // This guards the seed: the test relies on the first member being 10001, the one logIn
            // signs in below.
            JsonObject member = seed.getAsJsonArray("members").get(0).getAsJsonObject();
            assertEquals("10001", member.get("id").getAsString());
            // The level is set in the seed before the server starts; with this member signed in,
            // the GDT queue is never reached.
            member.getAsJsonObject("vipInfo").addProperty("level", "3");
        });
        start.laterRun();
        start.logIn("10001");

        List<Class<?>> shown = new ArrayList<>();
        ActivityController<AppStartActivity> splash = launch(shown);
        assertTrue("the splash ends", start.until(() -> splash.get().isFinishing(), 3000));

        assertEquals(Arrays.asList(LaunchFragment.class), shown);
        assertNotNull(start.nextStarted(MainActivity.class));
    }

    @Test
    public void adsSwitchedOffShowTheLaunchPageThenMainActivity() throws IOException {
        // Only the ad queue is set here and initializeLpds stays as seeded, so the launch-ad flags
        // are not switched on and the splash shows LaunchFragment instead of an ad.
        start.startServer(seed -> seed.getAsJsonObject("settings").add("AdvertisementController", launchQueue("GDT")));
        start.laterRun();

        List<Class<?>> shown = new ArrayList<>();
        ActivityController<AppStartActivity> splash = launch(shown);
        // After 1 s of clock the splash must still be up, and the next until allows up to 2 s
        // more; together they bracket the stay the message states.
        start.run(1000);
        assertFalse("the launch page stays 1.5 s", splash.get().isFinishing());
        assertTrue("the splash ends", start.until(() -> splash.get().isFinishing(), 2000));

        assertEquals(Arrays.asList(LaunchFragment.class), shown);
        assertNotNull("LaunchFragment opens MainActivity", start.nextStarted(MainActivity.class));
    }

    @Test
    public void theServersBannerShowsOnTheNextStartAndATapFollowsIt() throws IOException {
        // launch ads on, the own banner only (lpds_private_ad 0, as the seed has it)
        start.startServer(seed -> seed.getAsJsonObject("settings").getAsJsonObject("initializeLpds")
                .getAsJsonObject("advertisement").addProperty("external_start_adver", 1));
        start.laterRun();
        // the start-up's BannerService keeps the server's banner and its picture for the next start
        File picture = LPDSStorageUtil.createLocalFilePath("start_801.png");
        // The wait comes before launch so the kept banner and its picture are already there when
        // the splash reads them.
        assertTrue("the banner picture is kept", start.until(picture::isFile, 10000));

        List<Class<?>> shown = new ArrayList<>();
        ActivityController<AppStartActivity> splash = launch(shown);
        // This is checked right after setup with no waiting, so the banner has to show at once
        // from the kept copy.
        assertEquals(Arrays.asList(BannerFragment.class), shown);
        splash.get().findViewById(R.id.banner_go).performClick();

        Intent web = start.nextStarted(BannerWebActivity.class);
        assertNotNull("the tap follows the banner's link", web);
        assertEquals("http://game.gameportal.example/game/1001",
                ((BannerEntity) web.getSerializableExtra("entity")).getGo_url());
        // The click is reported asynchronously; the server's adClicks setting must gain the key
        // 801, the same id that is in the kept picture's file name.
        assertTrue("the click is sent", start.until(() -> start.server.api().setting("adClicks") != null
                && start.server.api().setting("adClicks").getAsJsonObject().has("801"), 10000));
    }

    /**
     * Launches the splash and records each fragment that its container shows.
     */
    private ActivityController<AppStartActivity> launch(List<Class<?>> shown) {
        // This is a MAIN/LAUNCHER intent aimed at AppStartActivity, as a tap on the launcher icon
        // would send.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(start.application, AppStartActivity.class);
        ActivityController<AppStartActivity> controller = Robolectric.buildActivity(AppStartActivity.class, launcher);
        // The callbacks are registered before setup so fragments resumed during the first
        // lifecycle pass are recorded too; false leaves child fragments out.
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                        shown.add(f.getClass());
                    }
                }, false);
        // setup runs create, start and resume in one call.
        start.splash = controller.setup();
        return controller;
    }

    /**
     * The server's settings with launch ads on, third-party ones in this queue.
     */
    private static void launchAds(JsonObject seed, String... queue) {
        JsonObject settings = seed.getAsJsonObject("settings");
        JsonObject init = settings.getAsJsonObject("initializeLpds");
        // lpds_private_ad is set to 1 as well, so the splash takes the third-party queue; the
        // banner test leaves it at 0 and gets only its own banner.
        init.getAsJsonObject("advertisement").addProperty("external_start_adver", 1);
        init.getAsJsonObject("start_ad").addProperty("lpds_private_ad", 1);
        settings.add("AdvertisementController", launchQueue(queue));
    }

    /**
     * The server's external ad configuration with the launch location "1" and this queue.
     */
    private static JsonObject launchQueue(String... names) {
        // Builds {"advertisting":[{"adver_location_id":"1","list":[{"adQueue":[...]}]}]}. For
        // example, launchQueue("GDT") gives an adQueue of ["GDT"] under the one location.
        JsonArray queue = new JsonArray();
        for (String name : names) {
            queue.add(name);
        }
        JsonObject list = new JsonObject();
        list.add("adQueue", queue);
        JsonArray lists = new JsonArray();
        lists.add(list);
        JsonObject location = new JsonObject();
        location.addProperty("adver_location_id", "1");
        location.add("list", lists);
        JsonArray advertisting = new JsonArray();
        advertisting.add(location);
        JsonObject controller = new JsonObject();
        controller.add("advertisting", advertisting);
        return controller;
    }
}
