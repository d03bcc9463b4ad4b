/*
 * Lets a caller ask whether work is running, and cancel it.
 */
package com.bradatia.component.manager.download;

/**
 * desc : 运行中
 */
interface IRunning {
    boolean isRunning();
    void cancel();
}
