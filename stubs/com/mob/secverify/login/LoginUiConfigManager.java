// Stand-in for the MobTech SecVerify SDK: makes the page options from the UI settings (none without settings).
package com.mob.secverify.login;

import com.mob.secverify.datatype.LandUiSettings;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.login.impl.ctcc.LoginUiConfig;

public class LoginUiConfigManager {
    private static final LoginUiConfigManager INSTANCE = new LoginUiConfigManager();

    public static LoginUiConfigManager getInstance() {
        return INSTANCE;
    }

    public LoginUiConfig createPortraitConfig(UiSettings settings) {
        return settings == null ? null : new LoginUiConfig();
    }

    public LoginUiConfig createLandscapeConfig(LandUiSettings settings) {
        return settings == null ? null : new LoginUiConfig();
    }
}
