/*
 * Keeps one floating control window and one full-screen canvas as overlay windows, each created on
 * first show and then reused across remove and show cycles until destroyCanvas drops the canvas.
 * showView, hideView and showContentView drive the floating window, gated by the isFloatingWindiws
 * flag and the overlay permission. showCanvas, removeCanvasView and destroyCanvas drive the
 * canvas. tipShow defers showing the floating window through a main-thread handler when the app
 * goes to the background, and hands over to RecordingService while a recording runs.
 */
package com.bradatia.logic.floatview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bradatia.component.manager.permission.AndroidPermissionManager;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.logic.screenrecord.RecordingService;
import com.briretra.screenrecordlib.RecordingManager;

/**
 * 录屏悬浮窗（FloatView）和画笔画布（CanvasView）的窗口管理，窗口都加在 WindowManager 的悬浮层上
 */
public final class FloatViewManager {

    private static FloatViewManager instance;

    /**
     * 是否开启悬浮窗，与录屏设置同步
     */
    public boolean isFloatingWindiws;

    /**
     * Bound to the main looper, so the delayed work posted by tipShow touches the windows on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private FloatView floatView;
    private WindowManager.LayoutParams floatParams;
    private CanvasView canvasView;

    private FloatViewManager() {
        // Read once here from the saved recording settings; later changes must be written to this
        // public field for showView to see them.
        isFloatingWindiws = PreferencesHepler.getInstance().getRecordingSetting().isFloatingWindiws();
    }

    /**
     * Synchronized so two threads racing on the first call cannot build two managers.
     */
    public static synchronized FloatViewManager getInstance() {
        if (instance == null) {
            instance = new FloatViewManager();
        }
        return instance;
    }

    /**
     * Shows the floating window when it is switched on and the overlay permission is granted.
     */
    public void showView() {
        if (!isFloatingWindiws || !AndroidPermissionManager.checkActivityPer(getContext())) {
            return;
        }
        // The view and its params are built once and kept, so every later re-add reuses the same
        // params object that was handed to the view.
        if (floatView == null) {
            floatView = new FloatView(getContext());
            floatParams = overlayParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            floatParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            floatView.setParams(floatParams);
        }
        // WindowManager rejects adding a view that is already added, so the add happens only while
        // the view is detached; a repeat call just makes it visible.
        if (!floatView.isAttachedToWindow()) {
            windowManager().addView(floatView, floatParams);
        }
        floatView.setVisibility(View.VISIBLE);
    }

    /**
     * 移除悬浮窗
     */
    public void hideView() {
        // Only the window is removed; floatView and its params stay for the next showView. A call
        // before anything was shown does nothing.
        if (floatView != null && floatView.isAttachedToWindow()) {
            windowManager().removeView(floatView);
        }
    }

    /**
     * Shows the floating window above everything else, the canvas included, with its menu open.
     */
    public void showContentView() {
        // Removing and adding again puts the floating window above windows added after it, such as
        // the canvas. If showView declines (switch off or no permission), the view stays detached
        // and the menu is not opened.
        hideView();
        showView();
        if (floatView != null && floatView.isAttachedToWindow()) {
            floatView.showContent(true);
        }
    }

    /**
     * Called when the app's visible state changes (0 background, 1 starting, 2 foreground): on
     * going to the background the floating window is shown after delayMillis (during a recording
     * as RecordingService shows it then, hidden with "录制时隐藏悬浮窗" on).
     */
    public void tipShow(int backgroundState, int delayMillis) {
        // Starting (1) and foreground (2) do nothing, and a window already shown stays shown.
        if (backgroundState != 0) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The recording check runs when the delay expires, not when tipShow is called.
                if (RecordingManager.getInstance().isRecording()) {
                    RecordingService.showFloatView2();
                } else {
                    showView();
                }
            }
        }, delayMillis);
    }

    /**
     * 打开画布（全屏悬浮层）
     */
    public void showCanvas() {
        // Unlike showView, the canvas ignores the isFloatingWindiws switch and needs only the
        // overlay permission.
        if (!AndroidPermissionManager.checkActivityPer(getContext())) {
            return;
        }
        if (canvasView == null) {
            // A kept canvas keeps its drawing; only destroyCanvas drops it.
            canvasView = new CanvasView();
        }
        if (!canvasView.isAttachedToWindow()) {
            windowManager().addView(canvasView, overlayParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        canvasView.setVisibility(View.VISIBLE);
    }

    public boolean canvasViewVisibility() {
        // False before the first showCanvas, after removeCanvasView and after destroyCanvas.
        return canvasView != null && canvasView.isAttachedToWindow() && canvasView.getVisibility() == View.VISIBLE;
    }

    /**
     * 画布；没有打开过时为 null
     */
    public View getBackGroundView() {
        return canvasView;
    }

    /**
     * Takes the canvas off the screen but keeps it, so the next showCanvas reuses the drawing.
     */
    public void removeCanvasView() {
        if (canvasView != null && canvasView.isAttachedToWindow()) {
            windowManager().removeView(canvasView);
        }
    }

    public void destroyCanvas() {
        // The window must come off before the reference is dropped, otherwise the view would stay
        // on screen with nothing here able to remove it.
        removeCanvasView();
        canvasView = null;
    }

    private static WindowManager.LayoutParams overlayParams(int width, int height) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is the overlay type from Android 8.0; older systems use
        // TYPE_SYSTEM_ALERT.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so keys and input focus stay with the app behind; not touch modal, so
        // touches outside the window's bounds pass to the windows below.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.width = width;
        params.height = height;
        return params;
    }

    private static Context getContext() {
        return AppManager.getInstance().getContext();
    }

    private static WindowManager windowManager() {
        return (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
