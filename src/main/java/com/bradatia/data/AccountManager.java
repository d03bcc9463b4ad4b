/*
 * Logs the current member out by clearing the stored preferences, then uses EventBus to tell
 * listeners which member left.
 */
package com.bradatia.data;

import com.bradatia.data.model.event.LogoutEvent;
import com.bradatia.data.preferences.PreferencesHepler;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号
 */
public class AccountManager {

    /**
     * 退出登录：清除用户缓存，记下退出的用户id，并通知各页面
     */
    public static void logout() {
        String memberId = PreferencesHepler.getInstance().getMember_id();
        // The id is read first because clearAll would erase it.
        PreferencesHepler.getInstance().clearAll();
        PreferencesHepler.getInstance().saveLogoutMember_id(memberId);

        LogoutEvent event = new LogoutEvent();
        event.setMemberId(memberId);
        EventBus.getDefault().post(event);
    }
}
