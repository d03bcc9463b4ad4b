// Stand-in for the MobTech SecVerify SDK: logs SDK errors to logcat.
package com.mob.secverify.log;

import android.util.Log;

import java.util.Arrays;

public class VerifyLog {
    private static final VerifyLog INSTANCE = new VerifyLog();

    public static VerifyLog getInstance() {
        return INSTANCE;
    }

    public void e(Throwable t, String format, Object... args) {
        Log.e("SecVerify", format + " " + Arrays.toString(args), t);
    }
}
