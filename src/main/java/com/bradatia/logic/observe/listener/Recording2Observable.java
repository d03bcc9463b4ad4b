/*
 * Callback that ObserveManager.notifyRecording2Observable runs on each registered listener.
 */
package com.bradatia.logic.observe.listener;

/**
 * 录屏暂停、继续等状态变化
 */
public interface Recording2Observable {
    void onRecording2();
}
