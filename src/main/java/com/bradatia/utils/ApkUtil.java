package com.bradatia.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.bradatia.framework.AppManager;

import java.io.File;

/**
 * apk安装、启动相关
 */
public class ApkUtil {
    private static final String TAG = "ApkUtil";

    /**
     * 读取apk文件的包信息，不是有效apk时返回null
     */
    public static PackageInfo getPackageInfo(String apkPath) {
        if (StringUtil.isNull(apkPath) || !new File(apkPath).exists()) {
            return null;
        }
        PackageManager pm = AppManager.getInstance().getContext().getPackageManager();
        return pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
    }

    /**
     * apk文件的包名
     */
    public static String getPackageName(String apkPath) {
        PackageInfo info = getPackageInfo(apkPath);
        return info == null ? null : info.packageName;
    }

    /**
     * 应用是否已安装
     */
    public static boolean isAvilible(String packageName) {
        if (StringUtil.isNull(packageName)) {
            return false;
        }
        try {
            AppManager.getInstance().getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 调起系统安装
     */
    public static void installApp(Context context, String apkPath) {
        if (context == null || StringUtil.isNull(apkPath)) {
            return;
        }
        File file = new File(apkPath);
        if (!file.exists()) {
            Log.d(TAG, "installApp: file not found " + apkPath);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.bradatia.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开已安装的应用
     */
    public static void launchApp(Context context, String packageName) {
        if (context == null || StringUtil.isNull(packageName)) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Log.d(TAG, "launchApp: no launch intent for " + packageName);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 通知栏权限是否打开
     */
    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(AppManager.getInstance().getContext()).areNotificationsEnabled();
    }
}
