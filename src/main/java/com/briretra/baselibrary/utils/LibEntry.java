package com.briretra.baselibrary.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.briretra.baselibrary.manager.AppManager;

/**
 * 库的入口状态
 */
public class LibEntry {

    /**
     * True when the host app is a debuggable build. False until AppManager has a context.
     */
    public static boolean isDeBug() {
        Context context = AppManager.getInstance().getContext();
        return context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
