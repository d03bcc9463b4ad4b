// Stand-in for the OPPO (HeyTap) ad SDK: init keeps the app id and reports success.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();
    private String appId;
    private InitParams initParams;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams initParams, IInitListener listener) {
        if (TextUtils.isEmpty(appId)) {
            if (listener != null) listener.onFailed("appId is empty");
            return;
        }
        this.appId = appId;
        this.initParams = initParams;
        if (listener != null) listener.onSuccess();
    }
}
