// Stand-in for the TZ (Coral) ad engine: start succeeds (the engine then serves no ads).
package com.tz.sdk.core.engine;

import android.content.Context;

public class ADEngine {
    private static ADEngine instance;
    private ADEngineConfig config;

    private ADEngine() {
    }

    public static synchronized ADEngine getInstance(Context context) {
        if (instance == null) instance = new ADEngine();
        return instance;
    }

    public void start(ADEngineConfig config, IADEngineState state) {
        if (config == null) {
            if (state != null) state.onFailed(-1, "config is null");
            return;
        }
        if (state != null) state.onStarting();
        this.config = config;
        if (state != null) state.onStarted();
    }
}
