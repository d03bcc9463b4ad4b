/*
 * Installs itself as the default uncaught-exception handler and keeps the main thread's message
 * loop running after a crash on it. Each handled Throwable is logged and, when logPath is set, its
 * stack trace is written to a timestamped file. A toast follows when RestartUtils reports status
 * 2, and then the current activity is closed. init() must be called once, after setLogPath if file
 * logs are wanted. The previous default handler that init() saves is consulted only for a null
 * Throwable.
 */
package com.briretra.baselibrary.utils;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.briretra.baselibrary.manager.AppManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppExceptionHandler implements Thread.UncaughtExceptionHandler {

  public static final String ERROR_MSG = "error_msg";
  private final String TAG = getClass().getSimpleName();
  private static AppExceptionHandler sInstance;
  private Thread.UncaughtExceptionHandler mDefaultHandler;
  private String logPath;

  private AppExceptionHandler() {

  }

  public static AppExceptionHandler getInstance() {
    if (sInstance == null)
      sInstance = new AppExceptionHandler();
    return sInstance;
  }

  public void init() {
    mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);
    // 在主线程中重新运行消息循环，捕获主线程异常后继续运行
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        while (true) {
          try {
            Looper.loop();
          } catch (Throwable e) {
            LogUtils.e(e);
            uncaughtException(Looper.getMainLooper().getThread(), e);
          }
        }
      }
    });
  }

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    // handleException returns false only for a null Throwable, so the saved default handler sees
    // only that case. Every non-null exception is absorbed here.
    if (!handleException(ex)) {
      mDefaultHandler.uncaughtException(thread, ex);
    } else {

      // Closes the activity that was current when the crash occurred.
      AppManager.getInstance().removeCurrentActivity();
      System.gc();

    }
  }

  private boolean handleException(Throwable ex) {
    if (ex == null) {
      return false;
    }
    if (ex != null) {
      LogUtils.e(TAG, "{" + ex.getMessage() + "}");
      // Without setLogPath the file step is skipped and the exception is only logged.
      if (!TextUtils.isEmpty(logPath)) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
        String str = sd.format(new Date(System.currentTimeMillis()));
        // The name has one-second resolution, so two crashes in the same second write to the same
        // file and the second one truncates it. Write errors are logged.
        File f = new File(logPath + File.separator + "log_" + str + ".txt");
        FileOutputStream fos = null;
        try {
          f.createNewFile();
          fos = new FileOutputStream(f);
          String content = Log.getStackTraceString(ex);
          fos.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
          LogUtils.e(e);
        } finally {
          if (fos != null) {
            try {
              fos.close();
            } catch (IOException e) {
              LogUtils.e(e);
            }
          }
        }
      }
    }
    // This thread only posts the toast and ends. handleException returns true without waiting for
    // it.
    new Thread() {
      @Override
      public void run() {


        // Toast needs a Looper on the calling thread, so this worker posts it to the main
        // thread's Looper.
        if (RestartUtils.getInstance().getAppStatus() == 2) {
          new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
              Toast.makeText(AppManager.getInstance().getContext(), "很抱歉，程序出现了一点问题~", Toast.LENGTH_SHORT).show();
            }
          });
        }
      }
    }.start();

    return true;
  }

  @Deprecated
  private void restartApp(String errorMsg) {
    Application app = AppManager.getInstance().getApplication();
    Intent intent = new Intent(app, AppManager.getInstance().getMainActivity().getClass());
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (errorMsg != null) {
      intent.putExtra(ERROR_MSG, errorMsg);
    }

    PendingIntent restartIntent = PendingIntent.getActivities(app, 0, new Intent[]{intent}, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    AlarmManager mgr = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    mgr.set(AlarmManager.RTC, System.currentTimeMillis(), restartIntent);
  }

  public void setLogPath(String path) {
    this.logPath = path;
  }
}
