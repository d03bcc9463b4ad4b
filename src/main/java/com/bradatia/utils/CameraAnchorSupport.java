/*
 * Turns the front-camera anchor mode on or off and handles the permission flow that opening needs.
 * The constructor registers this object with AndroidPermissionManager under a request key, so
 * permission results arrive in onMessage, which opens the camera when every permission was
 * granted. destroy removes that registration and stops further opening. Opening goes straight to
 * RecordingService when permissions are present, and otherwise shows a permission dialog over the
 * top activity.
 */
package com.bradatia.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.dialog.PermissionMainShowDialog;
import com.bradatia.component.manager.permission.APermissionEntity;
import com.bradatia.component.manager.permission.AndroidPermissionManager;
import com.bradatia.component.manager.permission.IPermissionHandler;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.itf.OnDestroy;
import com.bradatia.framework.AppManager;
import com.bradatia.logic.frontcamera.FrontCameraManager;
import com.bradatia.logic.screenrecord.RecordingService;

public class CameraAnchorSupport implements OnDestroy, IPermissionHandler {
    private static final String TAG = "CameraAnchorSupport";

    private boolean isFinish = false;
    private PermissionMainShowDialog mCameraDialog;
    private String request;
    private Context context;

    public CameraAnchorSupport(Context context) {
        // With no context the key is the simple name of the app context's class, otherwise the
        // full name of the given context's class; destroy later unregisters that same key.
        if (context == null){
            request = AppManager.getInstance().getContext().getClass().getSimpleName();
        }else {
            this.context = context;
            request = context.getClass().getName();
        }
        AndroidPermissionManager.registerMessage(request , this);
    }


    public static void change() {
        //在主页切换主播模式--按钮
        AppManager.getInstance().getSeparate().getAppclicationWrapper().changeAnchor();
    }

    /**
     *
     * @param isChecked 主播模式状态改变了
     */
    public void changeAnchor(boolean isChecked) {
        boolean open = FrontCameraManager.getInstance().isOpen();
        // Cases: unchecked and closed does nothing; checked and closed opens; any call while open
        // closes, even with isChecked true.
        if (isChecked && !open) {
            //打开
            openAnchor();
        } else if (open) {
            //关闭
            closeAnchor();
        }

    }

    private void closeAnchor(){
        Log.i(TAG, "closeAnchor: CameraAnchorSupport "+request +" isFinish : "+isFinish);
        UmengAnalyticsHelper3.onEvent("101_set","settings","在设置界面关闭主播模式一次+1");
        RecordingService.closeFrontCamera();
    }

    public void openAnchor(){
        Log.i(TAG, "openAnchor: CameraAnchorSupport "+request +" isFinish : "+isFinish);
        UmengAnalyticsHelper3.onEvent("101_set","settings","在设置界面打开主播模式一次+1");
        if (!isFinish) {
            Activity top = AppManager.getInstance().getSeparate().getActivityLifecycle().getTopActivity();
            Log.i(TAG, "openAnchor: " + top);
            // From API 23 on, opening needs the overlay permission as well as the camera one;
            // earlier versions check only the camera permission.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                // Falls back to the app context when this object was built without one.
                if (Settings.canDrawOverlays(context != null ? context : AppManager.getInstance().getContext()) && AndroidPermissionManager.isHadCameraPermission()) {
                    RecordingService.openFrontCamera();
                } else if (top != null && !top.isFinishing()) {
                    //进入功能界面
                    if (AppUtil.isAppBackground()) {
                        comeToApp();
                    }
                    DialogManager.startMainListPermission2(top, "camera_floatview");
                }
            } else {
                if (AndroidPermissionManager.isHadCameraPermission()) {
                    RecordingService.openFrontCamera();
                    UmengAnalyticsHelper.onEvent(context,"210_setting_frontCamera_open");
                } else if (top != null && !top.isFinishing()) {
                    //进入功能界面
                    if (AppUtil.isAppBackground()) {
                        comeToApp();
                    }
                    DialogManager.startMainListPermission2(top, "camera_floatview");
                }
            }
        }
    }

    /**
     * 回到程序里
     */
    private void comeToApp(){
        ActivityManager.startMainActivityNewTask(null);
    }

    @Override
    public void destroy() {
        // Unregisters before request is cleared, because the key is needed to remove the entry.
        AndroidPermissionManager.removeMessage(request);
        context = null;
        request = null;
        isFinish = true;
    }



    @Override
    public void onMessage(APermissionEntity aPermissionEntity) {
        Log.i(TAG, "onMessage: "+aPermissionEntity);
        // A result that arrives after destroy is dropped without opening the camera.
        if (isFinish) {
            destroy();
            return;
        }
        if (AndroidPermissionManager.checkAllPermissionIsAgree(aPermissionEntity)) {
            RecordingService.openFrontCamera();
        } else {
            //权限不够
            ToastHelper.s("您禁止了开启摄像头权限，录屏大师将无法启动主播模式。");
        }
    }

    public String getRequest() {
        return request;
    }
}
