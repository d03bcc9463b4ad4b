/*
 * Stores a success flag and absolute path from the constructor; the class declares no getters.
 */
package com.bradatia.data.model.event;

import com.lorrorex.baselib.BaseEntity;

public class DownloadImage extends BaseEntity {
    boolean isSuccess;
    String absolutePath;

    public DownloadImage(boolean isSuccess, String absolutePath) {
        this.isSuccess = isSuccess;
        this.absolutePath = absolutePath;
    }
}
