// Stand-in for the TZ (Coral) ad engine: the engine config.
package com.tz.sdk.core.engine;

import android.content.Context;

import com.tz.sdk.core.ad.ADSource;

public class ADEngineConfig {
    private boolean log;
    private boolean verbose;
    private ADSource source;
    private boolean forTest;

    public static class Builder {
        private final ADEngineConfig config = new ADEngineConfig();

        public Builder(Context context) {
        }

        public Builder log(boolean log) {
            config.log = log;
            return this;
        }

        public Builder verbose(boolean verbose) {
            config.verbose = verbose;
            return this;
        }

        public Builder source(ADSource source) {
            config.source = source;
            return this;
        }

        public Builder forTest(boolean forTest) {
            config.forTest = forTest;
            return this;
        }

        public ADEngineConfig build() {
            return config;
        }
    }
}
