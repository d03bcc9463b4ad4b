// Stand-in for the Honor HiAnalytics SDK: the network type sent with reports; the stand-in reads none.
package com.hihonor.hianalytics.util;

public class NetworkUtils {
    public static String getNetworkType() {
        return "unknown";
    }
}
