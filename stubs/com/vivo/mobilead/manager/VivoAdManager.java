// Stand-in for the vivo ad SDK: init keeps the config and reports success.
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private VAdConfig config;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        if (config == null) {
            if (callback != null) callback.failed(new VivoAdError(402111, "config is null"));
            return;
        }
        this.config = config;
        if (callback != null) callback.suceess();
    }
}
