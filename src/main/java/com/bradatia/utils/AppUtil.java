package com.bradatia.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.model.entity.FeimoSignEntity;
import com.bradatia.framework.AppManager;

import java.util.List;

/**
 * 应用相关的工具类
 */
public class AppUtil {

    /**
     * 生成签名实体
     *
     * @param type 签名类型，如 FeimoSignEntity.EXCHANGE_VIP
     */
    public static FeimoSignEntity createFeimoSignEntity(int type) {
        FeimoSignEntity entity = new FeimoSignEntity();
        if (type == FeimoSignEntity.EXCHANGE_VIP) {
            FeimoSignEntity.buildExchangeVipSign(entity);
        }
        return entity;
    }

    /**
     * 是否安装了支付宝
     */
    public static boolean isAliPayInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        return intent.resolveActivity(context.getPackageManager()) != null
                || ApkUtil.isAvilible("com.eg.android.AlipayGphone");
    }

    /**
     * 本应用是否在前台
     */
    public static boolean isAppForeground() {
        Context context = AppManager.getInstance().getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * 本应用是否在后台
     */
    public static boolean isAppBackground() {
        return !isAppForeground();
    }

    /**
     * 打开应用市场的应用详情页
     */
    public static void launchAppDetail(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.s("没有找到应用市场");
        }
    }

    /**
     * 模拟按下Home键，回到桌面
     */
    public static void simulateHomeKey(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * 打开QQ与指定号码聊天
     */
    public static void startQQChat(Context context, String qq) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.s("请先安装QQ");
        }
    }
}
