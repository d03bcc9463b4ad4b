/*
 * Callbacks before media projection is requested, then on permission success or failure.
 */
package com.briretra.screenrecordlib.listener;

public interface ScreenRecordPermissionListener {
    void getMediaProjectBefore();

    void getPermissionSuccess(boolean isFirst);

    void getPermissionFail(boolean isRefuse);
}
