/*
 * Holds only a screenshot file's last-modified timestamp, set and read by callers.
 */
package com.bradatia.data.storage;

/**
 * 截屏文件
 */
public class ScreenShotEntity {

    private long lastModified;

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }
}
