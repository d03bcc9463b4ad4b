// Stand-in for the MobTech SecVerify SDK: holds the login page settings; none are set, so both are null.
package com.mob.secverify.core;

import com.mob.secverify.datatype.LandUiSettings;
import com.mob.secverify.datatype.UiSettings;

public class VerifyManager {
    private static final VerifyManager INSTANCE = new VerifyManager();
    private UiSettings uiSettings;
    private LandUiSettings landUiSettings;

    public static VerifyManager getInstance() {
        return INSTANCE;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public LandUiSettings getLandUiSettings() {
        return landUiSettings;
    }
}
