package com.bradatia.component.view.videoactivity.itf;

/**
 * Playback callbacks; pauses during a seek use onActionSeekPause, not onActionPause.
 */
public interface IActionListener {
    void onActionStart();//开始播放时

    void onActionPause();//暂停播放时

    void onActionPreparedAfter();//初始化播放资源后

    void onActionPreparedBefore();//初始化播放资源

    void onActionStop();//停止时

    void onActionSeekPause();//滑动SeekBar时
}
