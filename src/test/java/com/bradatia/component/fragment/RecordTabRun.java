package com.bradatia.component.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.data.model.configuration.RecordingSetting;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.logic.floatview.FloatViewManager;
import com.bradatia.logic.floatview.FloatWindowManager;
import com.bradatia.logic.screenrecord.RecordingNotificationManager;
import com.bradatia.logic.screenrecord.RecordingService;
import com.briretra.screenrecordlib.RecordingManager;
import com.briretra.screenrecordlib.record.record50.EncodingService;
import com.briretra.screenrecordlib.record.record50.ScreenRecordActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * For the recording job tests: a later run of a fresh process (the stand-in server, the permissions granted, the
 * start-up settings stored), MainActivity on its record tab, and the system's part: the services and activities the
 * app starts are created here, and the capture consent is answered.
 */
public final class RecordTabRun {

    public final Application app = RuntimeEnvironment.getApplication();
    public final ServerSession session;
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final List<ActivityController<?>> activities = new ArrayList<>();
    private final List<Intent> started = new ArrayList<>();
    private int startId;
    public ActivityController<MainActivity> main;

    public RecordTabRun() throws IOException {
        session = new ServerSession();
        // What a new process starts with; these are static and outlive a test in the test JVM.
        ReflectionHelpers.setStaticField(PreferencesHepler.class, "instance", null);
        ScreenRecordActivity.isFirstStart.set(true);
        ReflectionHelpers.setStaticField(FloatViewManager.class, "instance", null);
        ReflectionHelpers.setStaticField(RecordingNotificationManager.class, "instance", null);
        ReflectionHelpers.setStaticField(RecordingService.class, "countingDown", false);
        ReflectionHelpers.setField(EncodingService.getInstance(), "mediaProjection", null);
        ReflectionHelpers.setField(EncodingService.getInstance(), "resultData", null);
        for (String field : new String[]{"smallWindow", "mCompletedWindow", "mWindowManager"}) {
            ReflectionHelpers.setStaticField(FloatWindowManager.class, field, null);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", Manifest.permission.POST_NOTIFICATIONS);
        // A fresh install's recording settings, stored: unstored, PreferencesHepler hands out the shared
        // RecordingSetting.DEFAULT, which its callers change (and so would carry one test's choices into the next).
        PreferencesHepler.getInstance().saveRecordingSetting(new RecordingSetting());
        // the first run's consent is given; initAllSdk starts AppStartService, which stores the server's settings
        NormalPreferences.getInstance().putBoolean("appstartActivityFirstsetup", false);
        AppManager.getInstance().getSeparate().getAppclicationWrapper().initAllSdk();
        until(() -> NormalPreferences.getInstance().getString("initializationSetting") != null, 10000);
    }

    public MainActivity openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        run(1000);
        return main.get();
    }

    /**
     * The record button of the record tab, pressed for the first recording of the process: MainActivity takes the
     * app through the capture consent (answered "start now"), then presses the button again itself.
     */
    public void pressRecord() {
        Screen.tap(main.get().mScreenRecordHwFragment.getView().findViewById(R.id.screenrecord_portrait_start));
        deliverToMain();
        run(600);
        consent();
        run(100);
        deliverToMain();
        run(600);
    }

    /**
     * Hands the next MainActivity start the app made to the running MainActivity (singleTask), as onNewIntent.
     */
    public void deliverToMain() {
        Intent intent = nextStarted(MainActivity.class);
        if (intent == null) {
            throw new AssertionError("MainActivity was not started again");
        }
        main.newIntent(intent);
    }

    /**
     * Creates the activity of the next start of it the app made, as the system would.
     */
    public <T extends Activity> T open(Class<T> type) {
        Intent intent = nextStarted(type);
        if (intent == null) {
            throw new AssertionError(type.getSimpleName() + " was not started");
        }
        return start(type, intent);
    }

    /**
     * Creates the activity for the intent, as the system would.
     */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> activity = Robolectric.buildActivity(type, intent).setup();
        activities.add(activity);
        run(300);
        return activity.get();
    }

    /**
     * A tap on the row at the position of a list (in a dialog or popup, laid out here if its window was not).
     */
    public static void clickItem(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /**
     * The row at the position of a list, laid out here if its window was not.
     */
    public static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 480, list.getMeasuredHeight());
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The view with the id in any window (used for popups and overlays, which the activity does not hold).
     */
    public <T extends View> T inWindows(int id) {
        for (View window : windows()) {
            T view = window.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * The system's screen-capture consent, answered "start now".
     */
    public void consent() {
        Intent intent = nextStarted(ScreenRecordActivity.class);
        if (intent == null) {
            throw new AssertionError("ScreenRecordActivity was not opened");
        }
        ActivityController<ScreenRecordActivity> activity = Robolectric.buildActivity(ScreenRecordActivity.class, intent).create();
        activities.add(activity);
        Intent capture = shadowOf(activity.get()).getNextStartedActivityForResult().intent;
        shadowOf(activity.get()).receiveResult(capture, Activity.RESULT_OK, new Intent());
    }

    /**
     * Takes the first start of the given activity the app made and not yet taken.
     */
    public Intent nextStarted(Class<?> activity) {
        return nextStarted(intent -> intent.getComponent() != null
                && activity.getName().equals(intent.getComponent().getClassName()));
    }

    /**
     * Takes the first start of an activity the app made, not yet taken, that the intent matches.
     */
    public Intent nextStarted(Predicate<Intent> which) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            started.add(intent);
        }
        for (Intent next : started) {
            if (which.test(next)) {
                started.remove(next);
                return next;
            }
        }
        return null;
    }

    /**
     * The root views of all windows on the screen: the activities', dialogs', popups' and the app's overlays.
     */
    public List<View> windows() {
        WindowManager windowManager = (WindowManager) app.getSystemService(Application.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    /**
     * The window of the given view class (an overlay), or null.
     */
    public <T extends View> T window(Class<T> type) {
        for (View view : windows()) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        return null;
    }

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

    /**
     * 50 ms of the main looper's clock, while background threads (requests, the encoder) go on.
     */
    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        hostStartedServices();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Creates each service the app started (once) and delivers every start to it.
     */
    private void hostStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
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

    public void stop() {
        // a recording left running would go on into the next test
        if (RecordingManager.getInstance().isRecording()) {
            RecordingService.stopScreenRecord();
        }
        until(() -> !EncodingService.getInstance().getIsStartRecord().get(), 5000);
        if (main != null) {
            main.pause().stop().destroy();
        }
        for (ActivityController<?> activity : activities) {
            if (!activity.get().isDestroyed()) {
                activity.destroy();
            }
        }
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        // the overlays would outlive the test (their managers are static)
        FloatViewManager.getInstance().hideView();
        FloatWindowManager.getInstance().removeSmallWindow(app);
        FloatWindowManager.getInstance().removeCompletedWindow(app);
        ReflectionHelpers.setStaticField(FloatViewManager.class, "instance", null);
        // a capture permission granted here and not used would serve the next test's recording
        ReflectionHelpers.setField(EncodingService.getInstance(), "mediaProjection", null);
        session.stop();
    }
}
