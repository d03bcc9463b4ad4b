/*
 * Tells the user which permissions are needed and, when next is pressed, either requests them or
 * runs an older check path. afterContentView sizes the window, makes the dialog non-cancellable
 * and sets up the next button. On API 23 and later, next asks for storage, audio and phone-state
 * permissions with REQUETS_CODE, so the result reaches the activity's onRequestPermissionsResult.
 * Below API 23, downLevel runs PermissionManager instead and restarts the app activity when it
 * finishes.
 */
package com.bradatia.component.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.logic.screenrecord.PermissionManager;

/**
 * 授权提示框
 *
 */
public class PowerPermissionTipDialog extends BaseDialog {
    private View id_storage_authorty_layout, id_screen_authorty_layout, id_record_authorty_layout, next;
    private Activity activity;
    /**
     * The request code that the activity's onRequestPermissionsResult receives for the runtime
     * request made here.
     */
    public static final int REQUETS_CODE = 100;

    public PowerPermissionTipDialog(Activity context) {
        super(context);
        activity = context;
    }

    @Override
    protected void afterContentView(Context context) {
        Window window = this.getWindow();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 90% of the display width, truncated to an int: a 1080 px display gives 972
        // px.
        lp.width = (int) (display.getWidth() * 0.9f);
        window.setAttributes(lp);
        id_storage_authorty_layout = findViewById(R.id.id_storage_authorty_layout);
        id_screen_authorty_layout = findViewById(R.id.id_screen_authorty_layout);
        id_record_authorty_layout = findViewById(R.id.id_record_authorty_layout);
        // Non-cancellable, so back and outside touches do not close it and the next button is the
        // way out.
        setCancelable(false);
        next = findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Log.i("PowerPermissionTipDialog", "onClick: Build.MODEL = " + Build.MODEL + "   Build.MANUFACTURER +" + Build.MANUFACTURER);
                // Runtime permission requests exist only from API 23, so earlier versions go
                // through downLevel.
                if (Build.VERSION.SDK_INT < 23) {
                    downLevel();
                } else {
                    Log.i("PowerPermissionTipDialog", "onRequestPermissionsResult: level++ 22");
                    String permission[] = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE"};
                    ActivityCompat.requestPermissions(activity, permission, REQUETS_CODE);
                }

            }
        });
    }

    /**
     * 低版本系统：检查权限后关闭当前界面并重新打开主界面
     */
    private void downLevel() {
        Log.i("PowerPermissionTipDialog", "onRequestPermissionsResult: level-- 22");
        new PermissionManager(new PermissionManager.Finishable() {
            @Override
            public void onFinish(Object object) {
                // Posted with runOnUiThread so that the activity finishes and the app activity
                // starts on the main thread, whatever thread calls onFinish.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                        ActivityManager.startAppActivity();
                    }
                });

            }
        }).checkPermission();
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_power_request;
    }

}
