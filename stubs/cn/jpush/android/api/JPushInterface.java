// Stand-in for JPush (Jiguang push): there is no push server here, so the device never gets a registration id.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean stopped;

    /** Empty until the device has registered with JPush, which never happens here. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void stopPush(Context context) {
        stopped = true;
    }
}
