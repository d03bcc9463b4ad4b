package com.bradatia.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 应用商店渠道的更新：渠道对应的应用商店已安装时，跳到商店的详情页更新
 */
public class AppUpdateUtils {

    /**
     * 渠道对应的应用商店包名，没有对应商店时返回null
     */
    private static String getStorePackage(String channel) {
        if (channel == null) {
            return null;
        }
        switch (channel) {
            case "huawei":
                return "com.huawei.appmarket";
            case "honor":
                return "com.hihonor.appmarket";
            case "xiaomi":
                return "com.xiaomi.market";
            case "oppo":
                return "com.heytap.market";
            case "vivo":
                return "com.bbk.appstore";
            case "yingyongbao":
                return "com.tencent.android.qqdownloader";
            default:
                return null;
        }
    }

    /**
     * @return true 已打开应用商店，不需要应用内下载
     */
    public static boolean checkAndOpenAppStoreForUpdate(Context context, String packageName) {
        String storePackage = getStorePackage(UmengAnalyticsHelper.getChannel(context));
        if (storePackage == null || !ApkUtil.isAvilible(storePackage)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.setPackage(storePackage);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
