package com.bradatia.component.view.videoactivity.itf;

import android.view.View;

import com.bradatia.data.model.response.RecommondEntity;

/**
 * 播放器封装：VideoLogic 只通过它控制具体的播放器
 */
public interface LpdsPlay {

    /**
     * 视频总长度，毫秒
     */
    long getDuration();

    long getCurrentPosition();

    void seekTo(int time);

    /**
     * The wrapped player object itself.
     */
    Object getEntityVideo();

    boolean isPlaying();

    void setBufferingEnabled(boolean enabled);

    void start();

    void pause();

    void stopPlayback();

    void setUri(IVideoCommandBusiness<RecommondEntity.ADataBean> business);

    /**
     * The view shown while the player buffers.
     */
    void setLoadView(View loadView);

    /**
     * Stops and releases the player; it cannot be used afterwards.
     */
    void exit();

    int getVideoCompany();
}
