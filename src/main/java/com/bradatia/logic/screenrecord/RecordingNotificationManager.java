/*
 * Builds the ongoing recording notification from custom RemoteViews whose title, timer and buttons
 * follow RecordingManager's state at the moment they are built. Button taps become PendingIntents
 * to RecordingService, and tapping the body opens MainActivity. Views and notification are held in
 * fields, so a state change shows only after the views are refreshed and showNotification runs
 * again. destruction cancels the notification and drops the singleton, so the next getInstance
 * starts over.
 */
package com.bradatia.logic.screenrecord;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bradatia.R;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.framework.AppManager;
import com.briretra.screenrecordlib.RecordingManager;

/**
 * 录屏通知栏（常驻，id 200）：显示录制状态和时长，带开始/暂停/继续和结束按钮，按钮交给 RecordingService。
 * 先 refreshRemoteViews（收起时的视图）和 refreshRemoteViews2（展开时的视图），再 showNotification。
 */
public class RecordingNotificationManager {

    public static final int NOTIFICATION_ID = 200;
    private static final String CHANNEL_ID = "recording";

    private static RecordingNotificationManager instance;

    public static RecordingNotificationManager getInstance() {
        if (instance == null) {
            // Double-checked lock so only one instance is built when threads race on the first
            // call.
            synchronized (RecordingNotificationManager.class) {
                if (instance == null) {
                    instance = new RecordingNotificationManager();
                }
            }
        }
        return instance;
    }

    /**
     * 取消通知并丢弃实例
     */
    public static void destruction() {
        if (instance != null) {
            // Cancelling by the fixed id removes whatever showNotification last posted.
            instance.notificationManager.cancel(NOTIFICATION_ID);
            instance = null;
        }
    }

    private final Context context;
    private final NotificationManager notificationManager;
    private RemoteViews remoteViews;
    private RemoteViews remoteViews2;
    /**
     * Replaced on every showNotification.
     */
    public Notification notification;

    private RecordingNotificationManager() {
        context = AppManager.getInstance().getContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance posts without sound; recreating a channel that already exists, on a
            // later instance, does not add a second one.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "录屏", NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * 收起时的视图
     */
    public void refreshRemoteViews() {
        // A new RemoteViews starts from the layout each time instead of carrying over earlier
        // changes; fill relies on this because it never sets the timer or stop button back to
        // visible.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_recording);
        fill(remoteViews);
    }

    /**
     * 展开时的视图
     */
    public void refreshRemoteViews2() {
        // Same layout and content as the collapsed view.
        remoteViews2 = new RemoteViews(context.getPackageName(), R.layout.notification_recording);
        fill(remoteViews2);
    }

    private void fill(RemoteViews views) {
        RecordingManager manager = RecordingManager.getInstance();
        String title;
        // Not recording is checked first, so a paused flag without a recording still shows the
        // start prompt.
        if (!manager.isRecording()) {
            title = "点击开始录屏";
        } else if (manager.isPausing()) {
            title = "录屏已暂停";
        } else {
            title = "正在录屏";
        }
        views.setTextViewText(R.id.notification_recording_title, title);
        // 计时由 Chronometer 自己走，暂停和未录制时停住
        long base = SystemClock.elapsedRealtime() - manager.secs() * 1000;
        views.setChronometer(R.id.notification_recording_time, base, null, manager.isRecording() && !manager.isPausing());
        if (manager.isRecording()) {
            views.setImageViewResource(R.id.notification_recording_toggle,
                    manager.isPausing() ? R.drawable.screenrecord_resume_btn : R.drawable.screenrecord_pause_btn_hw);
            // The same ACTION_PAUSE intent is sent whether the icon shows pause or resume.
            views.setOnClickPendingIntent(R.id.notification_recording_toggle, serviceIntent(RecordingService.ACTION_PAUSE, 1));
        } else {
            // 未录制时只有开始按钮，不显示时长和结束
            views.setImageViewResource(R.id.notification_recording_toggle, R.drawable.screenrecord_start_btn_hw);
            views.setOnClickPendingIntent(R.id.notification_recording_toggle, serviceIntent(RecordingService.ACTION_START, 2));
            views.setViewVisibility(R.id.notification_recording_time, View.GONE);
            views.setViewVisibility(R.id.notification_recording_stop, View.GONE);
        }
        // Set in both states, though the stop button is hidden while not recording.
        views.setOnClickPendingIntent(R.id.notification_recording_stop, serviceIntent(RecordingService.ACTION_STOP, 3));
    }

    private PendingIntent serviceIntent(String action, int requestCode) {
        Intent intent = new Intent(context, RecordingService.class);
        intent.setAction(action);
        // Each button has its own request code; FLAG_UPDATE_CURRENT refreshes an existing
        // PendingIntent, and Android 12 requires a mutability flag such as FLAG_IMMUTABLE.
        return PendingIntent.getService(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void showNotification() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // setOngoing keeps it from being swiped away, and setOnlyAlertOnce keeps later reposts
        // under the same id silent.
        notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_logo)
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews2)
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
        // Posting again under NOTIFICATION_ID updates the existing notification in place.
        notificationManager.notify(NOTIFICATION_ID, notification);
    }
}
