/*
 * Shows the front camera preview in a draggable overlay window and tells ObserveManager's front
 * camera observers when the window opens or closes. show2 adds a TextureView window, but the
 * camera is opened only once that view's surface texture becomes available. The camera is released
 * when the texture is destroyed or close runs. isOpen only checks whether the preview view exists,
 * so it turns true in show2 before the camera is running. DragListener moves the window by
 * rewriting the shared params and updating the layout.
 */
package com.bradatia.logic.frontcamera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import com.bradatia.component.manager.permission.AndroidPermissionManager;
import com.bradatia.framework.AppManager;
import com.bradatia.logic.observe.ObserveManager;

/**
 * 主播模式：前置摄像头预览的悬浮窗，可拖动。打开和关闭时通知 ObserveManager 的观察者
 */
public final class FrontCameraManager {

    private static final FrontCameraManager INSTANCE = new FrontCameraManager();

    /** 悬浮窗大小（dp） */
    private static final int WIDTH_DP = 120;
    /**
     * At a density of 3.0 the window is 360 by 480 pixels.
     */
    private static final int HEIGHT_DP = 160;

    /**
     * Non-null exactly while the window is shown; isOpen reads it.
     */
    private TextureView previewView;
    private WindowManager.LayoutParams params;
    /**
     * Set by startPreview and nulled by releaseCamera.
     */
    private Camera camera;

    private FrontCameraManager() {
    }

    public static FrontCameraManager getInstance() {
        return INSTANCE;
    }

    public boolean isOpen() {
        return previewView != null;
    }

    /**
     * Shows the preview window. Nothing happens without the camera and overlay permissions, or
     * when the device has no front camera.
     */
    public void show2() {
        Context context = AppManager.getInstance().getContext();
        // Checked on every call, so a second show2 while open adds no second window; with no front
        // camera, frontCameraId gives -1 and nothing is shown.
        if (isOpen() || !AndroidPermissionManager.isHadCameraPermission()
                || !AndroidPermissionManager.checkActivityPer(context) || frontCameraId() < 0) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Top-left gravity makes params.x and params.y plain offsets from the screen's top-left
        // corner, which DragListener changes.
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = (int) (WIDTH_DP * density);
        params.height = (int) (HEIGHT_DP * density);

        previewView = new TextureView(context);
        // The camera can't preview before the TextureView is attached and has a surface, so
        // opening waits for this callback.
        previewView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                startPreview(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                releaseCamera();
                // Returning true lets the TextureView release the surface texture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        previewView.setOnTouchListener(new DragListener());
        windowManager().addView(previewView, params);
        // Observers hear about the window now, before the camera has actually started.
        ObserveManager.getInstance().notifyFrontCameraObservable();
    }

    /**
     * 关闭预览悬浮窗并释放摄像头
     */
    public void close() {
        if (previewView == null) {
            return;
        }
        // Releasing first means the texture-destroyed callback that follows the removal finds
        // camera null and does nothing.
        releaseCamera();
        try {
            // A failing removal is only logged; the view is still dropped and observers still
            // told, so isOpen becomes false either way.
            windowManager().removeView(previewView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        previewView = null;
        ObserveManager.getInstance().notifyFrontCameraObservable();
    }

    /**
     * A camera that cannot be opened, for example because another app holds it, closes the window.
     */
    private void startPreview(SurfaceTexture surface) {
        try {
            // Looked up again rather than stored, so it reflects the cameras present at open time.
            int cameraId = frontCameraId();
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(displayOrientation(cameraId));
            camera.setPreviewTexture(surface);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // close removes the window and notifies observers again, so observers see an open
            // followed at once by a close.
            close();
        }
    }

    private void releaseCamera() {
        // A second call finds camera null and does nothing.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private static int frontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The first front-facing camera found wins; -1 means the device has none.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The front camera is mirrored, so its orientation is counted the other way round.
     */
    private int displayOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        switch (windowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        // Example: sensor orientation 270 with the display at 0 gives (360 - 270) % 360 = 90; with
        // the display at 90, (270 + 90) % 360 = 0, so 360 - 0 = 360, which the outer % 360 turns
        // into 0.
        return (360 - (info.orientation + degrees) % 360) % 360;
    }

    private static WindowManager windowManager() {
        return (WindowManager) AppManager.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * 拖动悬浮窗
     */
    private class DragListener implements View.OnTouchListener {
        /**
         * Finger and window positions captured at ACTION_DOWN; each move is measured from these.
         */
        private float downX;
        private float downY;
        private int startX;
        private int startY;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    // Consuming the down event is what lets the listener receive the moves that
                    // follow.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Example: window at x = 40, finger down at raw x 100 and now at 130 gives x =
                    // 40 + 30 = 70. Raw screen coordinates are used because the window itself
                    // moves under the finger.
                    params.x = startX + (int) (event.getRawX() - downX);
                    params.y = startY + (int) (event.getRawY() - downY);
                    windowManager().updateViewLayout(v, params);
                    return true;
                default:
                    // Up and cancel are not consumed; the window stays where the last move put it.
                    return false;
            }
        }
    }
}
