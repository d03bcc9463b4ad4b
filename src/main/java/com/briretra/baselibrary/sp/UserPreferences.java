/*
 * Gives one shared preferences object backed by the file named "user", created lazily on the first
 * getInstance; the lock stops two first callers from each building one.
 */
package com.briretra.baselibrary.sp;

import com.briretra.baselibrary.sp.basesp.BasePreference;

/**
 * 用户相关的配置
 */
public class UserPreferences extends BasePreference {
    private static final String NAME = "user";

    @Override
    protected String getName() {
        return NAME;
    }

    private static UserPreferences instance;

    public static UserPreferences getInstance() {
        if (instance == null) {
            synchronized (UserPreferences.class) {
                if (instance == null)
                    instance = new UserPreferences();
            }
        }
        return instance;
    }
}
