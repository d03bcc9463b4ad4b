/*
 * Callback that ObserveManager.notifyRecordingObservable runs on each registered listener.
 */
package com.bradatia.logic.observe.listener;

/**
 * 录屏开始、停止等状态变化
 */
public interface RecordingObservable {
    void onRecording();
}
