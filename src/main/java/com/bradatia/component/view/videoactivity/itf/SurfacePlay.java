/*
 * Declares a player that is initialised, bound to a SurfaceHolder, then prepared asynchronously.
 */
package com.bradatia.component.view.videoactivity.itf;

import android.view.SurfaceHolder;

public interface SurfacePlay {
    void init();

    void setSurface(SurfaceHolder surfaceHolder);

    void prepareAsync();

    boolean isChangeSurface(SurfaceHolder holder);
}
