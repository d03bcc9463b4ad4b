package com.bradatia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.bradatia.component.activity.AppStartActivity;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.framework.AppManager;
import com.briretra.baselibrary.net.OkHttpMethod;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import server.StandInServer;

/**
 * The start as a phone runs it, for StartRun and StartTest: the application (TestMainApplication, behind the
 * signature check) is up; a later run (consent given, permissions granted); the splash AppStartActivity; then the
 * MainActivity it starts. Robolectric only records started activities and services, so this plays the system's
 * part: it creates them.
 */
final class AppStart {

    private final Application application = RuntimeEnvironment.getApplication();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private StandInServer server;
    private int startId;

    ActivityController<AppStartActivity> splash;
    ActivityController<MainActivity> main;

    AppStart() {
        // Parts of the app find the Application through ActivityThread.sCurrentActivityThread (ContextUtil), which a
        // phone sets and Robolectric leaves empty.
        ReflectionHelpers.setStaticField(ActivityThread.class, "sCurrentActivityThread",
                RuntimeEnvironment.getActivityThread());
    }

    /**
     * Uses the server named by -Dbradatia.server; without it, starts the stand-in server on a free loopback port.
     */
    void startServer() throws IOException {
        if (System.getProperty(OkHttpMethod.SERVER_PROPERTY) != null) {
            return;
        }
        server = new StandInServer(new File("stubs/server/seed.json"));
        server.start(0);
        System.setProperty(OkHttpMethod.SERVER_PROPERTY, server.url());
    }

    /**
     * A later run: the user granted the permissions the app asks for, and agreed to the privacy policy on the
     * first run, after which WelcomePermissionActivity sets the flag below and calls initAllSdk() (which starts
     * AppStartService). Waits until the server's start-up settings are stored, as they are on a later run.
     */
    void laterRun() {
        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", Manifest.permission.POST_NOTIFICATIONS);
        NormalPreferences.getInstance().putBoolean("appstartActivityFirstsetup", false);
        AppManager.getInstance().getSeparate().getAppclicationWrapper().initAllSdk();
        for (int i = 0; i < 200 && NormalPreferences.getInstance().getString("initializationSetting") == null; i++) {
            run(50);
        }
    }

    /**
     * Launches the splash and waits until it has started MainActivity (LaunchFragment waits 1.5 s), then creates
     * that MainActivity.
     */
    void launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(application, AppStartActivity.class);
        splash = Robolectric.buildActivity(AppStartActivity.class, launcher).setup();
        run(200);
    }

    void toMain() {
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            run(50);
            intent = nextStarted(MainActivity.class);
        }
        if (intent == null) {
            throw new AssertionError("the splash did not start MainActivity");
        }
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        run(1000);
    }

    /**
     * Lets the main looper run for ms of clock time while background threads (requests, services) go on.
     */
    void run(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            hostStartedServices();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    void stop() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        if (splash != null && !splash.get().isDestroyed()) {
            splash.pause().stop().destroy();
        }
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        if (server != null) {
            System.clearProperty(OkHttpMethod.SERVER_PROPERTY);
            server.stop();
        }
    }

    private Intent nextStarted(Class<?> activity) {
        Intent intent;
        while ((intent = shadowOf(application).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && activity.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Creates each service the app started (once) and delivers every start to it.
     */
    private void hostStartedServices() {
        Intent intent;
        while ((intent = shadowOf(application).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                services.put(name, service);
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }
}
