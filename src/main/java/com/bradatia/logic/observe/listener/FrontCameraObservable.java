/*
 * Callback that ObserveManager runs when the front camera window opens or closes.
 */
package com.bradatia.logic.observe.listener;

/**
 * 前置摄像头（主播模式）打开或关闭
 */
public interface FrontCameraObservable {
    void onCamera();
}
