/*
 * Declares the video playback controls: start, stop, pause, resume and seek, plus queries for
 * position, duration and whether playback is running.
 */
package com.bradatia.component.view;

/**
 * 功能模块接口
 *
 */

public interface IVideoPlayer {

    void startVideo();

    void stopPlaybackVideo();

    void pauseVideo();

    void resumeVideo();

    void seekToVideo(long time);

    long getCurrentPositionVideo();

    long getDurationVideo();

    boolean isPlayingVideo();

}
