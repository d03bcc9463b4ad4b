/*
 * Declares start, pause, cancel and delete controls plus a running-state query.
 */
package com.bradatia.component.manager.download;

public interface IController {

    /***
     * 一般状态和非来源非控制的状态（外部状态）
     */
    void start();

    void pause();

    void cancel();

    void delete();

    boolean isRunning();

}
