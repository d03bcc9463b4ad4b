package com.bradatia.component.application;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bradatia.component.commander.ISeparate;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Application 基类: registers the application with both AppManagers, and catches uncaught
 * exceptions to write their stack trace to files/crash before the default handler ends the
 * process.
 */
public abstract class CrashApplication extends Application implements Thread.UncaughtExceptionHandler {
    protected final String tag = this.getClass().getSimpleName();

    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * The split-out parts of the app (helpers, wrapper, partner, lifecycle, login ways).
     */
    public abstract ISeparate getSeparate();

    /**
     * Runs before any content provider or onCreate, so AppManager's context is there for every
     * class initialiser that reads it.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppManager.getInstance().setApplication(this);
        // The library's request layer starts its service through its own AppManager.
        com.briretra.baselibrary.manager.AppManager.getInstance().setApplication(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(tag, "uncaughtException: thread=" + thread.getName(), ex);
        saveCrash(ex);
        // On a device the platform handler is always there: it reports the crash and ends the
        // process.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * One file per crash, named by time, e.g. files/crash/crash_2024-01-02-03-04-05.txt. Write
     * errors are printed and ignored.
     */
    private void saveCrash(Throwable ex) {
        try {
            File dir = new File(getFilesDir(), "crash");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date());
            FileOutputStream out = new FileOutputStream(new File(dir, "crash_" + time + ".txt"));
            try {
                out.write(Log.getStackTraceString(ex).getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * InputMethodManager keeps the last focused views in these fields; any that still belongs to
     * the destroyed activity is cleared so the activity can be collected.
     */
    public static void fixInputMethodManagerLeak(BaseActivity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] names = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        for (String name : names) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View && ((View) value).getContext() == activity) {
                    field.set(imm, null);
                }
            } catch (Throwable e) {
                // The field is absent or hidden on this Android version: nothing to clear.
            }
        }
    }
}
