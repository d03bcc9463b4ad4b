/*
 * Runs a probe on a background thread that first queries the recording state from PermissionUtil.
 * It then opens and at once releases the default camera, and finally hands the recording state to
 * the Finishable. A static helper opens this app's overlay permission settings screen from Android
 * 6.0 on.
 */
package com.bradatia.logic.screenrecord;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.bradatia.framework.AppManager;
import com.briretra.screenrecordlib.util.PermissionUtil;

/**
 * 6.0 以下的系统没有运行时权限，只能试用一次麦克风和摄像头，让系统（或厂商的权限管理）弹出授权；
 * 6.0 起的悬浮窗权限在系统设置中打开。
 */
public class PermissionManager {

    /**
     * 检查结束，在检查的子线程中回调；entity 为录音状态（PermissionUtil.getRecordState 的值）
     */
    public interface Finishable {
        void onFinish(Object entity);
    }

    private final Finishable finishable;

    public PermissionManager(Finishable finishable) {
        this.finishable = finishable;
    }

    /**
     * 在子线程中试录音、试开摄像头，结束后回调 Finishable
     */
    public void checkPermission() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The camera probe starts only after this returns, so the two never overlap.
                int recordState = PermissionUtil.getRecordState();
                checkCamera();
                if (finishable != null) {
                    // Passed boxed as an Integer; onFinish runs on the probe thread, not the main
                    // thread.
                    finishable.onFinish(recordState);
                }
            }
        }, "PermissionManager").start();
    }

    @SuppressWarnings("deprecation")
    private void checkCamera() {
        Camera camera = null;
        try {
            // The no-argument open takes the first back-facing camera; a refused or busy camera is
            // only logged, and one that opens is released at once.
            camera = Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    /**
     * 打开本应用的悬浮窗权限设置页
     */
    public static void requestAlertWindowPermission() {
        // The overlay settings action exists only from Android 6.0, so older systems return
        // without doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Context context = AppManager.getInstance().getContext();
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        // Needed to start an activity from a context that isn't an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // A device without this settings screen only logs the failure.
            e.printStackTrace();
        }
    }
}
