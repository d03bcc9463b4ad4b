/*
 * Tests the download centre against a local ServerSession or JobStart server, reaching the
 * server's in-memory api fields by reflection. serveGame stores APK bytes under a server path and
 * points the game's downlink at it. The first test downloads through a User JS object, opens the
 * centre, installs and deletes. The other three run a full JobStart start-up through
 * openAfterStart, which waits until the partner app for ad location 1 is recorded and then opens
 * the centre on its first list. forgetGames clears game 1001 before and after each test, because
 * the app's records outlive a test.
 */
package com.bradatia.component.activity;

import static com.bradatia.ServerSession.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatia.JobStart;
import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.component.service.BannerService;
import com.bradatia.data.database.FileDownloaderManager;
import com.bradatia.data.database.GameDownloaderManager;
import com.bradatia.data.download.DownLoadManager;
import com.bradatia.data.download.GameDownLoadManager;
import com.bradatia.logic.js.User;
import com.bradatia.data.restapi.RequestUrl;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

/**
 * Job 50: the download centre ApplicationDownloadActivity. A game a page asked for (job 47) downloads from the
 * server into the app's APK folder; the centre lists it with the install button, which hands the APK to the
 * installer, and deleting it removes the row, the record and the file. The app the start-up keeps with the launch
 * banner is listed with its players and size.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationDownloadActivityTest {

    /**
     * These are the exact bytes the server hands out; the downloaded files are compared with them
     * byte for byte.
     */
    private static final byte[] APK = "stand-in apk of game 1001".getBytes(StandardCharsets.UTF_8);
    private ServerSession session;
    /**
     * Set by the first test and by openAfterStart; tearDown destroys it only when it was set.
     */
    private ActivityController<ApplicationDownloadActivity> centre;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        session.laterRun();
        session.logIn("10002");
        forgetGames();
    }

    @After
    public void tearDown() {
        if (centre != null) {
            centre.pause().stop().destroy();
        }
        forgetGames();
        session.stop();
    }

    /**
     * The app's database and download manager outlive a test here: no game is kept from an earlier one.
     */
    static void forgetGames() {
        GameDownloaderManager.deleteByGameid(1001);
        GameDownLoadManager.getInstance().updateFromDatabase();
    }

    /**
     * The server offers the game's APK for download at its own address (the seed's games have no link); returns the
     * game as the server holds it.
     */
    static JsonObject serveGame(ServerSession session, String id) {
        JsonObject game = null;
        // The scan never stops early, so with duplicate ids the last match wins; if there is no
        // match, game stays null and the assertion fails.
        for (JsonElement e : (JsonArray) ReflectionHelpers.getField(session.server.api(), "games")) {
            if (id.equals(e.getAsJsonObject().get("gameid").getAsString())) {
                game = e.getAsJsonObject();
            }
        }
        assertNotNull(game);
        String path = "/files/games/" + id + ".apk";
        Map<String, byte[]> files = ReflectionHelpers.getField(session.server.api(), "files");
        // The bytes are registered before downlink is set, so the link can be served as soon as
        // the game carries it. For id 1001, the game is served at the server's url plus a path
        // ending in 1001.apk.
        files.put(path, APK);
        game.addProperty("downlink", session.server.url() + path);
        // The object returned is the server's own, so later changes the server makes to it, such
        // as downcnt, can be seen by the caller.
        return game;
    }

    @Test
    public void downloadedGameInstallsAndDeletes() throws Exception {
        JsonObject game = serveGame(session, "1001");
        String link = game.get("downlink").getAsString();
        // The expected file is derived from the link, so the test can wait for the file to appear.
        File apk = LPDSStorageUtil.createApkPath(link);

        // a page's "user" object asks for the game, as ActivityFragment's pages do
        User user = new User(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        // The User object is on EventBus only while the download runs, and the finally block
        // removes it, so a failed wait does not leave it registered on the default bus for later
        // tests.
        EventBus.getDefault().register(user);
        try {
            user.downloadGame("1001");
            assertTrue("downloaded", until(() -> apk.exists(), 10000));
        } finally {
            EventBus.getDefault().unregister(user);
        }
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));

        centre = Robolectric.buildActivity(ApplicationDownloadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplicationDownloadActivity.class)).setup();
        ApplicationDownloadActivity activity = centre.get();
        ListView games = activity.findViewById(R.id.thirdListView);
        // The list fills asynchronously; ServerSession.run(100) then lets the rows lay out before
        // getChildAt(0) reads one.
        assertTrue(until(() -> games.getAdapter().getCount() == 1, 5000));
        ServerSession.run(100);
        View row = games.getChildAt(0);
        assertEquals("星际赛车", ((TextView) row.findViewById(R.id.gamedownload_title)).getText().toString());
        TextView button = row.findViewById(R.id.gamedownload_text);
        assertEquals(activity.getString(R.string.applicationdownload_install), button.getText().toString());

        Screen.tap(button);
        // The installer intent is read from the application's shadow, and only the tail of its
        // data, the APK file name, is checked.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("installer", install);
        assertTrue(String.valueOf(install.getData()), String.valueOf(install.getData()).endsWith(apk.getName()));

        Screen.tap(row.findViewById(R.id.gamedownload_delete));
        // Deleting opens a confirmation dialog, and its right button confirms.
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.deleteapk_right));
        assertTrue("file deleted", until(() -> !apk.exists(), 5000));
        assertNull(GameDownloaderManager.findByGameid(1001));
        assertEquals(0, games.getAdapter().getCount());
        // the partner apps the start-up fetched (BannerService) stay listed above
        assertEquals(View.GONE, activity.findViewById(R.id.thirdContainer).getVisibility());
    }

    @Test
    public void theStartUpsPartnerAppShowsItsPlayersAndSize() throws Exception {
        JobStart start = new JobStart();
        try {
            // The empty edit keeps the server's default seed.
            start.startServer(seed -> { });
            ListView partners = openAfterStart(start);
            // The row is built straight from the adapter, so the check does not depend on the list
            // having laid out its children.
            View partner = partners.getAdapter().getView(0, null, partners);
            assertEquals("1200人在玩\t98M", ((TextView) partner.findViewById(R.id.applicationdownload_mark)).getText().toString());
        } finally {
            start.stop();
        }
    }

    @Test
    public void theAppListOfTheLastStartStaysWhenTheNextStartCannotFetchIt() throws Exception {
        JobStart start = new JobStart();
        try {
            start.startServer(seed -> { });
            openAfterStart(start);
            // After the first start, exactly one partner app is kept.
            assertTrue(start.until(() -> DownLoadManager.getInstance().getAllFeimo().size() == 1, 10000));

            // the next start's BannerService finds the server unable to give the list
            AtomicBoolean asked = new AtomicBoolean();
            // Through the route table, reached by reflection, the handler for the partner-app list
            // is replaced by one that records the request and answers with result false.
            Map<String, Function<Object, JsonObject>> routes = ReflectionHelpers.getField(start.server.api(), "routes");
            // The key is the lower-cased path of the app's own request URL, so it matches whatever
            // host RequestUrl uses.
            routes.put(URI.create(RequestUrl.getInstance().getDownloadApp204()).getPath().toLowerCase(), request -> {
                asked.set(true);
                return JsonParser.parseString("{\"result\":false,\"msg\":\"busy\"}").getAsJsonObject();
            });
            BannerService.startBannerService();
            // Waiting on asked proves the failing answer was served; run(500) then gives the
            // service time to act on it before the kept list is counted.
            assertTrue(start.until(asked::get, 10000));
            start.run(500);
            assertEquals(1, DownLoadManager.getInstance().getAllFeimo().size());
        } finally {
            start.stop();
        }
    }

    @Test
    public void onMobileDataThePartnerAppDownloadsOnlyWhenTheUserAgrees() throws Exception {
        JobStart start = new JobStart();
        try {
            start.startServer(seed -> { });
            // the partner app of the launch banner, its APK at the server's own address
            String path = "/files/apk/1001.apk";
            String link = start.server.url() + path;
            // The partner app's link is pointed at the server before openAfterStart runs the
            // start-up that reads this setting.
            start.server.api().setting("startBanner").getAsJsonObject().addProperty("download_android", link);
            Map<String, byte[]> files = ReflectionHelpers.getField(start.server.api(), "files");
            files.put(path, APK);
            File apk = LPDSStorageUtil.createApkPath(link);
            // on mobile data
            ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // A connected TYPE_MOBILE network is set as active before the centre opens, which is
            // why the download button asks first.
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
            ListView partners = openAfterStart(start);
            start.run(100);

            // 下载 on mobile data asks first: 取消 leaves it, 继续下载 downloads
            Screen.tap(partners.getChildAt(0).findViewById(R.id.applicationdownload_text));
            // The left button declines, so after 1 s the link must not be downloading.
            Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.filedownloader_left));
            start.run(1000);
            assertFalse(DownLoadManager.getInstance().isDownLoading(link));
            Screen.tap(partners.getChildAt(0).findViewById(R.id.applicationdownload_text));
            // The right button accepts, so the file must appear within 10 s.
            Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.filedownloader_right));
            assertTrue("downloaded", start.until(apk::exists, 10000));
            assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
            // Deleting the file keeps it from staying in the app's APK folder for later tests.
            apk.delete();
        } finally {
            start.stop();
        }
    }

    /**
     * The later run's start, then the download centre with the partner app the start-up (BannerService) kept
     */
    private ListView openAfterStart(JobStart start) {
        start.laterRun();
        start.launch();
        start.toMain();
        // A record for ad location 1 shows the start-up has stored the partner app; opening the
        // centre before this could show an empty list.
        assertTrue(start.until(() -> FileDownloaderManager.findByAdLocationId(1) != null, 10000));
        centre = Robolectric.buildActivity(ApplicationDownloadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplicationDownloadActivity.class)).setup();
        ListView partners = centre.get().findViewById(R.id.firstListView);
        // The adapter fills asynchronously, so the count is polled instead of read once.
        assertTrue(start.until(() -> partners.getAdapter().getCount() == 1, 10000));
        return partners;
    }
}
