package com.bradatia.component.view.videoactivity.entity;

import android.view.SurfaceView;

/**
 * 播放界面提供的视频控件及其大小，在调用时读取
 */
public abstract class ViewSizeEntity {

    public abstract SurfaceView getSurfaceView();

    public abstract int getW();

    public abstract int getH();

    /**
     * The id of the video shown; empty when the view does not track one.
     */
    public String getId() {
        return "";
    }

    /**
     * The hashCode of the screen's Context, which layout requests are matched against; 0 when
     * the view does not track one.
     */
    public int getContextId() {
        return 0;
    }
}
