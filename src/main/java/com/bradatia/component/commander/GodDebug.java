/*
 * Static logging helper that writes at info level only while the public DEBUG flag is true, taking
 * the tag either directly or from the caller's simple class name.
 */
package com.bradatia.component.commander;

import android.util.Log;

public final class GodDebug {
    private GodDebug() {
    }

    /**
     * Mutable and read at every log call, so changing it takes effect at once.
     */
    public static boolean DEBUG = true;

    /**
     * Returns a constant false and never reads DEBUG.
     */
    public static boolean isDebug() {
        return false;
    }

    public static void log(Object o, String value) {
        if (DEBUG) {
            String tag = o.getClass().getSimpleName();
            Log.i(tag, value);
        }
    }

    public static void log(String tag, String value) {
        if (DEBUG) {
            Log.i(tag, value);
        }
    }
}
