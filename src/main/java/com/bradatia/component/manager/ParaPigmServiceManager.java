package com.bradatia.component.manager;

import com.bradatia.data.preferences.PreferencesHepler;

/**
 * ParaPigm 服务的用户信息：记录当前登录用户，未登录时为空
 */
public final class ParaPigmServiceManager {

    private static final ParaPigmServiceManager MANAGER = new ParaPigmServiceManager();

    private String userId;

    private ParaPigmServiceManager() {
    }

    public static ParaPigmServiceManager getParaPigmServiceManager() {
        return MANAGER;
    }

    /**
     * Takes the user from the saved login, so it is called again after a login change.
     */
    public void setUserInfo() {
        userId = PreferencesHepler.getInstance().isLogin() ? PreferencesHepler.getInstance().getMember_id() : null;
    }
}
