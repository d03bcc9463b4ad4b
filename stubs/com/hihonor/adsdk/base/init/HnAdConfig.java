// Stand-in for the Honor ad SDK: the init config.
package com.hihonor.adsdk.base.init;

public class HnAdConfig {
    private boolean testTools;
    private String appId;
    private String appKey;
    private boolean supportMultiProcess;
    private String wxOpenAppId;
    private HnCustomController customController;
    private HnRewardListener rewardListener;

    public static class Builder {
        private final HnAdConfig config = new HnAdConfig();

        public Builder useTestTools(boolean use) {
            config.testTools = use;
            return this;
        }

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setSupportMultiProcess(boolean support) {
            config.supportMultiProcess = support;
            return this;
        }

        public Builder setWxOpenAppId(String wxOpenAppId) {
            config.wxOpenAppId = wxOpenAppId;
            return this;
        }

        public Builder setCustomController(HnCustomController controller) {
            config.customController = controller;
            return this;
        }

        public Builder setRewardListener(HnRewardListener listener) {
            config.rewardListener = listener;
            return this;
        }

        public HnAdConfig build() {
            return config;
        }
    }
}
