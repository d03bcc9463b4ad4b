/*
 * Callback pair signalling that a permission activity started and later finished.
 */
package com.briretra.screenrecordlib.listener;

public interface Android14PermissionListener {
    void onPermissionActivityStart();

    void onPermissionActivityFinish();
}
