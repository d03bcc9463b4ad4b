/*
 * Reports a finished video with its path and metrics, or an error.
 */
package com.briretra.screenrecordlib.listener;

public interface OnVideoCompleteListener {
    void onVideoComplete(String videoPath, int videoPathListNum, long length, float speedRatio);

    void onVideoError();
}
