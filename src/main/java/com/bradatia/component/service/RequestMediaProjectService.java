/*
 * Starts and stops a foreground service through the context held by AppManager. When created, the
 * service has RecordingNotificationManager refresh both sets of remote views and show its
 * notification, then enters the foreground under id 200 with that manager's notification object.
 * Both static entry points catch any exception and print its stack trace instead of passing it to
 * the caller.
 */
package com.bradatia.component.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.bradatia.framework.AppManager;
import com.bradatia.framework.service.BaseService;
import com.bradatia.logic.screenrecord.RecordingNotificationManager;

public class RequestMediaProjectService extends BaseService {

  /**
   * 启动录屏服务
   */
  public static void start() {
    try {
      Context ctx = AppManager.getInstance().getContext();
      Intent intent = new Intent(ctx, RequestMediaProjectService.class);
      // O and newer go through startForegroundService; older releases use
      // startService.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
        ctx.startForegroundService(intent);
      }else {
        ctx.startService(intent);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 录屏服务停止
   */
  public static void stop() {
    try {
      Context ctx = AppManager.getInstance().getContext();
      Intent intent = new Intent(ctx, RequestMediaProjectService.class);
      // Stopping a service that is not running does nothing, so stop() may be called repeatedly.
      ctx.stopService(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  @Override
  public IBinder onBind(Intent intent) {
    // Returns null, so this service can only be started and stopped and cannot be bound.
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // The notification is refreshed and shown before _startForeground, which reads the
    // notification field of that same manager.
    _showNotification();
    _startForeground();
  }

  /**
   *  通知栏显示
   */
  private void _showNotification() {
    RecordingNotificationManager.getInstance().refreshRemoteViews();
    RecordingNotificationManager.getInstance().refreshRemoteViews2();
    RecordingNotificationManager.getInstance().showNotification();
  }

  private void _startForeground() {
    startForeground(200,RecordingNotificationManager.getInstance().notification);
  }

  /**
   * 是否清楚notification
   */
  private void _stopForeground() {
    // Passing true also removes the notification when the service leaves the foreground state.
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
