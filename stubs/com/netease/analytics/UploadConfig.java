// Stand-in for the NetEase analytics SDK: when queued events are uploaded (every 50 events or every 60 s).
package com.netease.analytics;

public class UploadConfig {
    private static final UploadConfig INSTANCE = new UploadConfig();
    private boolean countUploadEnabled = true;
    private long countThreshold = 50;
    private boolean intervalUploadEnabled = true;
    private long uploadInterval = 60_000L;

    public static UploadConfig getInstance() {
        return INSTANCE;
    }

    public boolean isCountUploadEnabled() {
        return countUploadEnabled;
    }

    public long getCountThreshold() {
        return countThreshold;
    }

    public boolean isIntervalUploadEnabled() {
        return intervalUploadEnabled;
    }

    public long getUploadInterval() {
        return uploadInterval;
    }
}
