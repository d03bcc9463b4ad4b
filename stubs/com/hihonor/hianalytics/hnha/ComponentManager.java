// Stand-in for the Honor HiAnalytics SDK: the SDK-wide config (the uuid in use).
package com.hihonor.hianalytics.hnha;

public class ComponentManager {
    private static final ComponentManager INSTANCE = new ComponentManager();
    private final Config config = new Config();

    public static ComponentManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        private volatile String uuid;

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
