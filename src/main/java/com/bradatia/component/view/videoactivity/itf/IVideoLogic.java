/*
 * Declares playback control for one video: duration, position, seek, start, pause, seek-pause and
 * stop. It also covers player setup through changeData, listener registration, and two states set
 * from outside, a status code and a prepared flag.
 */
package com.bradatia.component.view.videoactivity.itf;

import com.bradatia.data.itf.OnDestroy;

import java.util.List;

/**
 * 核心逻辑，控制视频播放逻辑，如初始化，开始，暂停，停止等逻辑
 */

public interface IVideoLogic extends OnDestroy{
    /**
     * Values kept through getStatus and setStatus. VideoLogic starts at PAUASE.
     */
    int PLAYING = 198;
    int PAUASE = 113;
    /**
     * @return 视频总长度
     */
    long getVideoDuration();

    /**
     * @return 视频播放位置position
     */
    long getVideoPosition();

    /**
     * 移动视频的播放位置
     * @param position 播放的位置
     */
    void seekToVideo(long position);

    void startVideo();

    void pauseVideo();

    /**
     * 初始化播放器、预加载视频
     */
    void changeData();

    void exit();

    void stopVideo();

    boolean isPlay();
    void addActionListener(IActionListener listener);

    void setViewSimpleController(ViewSimpleController viewSimpleController);

    int getStatus();

    void setStatus(int status);

    void seekPause();

    List<IActionListener> getActionListener();

    void setPrepared(boolean b);

    boolean isPrepared();
}
