/*
 * Shows an ongoing download-progress notification built from a custom RemoteViews layout, keeps it
 * updated, and cancels the download when it is tapped. The singleton's constructor registers a
 * receiver for ACTION_BUTTON. showNotification must run first to build the views and the
 * Notification; updateNotification then rewrites the texts and reposts it under id 1. A tap on the
 * layout root broadcasts to the receiver, which cancels the download and calls destroy. destroy
 * clears the notifications, unregisters the receiver and drops the singleton.
 */
package com.bradatia.data.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.briretra.medialib.utils.LogUtils;
import com.bradatia.R;
import com.bradatia.framework.AppManager;
import com.bradatia.utils.ScreenUtil;

/**
 * 进度处理器
 */

public class ApkDownLoadNotificationManager {

    private static final String TAG = ApkDownLoadNotificationManager.class.getSimpleName();

    private static ApkDownLoadNotificationManager instance;
    private Notification notification;
    private NotificationManager manager;
    private RemoteViews remoteViews;

    private Context context;

    /**
     * refreshRemoteViews counts its calls here only until the first one, so the logo image is set
     * once per instance.
     */
    private int time = 0;
    /**
     * 成功下载
     */
    public static final String STATUS_SUCCESS = "下载成功";
    /**
     * 下载失败
     */
    public static final String STATUS_FAILED = "下载失败";
    /**
     * 正在下载
     */
    public static final String STATUS_DOWNLOADING = "录屏大师下载中...";
    /**
     * This channel id is used both to create the channel and in setChannelId, so the two must
     * match for the notification to use this channel on Android 8.0 and later.
     */
    private String ID = "0x133";

    private static final String ACTION_BUTTON = "com.bradatia.ApkDownLoadNotificationManager";
    private static final String EXTRA_BUTTON = "extraButton";
    private static final int EXTRA_BUTTON_LOGO = 1;
    private static final int EXTRA_BUTTON_TEXT = 2;
    private static final int EXTRA_BUTTON_ROOT = 10;

    public static ApkDownLoadNotificationManager getInstance() {
        if (instance == null) {
            synchronized (ApkDownLoadNotificationManager.class) {
                if (instance == null) {
                    instance = new ApkDownLoadNotificationManager();
                }
            }
        }
        return instance;
    }

    /**
     * The receiver is registered here, so every new instance listens again, including one built by
     * getInstance after destroy.
     */
    private ApkDownLoadNotificationManager() {
        LogUtils.d(TAG);
        this.context = AppManager.getInstance().getContext();
        context.getApplicationContext();
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        registerReceiver();
    }

    /**
     * 展示通知进度条
     */
    public void showNotification() {
        if (remoteViews == null) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_downloadingnotification);
        }
        if (remoteViews == null) return;
        int p = ScreenUtil.dp2px(5);
        remoteViews.setViewPadding(R.id.root, 0, p, 0, p);

        Intent buttonIntent = new Intent();
        buttonIntent.setAction(ACTION_BUTTON);
        // Limiting the broadcast to this app's package keeps it from reaching receivers in other
        // apps.
        buttonIntent.setPackage(context.getPackageName());

        buttonIntent.putExtra(EXTRA_BUTTON, EXTRA_BUTTON_LOGO);
        // Each click target gets its own request code (1, 2, 10). PendingIntents whose Intents
        // differ only in extras would otherwise be one and the same, and FLAG_UPDATE_CURRENT would
        // leave every view sending the last extra put, EXTRA_BUTTON_ROOT.
        PendingIntent intent_logo = PendingIntent.getBroadcast(context, EXTRA_BUTTON_LOGO, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.downloadingnotification_logo, intent_logo);

        buttonIntent.putExtra(EXTRA_BUTTON, EXTRA_BUTTON_TEXT);
        PendingIntent intent_text = PendingIntent.getBroadcast(context, EXTRA_BUTTON_TEXT, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.downloadingnotification_text, intent_text);

        buttonIntent.putExtra(EXTRA_BUTTON, EXTRA_BUTTON_ROOT);
        PendingIntent root_text = PendingIntent.getBroadcast(context, EXTRA_BUTTON_ROOT, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.root, root_text);



        //点击的事件处理
        Intent buttonIntent3 = new Intent();
        PendingIntent pendingButtonIntent3 = PendingIntent.getActivity(context, 1, buttonIntent3, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The title and "0%" are filled in before the notification is built, because the
        // notification shows these views.
        refreshRemoteViews(remoteViews, STATUS_DOWNLOADING, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        notification = new NotificationCompat.Builder(context)
                .setContent(remoteViews).setContentIntent(pendingButtonIntent3)
                .setWhen(System.currentTimeMillis()).setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(true).setSmallIcon(R.drawable.ic_logo)
                .setChannelId(ID)
                .build();
        // This assignment replaces the flags the builder set with only FLAG_ONGOING_EVENT.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // Later updateNotification calls post under the same id 1, so they replace this
        // notification rather than add another.
        manager.notify(1, notification);
    }


    //安卓8.0开始需要创建通知渠道
    public void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "download";
            // 通知的重要程度
            int importance = NotificationManager.IMPORTANCE_LOW;
            // Creating a channel whose id already exists does not change its importance, so
            // IMPORTANCE_LOW applies only on the first registration.
            NotificationChannel notificationChannel = new NotificationChannel(ID, channelName, importance);

            notificationChannel.enableLights(true);//是否开启指示灯
            notificationChannel.enableVibration(true);//是否允许震动
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            manager.createNotificationChannel(notificationChannel);
        }
    }

    private void refreshRemoteViews(RemoteViews view, String title, int percent) {
        if (time == 0) {
            time++;
            view.setImageViewResource(R.id.downloadingnotification_logo, R.drawable.ic_logo);
        }
        view.setTextViewText(R.id.downloadingnotification_title, title);
        // percent is shown as it is, so 42 becomes "42%"; nothing here clamps it to 0-100.
        view.setTextViewText(R.id.downloadingnotification_text, percent + "%");
        view.setTextViewText(R.id.downloadingnotification_content, "点击取消下载");
    }

    /**
     * 更新通知栏
     *
     * @param percent 0-100
     * @param title
     */
    public void updateNotification(int percent, String title) {
        // Until showNotification has run on this instance there are no views, so updates are
        // dropped. After destroy, getInstance returns a new instance for which this holds again.
        if (remoteViews == null) return;
        refreshRemoteViews(remoteViews, title, percent);
        manager.notify(1, notification);
    }

    public void destroy() {
        // cancelAll removes every notification this app posted, not only id 1.
        manager.cancelAll();
        if (receiver != null) {
            // Unregistering a receiver that is no longer registered throws, which happens if
            // destroy runs twice on one instance, so the error is only printed.
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        instance = null;
    }


    private ApkDownLoadReceiver receiver;

    /**
     * 注册广播
     */
    private void registerReceiver() {
        receiver = new ApkDownLoadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_BUTTON);
        // When AppManager reports Android 14, the receiver is registered as not exported. Then
        // only broadcasts from this app, such as its own PendingIntents, reach it.
        if (AppManager.getInstance().isAndroid14()) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * 广播接收者
     */
    private class ApkDownLoadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A missing extra reads as 0, which matches no case and is ignored; logo and text
            // clicks only log.
            int extraButton = intent.getIntExtra(EXTRA_BUTTON, 0);
            if (action.equals(ACTION_BUTTON)) {
                switch (extraButton) {
                    case EXTRA_BUTTON_LOGO: {
                        Log.i(TAG, "EXTRA_BUTTON_LOGO");
                    }
                    break;
                    case EXTRA_BUTTON_TEXT: {
                        Log.i(TAG, "EXTRA_BUTTON_TEXT");
                    }
                    break;
                    case EXTRA_BUTTON_ROOT: {
                        Log.i(TAG, "EXTRA_BUTTON_ROOT");
                        // A root click stops every call tagged TAG_DOWNLOAD, then destroy removes
                        // the notification and the receiver.
                        ApkDownLoadManager.getInstance().cancel(ApkDownLoadManager.TAG_DOWNLOAD);
                        destroy();
                    }
                    break;
                }
            }
        }
    }



}
