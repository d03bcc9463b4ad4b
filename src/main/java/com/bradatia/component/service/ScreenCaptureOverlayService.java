/*
 * Runs a foreground service that places a full-screen ScreenCaptureOverlayView over other apps so
 * the user can pick a rectangle of the screen. Callers drive it with start intents whose action is
 * SHOW_OVERLAY or HIDE_OVERLAY, and each start first posts the low-importance foreground
 * notification again. When the view reports a selection, the rectangle is clamped to the display.
 * A rectangle with either side under 50 px is rejected with a toast; otherwise it is sent as a
 * CAPTURE_AREA_SELECTED broadcast, limited to this package, with x, y, width and height extras.
 * Selection, cancel and onDestroy each go through hideOverlay, which removes the view and stops
 * the service.
 */
package com.bradatia.component.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import com.hjq.toast.ToastUtils;
import com.bradatia.component.view.ScreenCaptureOverlayView;

public class ScreenCaptureOverlayService extends Service {

  /**
   * Every onStartCommand passes this same id to startForeground, so the earlier notification is
   * replaced rather than added to.
   */
  private static final int NOTIFICATION_ID = 1001;
  public static final String ACTION_SHOW_OVERLAY = "SHOW_OVERLAY";
  public static final String ACTION_HIDE_OVERLAY = "HIDE_OVERLAY";

  private WindowManager windowManager;
  private ScreenCaptureOverlayView overlayView;
  /**
   * Window layout for the overlay; it is rebuilt on each successful showOverlay.
   */
  private WindowManager.LayoutParams params;

  @Override
  public void onCreate() {
    super.onCreate();
    windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    // The channel is created here, before any start command, because on O and newer the
    // notification posted in onStartCommand must name a channel that already exists.
    createNotificationChannel();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // 显示前台通知
    startForeground(NOTIFICATION_ID, createNotification());

    // A null intent or an action other than the two constants leaves the service in the foreground
    // and does not touch the overlay.
    if (intent != null) {
      String action = intent.getAction();
      if (ACTION_SHOW_OVERLAY.equals(action)) {
        showOverlay();
      } else if (ACTION_HIDE_OVERLAY.equals(action)) {
        hideOverlay();
      }
    }

    // The system will not recreate the service after killing it, so a lost overlay is not restored
    // on its own.
    return START_NOT_STICKY;
  }

  private void createNotificationChannel() {
    // NotificationChannel exists only on O and newer; on older releases NotificationCompat ignores
    // the channel id given to the builder.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel = new NotificationChannel(
              "screen_capture_channel",
              "\u5c4f\u5e55\u5f55\u5236\u670d\u52a1",
              NotificationManager.IMPORTANCE_LOW
      );
      channel.setDescription("\u7528\u4e8e\u5c4f\u5e55\u533a\u57df\u9009\u62e9");
      NotificationManager manager = getSystemService(NotificationManager.class);
      manager.createNotificationChannel(channel);
    }
  }

  private Notification createNotification() {
    return new NotificationCompat.Builder(this, "screen_capture_channel")
            .setContentTitle("\u533a\u57df\u9009\u62e9\u4e2d")
            .setContentText("\u6b63\u5728\u8fdb\u884c\u5c4f\u5e55\u533a\u57df\u9009\u62e9...")
            .setSmallIcon(android.R.drawable.ic_menu_camera)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build();
  }

  private void showOverlay() {
    // Guards against a second SHOW_OVERLAY attaching a duplicate window while one is already
    // showing.
    if (overlayView != null) return;

    overlayView = new ScreenCaptureOverlayView(this);
    overlayView.setOnCaptureAreaSelectedListener(new ScreenCaptureOverlayView.OnCaptureAreaSelectedListener() {
      @Override
      public void onAreaSelected(int x, int y, int width, int height) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        // Only the origin is clamped to 0; the sizes are then cut to what fits on screen. For
        // example, on a 1080x2400 display, x=-20, y=100, width=1200 and height=500 give 0, 100,
        // min(1200, 1080)=1080 and min(500, 2300)=500.
        int safeX = Math.max(0, x);
        int safeY = Math.max(0, y);
        int safeWidth = Math.min(width, screenWidth - safeX);
        int safeHeight = Math.min(height, screenHeight - safeY);

        // Returning here keeps the overlay up, so after the toast the user can select again.
        if (safeWidth < 50 || safeHeight < 50) {
          ToastUtils.show("\u9009\u62e9\u533a\u57df\u592a\u5c0f\uff0c\u8bf7\u9009\u62e9\u66f4\u5927\u533a\u57df");
          return;
        }

        // 发送选择完成的广播
        Intent intent = new Intent("CAPTURE_AREA_SELECTED");
        intent.putExtra("x", safeX);
        intent.putExtra("y", safeY);
        intent.putExtra("width", safeWidth);
        intent.putExtra("height", safeHeight);
        // Limiting the broadcast to this package keeps other apps from receiving the coordinates.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);

        // The overlay is removed and the service stopped only after the broadcast has been sent.
        hideOverlay();
      }

      @Override
      public void onCancel() {
        hideOverlay();
      }
    });

    params = new WindowManager.LayoutParams();

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Overlay windows need TYPE_APPLICATION_OVERLAY on O and newer; older releases use
      // TYPE_PHONE.
      params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    } else {
      params.type = WindowManager.LayoutParams.TYPE_PHONE;
    }

    params.flags = 33556232;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      params.flags |= 0x10000;
      // Lets the full-screen window extend into a display cutout on the short edges, so selections
      // can reach the very top of the screen.
      params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    // A translucent format lets the screen beneath show through the overlay's transparent pixels.
    params.format = PixelFormat.TRANSLUCENT;
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.MATCH_PARENT;
    params.gravity = Gravity.TOP | Gravity.START;

    // Adding an overlay window needs the draw-over-other-apps permission; without it, the
    // WindowManager refuses the view.
    windowManager.addView(overlayView, params);
  }

  private void hideOverlay() {
    if (overlayView != null) {
      windowManager.removeView(overlayView);
      // Nulling the field lets later hide calls skip removal and lets a new SHOW_OVERLAY attach a
      // fresh view.
      overlayView = null;
    }

    // The service leaves the foreground and stops even when no overlay was showing, so a
    // HIDE_OVERLAY also ends the service.
    stopForeground(true); // 停止前台服务
    stopSelf();
  }

  @Override
  public void onDestroy() {
    // Removes the window if it is still attached, so the overlay does not outlive the service.
    hideOverlay();
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
