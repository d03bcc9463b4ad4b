// Stand-in for the OPPO (HeyTap) ad SDK: the init config.
package com.heytap.msp.mobad.api;

public class InitParams {
    private boolean debug;
    private MobCustomController mobCustomController;

    public static class Builder {
        private final InitParams params = new InitParams();

        public Builder setDebug(boolean debug) {
            params.debug = debug;
            return this;
        }

        public Builder setMobCustomController(MobCustomController controller) {
            params.mobCustomController = controller;
            return this;
        }

        public InitParams build() {
            return params;
        }
    }
}
