// Stand-in for the leedavid adslib: keeps the app id the ad network is set up with.
package com.leedavid.adslib.comm.utils;

import android.content.Context;

public class AdsSettings {
    private static String appId;
    private static boolean debug;

    public static void setAppId(Context context, String appId, boolean debug) {
        AdsSettings.appId = appId;
        AdsSettings.debug = debug;
    }
}
