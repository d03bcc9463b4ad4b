/*
 * Runs a service that keeps the screen-recording notification in the foreground while audio is
 * recorded. The static start and stop methods build an intent from the AppManager context and
 * print and swallow any failure. When the service is created it refreshes both notification views,
 * shows the notification and then promotes itself to the foreground with it, so that a start
 * through startForegroundService is met in time.
 */
package com.bradatia.component.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.bradatia.framework.AppManager;
import com.bradatia.logic.screenrecord.RecordingNotificationManager;

public class AudioRecordService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered, so the service is only controlled through start and stop.
        return null;
    }

    public static void start() {
        try {
            Context context = AppManager.getInstance().getContext();
            Intent service = new Intent(context, AudioRecordService.class);
            // From O on it uses startForegroundService, which requires startForeground to be called
            // soon after. onCreate does this.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(service);
            } else {
                context.startService(service);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stop() {
        try {
            Context context = AppManager.getInstance().getContext();
            Intent service = new Intent(context, AudioRecordService.class);
            context.stopService(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("lzr", "AudioRecordService===onCreate====");
        // This must come before _startForeground, which passes the notification field of
        // RecordingNotificationManager, so that field is built first.
        _showNotification();
        _startForeground();
    }

    private void _showNotification() {
        RecordingNotificationManager.getInstance().refreshRemoteViews();
        RecordingNotificationManager.getInstance().refreshRemoteViews2();
        RecordingNotificationManager.getInstance().showNotification();
    }

    private void _startForeground(){
        // 200 is the notification id for the foreground notification, and startForeground does not
        // accept an id of zero.
        startForeground(200,
                RecordingNotificationManager.getInstance().notification);
    }

    private void _stopForeground(){
        stopForeground(true);
    }

    private void _destroyNotification() {
        RecordingNotificationManager.destruction();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only logs; the foreground state and the notification are not cleared from this method.
        Log.e("lzr", "AudioRecordService===onDestroy====");
    }
}
