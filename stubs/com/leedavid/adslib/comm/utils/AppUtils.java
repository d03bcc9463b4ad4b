// Stand-in for the leedavid adslib: screen width in pixels.
package com.leedavid.adslib.comm.utils;

import android.content.Context;

public class AppUtils {
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
