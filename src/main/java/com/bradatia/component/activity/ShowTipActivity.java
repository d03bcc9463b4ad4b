/*
 * Acts as a window-less host for one of two tasks chosen by the "action" int extra: showing the
 * manufacturer settings dialog, or asking for the camera permission. onCreate calls initView,
 * which switches on the action. The dialog path finishes when the dialog is dismissed, and the
 * permission path finishes after the result, either opening the front camera view or sending the
 * user to the permission settings.
 */
package com.bradatia.component.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.bradatia.component.ActivityManager;
import com.bradatia.component.commander.OnDialogChoose;
import com.bradatia.component.dialog.ManufacturerDialog;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.logic.frontcamera.FrontCameraManager;

// 根据action显示厂商提示弹窗或申请摄像头权限
public class ShowTipActivity extends Activity {
    /**
     * Action value that shows the manufacturer dialog.
     */
    public static final int Manufacturer = 123;
    /**
     * Action value that requests the camera permission.
     */
    public static final int Camera = 1223;

    public void initView() {
        // A missing extra gives -1, which matches no case, so nothing is shown.
        int action = getIntent().getIntExtra("action", -1);
        switch (action) {
            case Manufacturer: {
                new ManufacturerDialog(this, ManufacturerDialog.TYPE_SETTING_BUTTON).setDialogChoose(new OnDialogChoose() {
                    @Override
                    public void confirm() {
                    }

                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void dismiss(Dialog dialog) {
                        // Only dismissing the dialog ends the activity; confirm and cancel do
                        // nothing here.
                        finish();
                    }
                }).show();
                break;
            }
            case Camera: {
                // Runtime permissions exist from API 23 on, so the request is made only there.
                if (Build.VERSION.SDK_INT > 22) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
                }
                break;
            }
        }
    }

    private final int REQUEST_CODE = 1098;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                // An explicit denial shows a toast and opens the permission settings; any other
                // result shows the front camera view.
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastHelper.show("您还没开启摄像头权限！");
                    // 引导用户至设置页手动授权
                    ActivityManager.startAuthortyActivity(this);
                } else {
                    FrontCameraManager.getInstance().show2();
                }
                break;

        }
        // Runs for every request code, so this activity never outlives a permission result.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
