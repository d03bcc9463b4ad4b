package com.bradatia.utils;

import android.os.Build;

import java.util.Locale;

/**
 * 手机厂商
 */
public class RootUtil {

    /**
     * 大写的厂商名，小米(红米)返回"MIUI"，如 "HUAWEI"、"OPPO"、"VIVO"、"MEIZU"
     */
    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(Locale.ENGLISH);
        if (manufacturer.equals("XIAOMI") || manufacturer.equals("REDMI")) {
            return "MIUI";
        }
        return manufacturer;
    }
}
