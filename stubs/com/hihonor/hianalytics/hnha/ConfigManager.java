// Stand-in for the Honor HiAnalytics SDK: per-service report settings; none are configured, so defaults apply.
package com.hihonor.hianalytics.hnha;

import android.os.Build;
import android.util.Pair;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getTag(String appId, String serviceTag) {
        return serviceTag;
    }

    public IdInfo getIdInfo(String appId, String serviceTag) {
        return new IdInfo(IdInfo.IdType.NONE, "");
    }

    public String getChannel(String appId, String serviceTag) {
        return "";
    }

    public String getAndroidId(String appId, String serviceTag) {
        return "";
    }

    public Pair<String, String> getManufacturerAndModel(String appId, String serviceTag) {
        return new Pair<>(Build.MANUFACTURER, Build.MODEL);
    }

    public String getAppVersion(String appId, String serviceTag) {
        return "";
    }

    public String getServiceName(String appId, String serviceTag) {
        return serviceTag;
    }
}
