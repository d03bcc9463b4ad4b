/*
 * Contract for opening screens from a given Context: media editing, a work room, a video header
 * selector, video sharing with an untyped bundle, and phone login.
 */
package com.lorrorex.itf;

import android.content.Context;

public interface IActivityScheduler {
    void editMedia(Context context, String mediaInfo, String externData, boolean isVideo);
    void startWorkRoomActivity(Context context);
    void startVideoHeaderSelectorActivity(Context context, int minDuraion, String videoPath);
    void startVideoShareActivityWithBuddle(Context context, String videoPath, Object bundle);
    void startMobilePhoneLoginActivity(Context context, String noHandleSchemeUri, String from);
}
