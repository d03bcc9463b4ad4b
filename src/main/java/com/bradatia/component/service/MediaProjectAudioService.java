/*
 * Keeps a foreground service running with the screen-recording notification from
 * RecordingNotificationManager. start() uses startForegroundService on Android 8.0 and later,
 * which requires the service to call startForeground soon after starting. onCreate and every
 * onStartCommand therefore refresh the notification views, show the notification and promote the
 * service with notification id 200. stop() stops the service, and onDestroy only calls the base
 * class.
 */
package com.bradatia.component.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.bradatia.framework.AppManager;
import com.bradatia.framework.service.BaseService;
import com.bradatia.logic.screenrecord.RecordingNotificationManager;

public class MediaProjectAudioService extends BaseService {
    public static void start() {
        try {
            Context context = AppManager.getInstance().getContext();
            Intent intent = new Intent(context, MediaProjectAudioService.class);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            // Start failures, such as a refused background start, are only printed, never passed
            // to the caller.
            e.printStackTrace();
        }
    }

    public static void stop() {
        try {
            Context context = AppManager.getInstance().getContext();
            Intent intent = new Intent(context, MediaProjectAudioService.class);
            context.stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        _showNotification();
        _startForeground();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        _showNotification();
        _startForeground();
        // START_STICKY asks the system to recreate the service after it is killed; onStartCommand
        // then runs again and posts the notification once more.
        return START_STICKY;
    }

    private void _showNotification() {
        // 刷新通知栏界面
        RecordingNotificationManager.getInstance().refreshRemoteViews();
        RecordingNotificationManager.getInstance().refreshRemoteViews2();

        RecordingNotificationManager.getInstance().showNotification();
    }

    private void _startForeground() {
        startForeground(200, RecordingNotificationManager.getInstance().notification);
    }

    private void _stopForeground() {
        stopForeground(true);
    }

    private void _destroyNotification() {
        RecordingNotificationManager.destruction();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
