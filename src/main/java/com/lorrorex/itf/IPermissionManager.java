/*
 * Three boolean checks for camera, audio-recording and storage permission.
 */
package com.lorrorex.itf;

public interface IPermissionManager {
    boolean isHadCameraPermission();

    boolean isHadRecrodAudioPermission();

    boolean isHadStoragePermission();
}
