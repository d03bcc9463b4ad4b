package com.bradatia.component.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.sqlite.SQLiteException;
import android.provider.Settings;
import android.widget.TextView;

import com.bradatia.JobStart;
import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.component.DialogManager;
import com.bradatia.component.manager.download.DownLoadSDK;
import com.bradatia.component.manager.download.cloud.LpdsCloudVideoLoadSupport;
import com.bradatia.data.model.entity.Update;
import com.google.gson.Gson;
import com.lorrorex.db.DBUtil;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Job 5, check for an update and install it: the server names a newer version, UpdateDialog offers it, downloads
 * the APK and installs it only when the APK is signed like this app and is newer than this build (320260816).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    private static final Signature OURS = new Signature("3082010a0282010100b1");
    private static final Signature OTHER = new Signature("3082010a0282010100c2");

    private final JobStart start = new JobStart();
    private ShadowPackageManager packages;
    private HttpServer apkHost;
    /**
     * Requests for the APK; only the first gets the file, later ones get 404.
     */
    private final AtomicInteger apkRequests = new AtomicInteger();
    private String apkUrl;

    @Before
    public void setUp() throws Exception {
        freshProcess();
        packages = shadowOf(start.application.getPackageManager());
        packages.getInternalMutablePackageInfo("com.bradatia").signatures = new Signature[]{OURS};
        apkHost = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        apkHost.createContext("/", exchange -> {
            byte[] apk = new byte[8192];
            boolean serve = apkRequests.incrementAndGet() == 1;
            exchange.sendResponseHeaders(serve ? 200 : 404, serve ? apk.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (serve) {
                    out.write(apk);
                }
            }
        });
        apkHost.start();
        apkUrl = "http://127.0.0.1:" + apkHost.getAddress().getPort() + "/lpds_3700.apk";
    }

    /**
     * Each case is a fresh install in a new process; this JVM keeps the download layer's statics from the case
     * before (its task list, the table registration, the first-confirm flag) and its task database.
     */
    private static void freshProcess() throws ClassNotFoundException {
        try {
            DBUtil.getSqlOperate().delete("tb_download", null, null);
        } catch (SQLiteException e) {
            // no task table yet
        }
        ReflectionHelpers.setStaticField(DownLoadSDK.class, "application", null);
        ReflectionHelpers.setStaticField(DownLoadSDK.class, "downLoadWholeImp", ReflectionHelpers.callConstructor(
                Class.forName("com.bradatia.component.manager.download.DownLoadWholeImp")));
        ReflectionHelpers.setField(LpdsCloudVideoLoadSupport.getInstance(), "isInit", false);
        ReflectionHelpers.setStaticField(UpdateDialog.class, "needClearOldTask", true);
    }

    @After
    public void stop() {
        start.stop();
        apkHost.stop(0);
    }

    @Test
    public void newerVersionFromTheServerIsOfferedDownloadedAndInstalled() throws IOException {
        start.startServer(seed -> {
            JsonObject settings = seed.getAsJsonObject("settings");
            JsonObject latest = settings.getAsJsonObject("updateVersion");
            latest.addProperty("version_code", 320260900);
            latest.addProperty("version_str", "3.7.0.0");
            latest.addProperty("change_log", "更快;更稳");
            latest.addProperty("update_url", apkUrl);
        });
        packages.setCanRequestPackageInstalls(false);
        start.laterRun();
        start.launch();
        start.toMain();
        UpdateDialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof UpdateDialog) {
                dialog = (UpdateDialog) shown;
            }
        }
        assertNotNull("MainActivity offers the update", dialog);
        assertTrue(dialog.isShowing());
        assertEquals("3.7.0.0", ((TextView) dialog.findViewById(R.id.update_version)).getText().toString());

        Screen.tap(dialog.findViewById(R.id.update_now));
        assertNotNull("without the install permission its settings page opens",
                nextStartedAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES));
        assertEquals("nothing is downloaded", 0, apkRequests.get());

        packages.setCanRequestPackageInstalls(true);
        String apk = dialog.iTask.getEntity().getFilePath();
        packages.setPackageArchiveInfo(apk, archive(320260900, OURS));
        Screen.tap(dialog.findViewById(R.id.update_now));

        Intent install = waitForInstall();
        assertNotNull("the downloaded APK is installed", install);
        assertTrue(new File(apk).exists());
    }

    @Test
    public void apkSignedByAnotherKeyIsDeletedNotInstalled() {
        UpdateDialog dialog = offer();
        String apk = dialog.iTask.getEntity().getFilePath();
        packages.setPackageArchiveInfo(apk, archive(320260900, OTHER));
        Screen.tap(dialog.findViewById(R.id.update_now));

        assertTrue("the download ends with the task and its file deleted", start.until(() -> deleted(dialog, apk), 10000));
        assertEquals(1, apkRequests.get());
        assertNull(nextInstall());
    }

    @Test
    public void apkNotNewerThanThisBuildIsDeletedNotInstalled() {
        UpdateDialog dialog = offer();
        String apk = dialog.iTask.getEntity().getFilePath();
        packages.setPackageArchiveInfo(apk, archive(320260816, OURS));
        Screen.tap(dialog.findViewById(R.id.update_now));

        assertTrue("the download ends with the task and its file deleted", start.until(() -> deleted(dialog, apk), 10000));
        assertTrue(apkRequests.get() >= 1);
        assertNull(nextInstall());
    }

    @Test
    public void errorAnswerFromTheHostIsNotInstalled() {
        // the host answers 404 to the first request: no installer opens and the download is marked failed
        apkRequests.set(1);
        UpdateDialog dialog = offer();
        String apk = dialog.iTask.getEntity().getFilePath();
        packages.setPackageArchiveInfo(apk, archive(320260900, OURS));
        Screen.tap(dialog.findViewById(R.id.update_now));

        assertTrue("the download ends", start.until(() -> apkRequests.get() == 2 && !dialog.iTask.isRunning()
                && ("下载失败".equals(dialog.iTask.getEntity().getStatus()) || "下载完毕".equals(dialog.iTask.getEntity().getStatus())), 10000));
        assertNull("the error answer is not installed", nextInstall());
        assertEquals("下载失败", dialog.iTask.getEntity().getStatus());
    }

    /**
     * The dialog as MainActivity and SettingFragment show it for an optional update ("U"), with the install
     * permission granted.
     */
    private UpdateDialog offer() {
        packages.setCanRequestPackageInstalls(true);
        shadowOf(start.application).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO);
        LpdsCloudVideoLoadSupport.getInstance().init(); // as MainActivity does when it is created
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Update update = new Gson().fromJson("{\"update_flag\":\"U\",\"version_str\":\"3.7.0.0\",\"change_log\":\"x\","
                + "\"update_url\":\"" + apkUrl + "\"}", Update.class);
        return DialogManager.showUpdateDialog(activity, update, "SettingFragment");
    }

    private static PackageInfo archive(int versionCode, Signature signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.bradatia";
        info.versionCode = versionCode;
        info.versionName = "3.7.0.0";
        info.signatures = new Signature[]{signature};
        return info;
    }

    /**
     * The update task is gone from the download manager (deleted after its download, as checkTaskInstall does).
     */
    /**
     * The task has left the download list and its file is gone (TaskManagerImp.delete removes the file after the
     * task, on the download's thread).
     */
    private static boolean deleted(UpdateDialog dialog, String apk) {
        return DownLoadSDK.getManager().findByCacheTask(dialog.iTask.getEntityId()) == null && !new File(apk).exists();
    }

    /**
     * Waits for the download to end and returns the APK install request, or null.
     */
    private Intent waitForInstall() {
        Intent[] install = new Intent[1];
        start.until(() -> (install[0] = install[0] != null ? install[0] : nextInstall()) != null, 10000);
        return install[0];
    }

    /**
     * The next request to install an APK among the started activities, or null.
     */
    private Intent nextInstall() {
        Intent next;
        while ((next = nextStartedAction(Intent.ACTION_VIEW)) != null) {
            if ("application/vnd.android.package-archive".equals(next.getType())) {
                return next;
            }
        }
        return null;
    }

    private Intent nextStartedAction(String action) {
        Intent intent;
        while ((intent = shadowOf(start.application).getNextStartedActivity()) != null) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }
}
