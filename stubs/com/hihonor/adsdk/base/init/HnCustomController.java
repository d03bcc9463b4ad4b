// Stand-in for the Honor ad SDK: what device data the app lets the SDK read.
package com.hihonor.adsdk.base.init;

public interface HnCustomController {
    boolean isCanUsePhoneState();

    boolean isCanUseWifiState();

    boolean isCanUseLocation();

    boolean isCanUseAndroidId();

    boolean isCanGetAllPackages();
}
