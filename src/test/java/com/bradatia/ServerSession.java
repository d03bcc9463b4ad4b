package com.bradatia;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.count.CountManager;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.response.UserProfilePersonalInformationEntity;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.briretra.baselibrary.net.OkHttpMethod;
import com.briretra.baselibrary.net.RequestExecutor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * For job tests that talk to the server: the stand-in server on a free loopback port (bradatia.server points the
 * request layer at it), a member signed in as the app keeps one, and the main looper run while requests go on in
 * the background.
 */
public final class ServerSession {

    public final StandInServer server;
    private UserProfilePersonalInformationEntity profile;

    public ServerSession() throws IOException {
        // Parts of the app find the Application through ActivityThread.sCurrentActivityThread, which a phone sets.
        ReflectionHelpers.setStaticField(ActivityThread.class, "sCurrentActivityThread",
                RuntimeEnvironment.getActivityThread());
        freeMainThreadPoster();
        // requests that earlier tests queued and no server took: a new process has none
        ((ThreadPoolExecutor) ReflectionHelpers.getStaticField(RequestExecutor.class, "EXECUTOR")).getQueue().clear();
        // initAllSdk makes CountManager's counters, which listen on the bus, once a process: an earlier test's go
        for (Object counter : ((Map<?, ?>) ReflectionHelpers.getField(CountManager.getInstance(), "map")).values()) {
            if (EventBus.getDefault().isRegistered(counter)) {
                EventBus.getDefault().unregister(counter);
            }
        }
        // FileProvider keeps the roots it read, under an earlier test's folders, in a static cache
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        server = new StandInServer(new File("stubs/server/seed.json"));
        server.start(0);
        System.setProperty(OkHttpMethod.SERVER_PROPERTY, server.url());
    }

    /**
     * The default bus of each EventBus (3 for the app, 2 for the request layer) outlives each test, and so does its
     * main-thread poster. When a test ends while the poster waits for its message on the main looper, Robolectric
     * drops that message, and the poster would never deliver again: it starts here empty and idle.
     */
    private static void freeMainThreadPoster() {
        for (Object bus : new Object[]{EventBus.getDefault(), de.greenrobot.event.EventBus.getDefault()}) {
            Object poster = ReflectionHelpers.getField(bus, "mainThreadPoster");
            synchronized (poster) {
                Object queue = ReflectionHelpers.getField(poster, "queue");
                ReflectionHelpers.setField(queue, "head", null);
                ReflectionHelpers.setField(queue, "tail", null);
                ReflectionHelpers.setField(poster, "handlerActive", false);
            }
        }
    }

    /**
     * Signs the member in as the app stores a signed-in member (PreferencesHepler.saveLogin), with the profile the
     * server gives for it; VipManager keeps that profile's VIP state. Returns the stored member.
     */
    public Member logIn(String memberId) {
        VipManager.getInstance();
        EventBus.getDefault().register(this);
        try {
            DataManager.userProfilePersonalInformation(memberId, memberId);
            until(() -> profile != null, 10000);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        if (profile == null || !profile.isResult()) {
            throw new AssertionError("the server gave no profile for " + memberId);
        }
        PreferencesHepler.getInstance().saveLogin(profile.getData());
        PreferencesHepler.getInstance().saveUserProfilePersonalInformation(profile.getData());
        return profile.getData();
    }

    /**
     * A later run: the user agreed to the privacy policy on the first run, after which the app sets this flag and
     * initialises its SDKs and counters (initAllSdk), as every later start does.
     */
    public void laterRun() {
        NormalPreferences.getInstance().putBoolean("appstartActivityFirstsetup", false);
        AppManager.getInstance().getSeparate().getAppclicationWrapper().initAllSdk();
    }

    @Subscribe
    public void onMessage(UserProfilePersonalInformationEntity entity) {
        profile = entity;
    }

    /**
     * Runs the main looper in steps of 50 ms (clock and real time alike, so the app's timers keep pace with the
     * requests) until the condition holds or ms have passed; returns whether it holds.
     */
    public static boolean until(BooleanSupplier condition, long ms) {
        for (long t = 0; t < ms && !condition.getAsBoolean(); t += 50) {
            step();
        }
        return condition.getAsBoolean();
    }

    /**
     * Runs the main looper for ms while background threads go on.
     */
    public static void run(long ms) {
        for (long t = 0; t < ms; t += 50) {
            step();
        }
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The text of the last toast shown (ToastHelper shows its text in a view of its own), or null.
     */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = toast.getView().findViewById(R.id.toast_content);
        return text == null ? null : text.getText().toString();
    }

    public void stop() {
        // EventBus logs a subscriber's exception and goes on: print them, they explain a screen that did not update
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if ("EventBus".equals(item.tag) && item.msg.startsWith("Could not dispatch")) {
                System.out.println("EventBus: " + item.msg);
            }
        }
        PreferencesHepler.getInstance().saveMember_id("");
        System.clearProperty(OkHttpMethod.SERVER_PROPERTY);
        server.stop();
    }
}
