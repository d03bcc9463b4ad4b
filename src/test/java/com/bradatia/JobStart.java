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
import com.bradatia.data.DataManager;
import com.bradatia.data.model.response.UserProfilePersonalInformationEntity;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.briretra.baselibrary.net.OkHttpMethod;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.StandInServer;

/**
 * The start as a phone runs it, for the job tests of the start-up jobs (as AppStart, which StartTest uses): the
 * stand-in server from a seed whose settings a test may change, a later run (consent given, permissions granted),
 * the splash, the MainActivity it starts. Robolectric only records started activities and services, so this
 * creates them.
 */
public final class JobStart {

    public final Application application = RuntimeEnvironment.getApplication();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    public StandInServer server;
    private int startId;
    private UserProfilePersonalInformationEntity profile;

    public ActivityController<AppStartActivity> splash;
    public ActivityController<MainActivity> main;

    public JobStart() {
        // Parts of the app find the Application through ActivityThread.sCurrentActivityThread, which a phone sets.
        ReflectionHelpers.setStaticField(ActivityThread.class, "sCurrentActivityThread",
                RuntimeEnvironment.getActivityThread());
    }

    /**
     * Starts the stand-in server on a free loopback port from stubs/server/seed.json, changed by the given edit,
     * and points the request layer at it.
     */
    public JobStart startServer(Consumer<JsonObject> edit) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(seed);
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        server = new StandInServer(file);
        server.start(0);
        System.setProperty(OkHttpMethod.SERVER_PROPERTY, server.url());
        return this;
    }

    /**
     * A later run: the permissions the app asks for are granted, the first-run consent was given (the flag
     * WelcomePermissionActivity clears, then initAllSdk, which starts AppStartService); waits until the server's
     * start-up settings are stored.
     */
    public void laterRun() {
        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", Manifest.permission.POST_NOTIFICATIONS);
        NormalPreferences.getInstance().putBoolean("appstartActivityFirstsetup", false);
        AppManager.getInstance().getSeparate().getAppclicationWrapper().initAllSdk();
        until(() -> NormalPreferences.getInstance().getString("initializationSetting") != null
                && NormalPreferences.getInstance().getString("adexternalMessageconfiguration") != null, 10000);
    }

    /**
     * Signs the member in as the app keeps a signed-in member, with the profile the server gives for it.
     */
    public void logIn(String memberId) {
        EventBus.getDefault().register(this);
        try {
            DataManager.userProfilePersonalInformation(memberId, memberId);
            until(() -> profile != null, 10000);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        PreferencesHepler.getInstance().saveLogin(profile.getData());
        PreferencesHepler.getInstance().saveUserProfilePersonalInformation(profile.getData());
    }

    @Subscribe
    public void onMessage(UserProfilePersonalInformationEntity entity) {
        profile = entity;
    }

    /**
     * Launches the splash from the launcher.
     */
    public void launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(application, AppStartActivity.class);
        splash = Robolectric.buildActivity(AppStartActivity.class, launcher).setup();
        run(200);
    }

    /**
     * Waits until the splash has started MainActivity, then creates that MainActivity.
     */
    public void toMain() {
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            step();
            intent = nextStarted(MainActivity.class);
        }
        if (intent == null) {
            throw new AssertionError("the splash did not start MainActivity");
        }
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        if (splash.get().isFinishing()) {
            splash.pause().stop().destroy();
        }
        run(1000);
    }

    /**
     * Taps MainActivity's "My" tab (DiscoverFragment) and returns its view.
     */
    public android.view.View toMyTab() {
        main.get().findViewById(com.bradatia.R.id.bottom_discover).performClick();
        run(300);
        return main.get().discoverFragment.getView();
    }

    /**
     * The next started activity of the given class (skipping others), or null.
     */
    public Intent nextStarted(Class<?> activity) {
        Intent intent;
        while ((intent = shadowOf(application).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && activity.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Runs the main looper in steps of 50 ms while background threads go on, until the condition holds or ms
     * have passed; returns whether it holds.
     */
    public boolean until(BooleanSupplier condition, long ms) {
        for (long t = 0; t < ms && !condition.getAsBoolean(); t += 50) {
            step();
        }
        return condition.getAsBoolean();
    }

    public void run(long ms) {
        for (long t = 0; t < ms; t += 50) {
            step();
        }
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        hostStartedServices();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void stop() {
        if (main != null && !main.get().isDestroyed()) {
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
