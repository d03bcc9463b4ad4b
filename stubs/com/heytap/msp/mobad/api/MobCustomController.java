// Stand-in for the OPPO (HeyTap) ad SDK: what device data the app lets the SDK read; the SDK's defaults allow all.
package com.heytap.msp.mobad.api;

import com.heytap.msp.mobad.api.params.LocationProvider;

public abstract class MobCustomController {
    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        return "";
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public LocationProvider getLocation() {
        return null;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public String getAndroidId() {
        return "";
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public String getMacAddress() {
        return "";
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean alist() {
        return true;
    }
}
