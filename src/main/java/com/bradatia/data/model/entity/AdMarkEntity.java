/*
 * Holds two long values, a mark time and its validity period; both read 0 until set, and nothing
 * here checks or compares them.
 */
package com.bradatia.data.model.entity;

/**
 * ad 标记
 */

public class AdMarkEntity {
    private long markTime;
    /**
     * 标记有效期
     */
    private long stipulateTime;

    public long getMarkTime() {
        return markTime;
    }

    public long getStipulateTime() {
        return stipulateTime;
    }

    public void setMarkTime(long markTime) {
        this.markTime = markTime;
    }

    public void setStipulateTime(long stipulateTime) {
        this.stipulateTime = stipulateTime;
    }

}
