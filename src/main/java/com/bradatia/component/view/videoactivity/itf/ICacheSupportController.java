/*
 * Declares bulk pause and destroy operations. The interface is marked deprecated.
 */
package com.bradatia.component.view.videoactivity.itf;

/**
 * 已废弃的接口类
 */
@Deprecated
public interface ICacheSupportController {

    void pauseAll();

    void destoryAll();
}
