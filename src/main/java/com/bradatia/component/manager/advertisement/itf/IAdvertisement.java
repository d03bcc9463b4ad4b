/*
 * Contract for one ad object: it can be loaded and left, exposes its underlying object, and
 * reports success, failure, leaving and load state.
 */
package com.bradatia.component.manager.advertisement.itf;

import com.bradatia.component.commander.Leave;

public interface IAdvertisement<T> extends IAD, ISource<T>, Leave, Ikernel, ILoad {
    /**
     * 广告加载成功
     */
    void succeed();

    /**
     * 广告加载失败
     */
    void errorAd();

    /**
     *
     * @return 是否加载失败
     */
    boolean isError();

    boolean isLeave();

    /**
     *
     * @return  广告是否加载完成
     */
    boolean isLoaded();

}
