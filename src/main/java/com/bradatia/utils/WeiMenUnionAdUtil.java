/*
 * Holds an app id and a splash ad slot id as constants, plus empty hooks for Application attach
 * and create.
 */
package com.bradatia.utils;

import android.app.Application;
import android.content.Context;

public final class WeiMenUnionAdUtil {

    public static final String APP_ID = "YOUR_APP_ID";      // 应用id
    public static final String PICTURE_SCREEN_AD_ID = "YOUR_AD_ID";  // 开屏广告位id

    public static void onAppAttachBaseContext(Context base) { }

    public static void onAppCreate(Application app) { }

}
