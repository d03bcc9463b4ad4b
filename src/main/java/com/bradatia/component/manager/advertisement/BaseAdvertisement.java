/*
 * Base for one ad source owned by a QueueAdvertisement. load checks the VIP rules for the queue's
 * location, sets isLoaded, logs the source and then calls the subclass's load2. Results flow back
 * through loaded, which forwards to the ISource, or through errorAd, which flags the error and
 * passes the queue to the error listener. setQueueAdvertisement has to run before load, because
 * load reads queue.getLocal(). isLeave, isLoaded and isError are only ever set to true.
 */
package com.bradatia.component.manager.advertisement;

import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.advertisement.itf.IAdvertisement;
import com.bradatia.component.manager.advertisement.itf.ISource;
import com.bradatia.utils.WriteTxt;

import java.util.Collection;

/**
 * 定义一个最基础的 广告 实现接口
 */
 abstract  class BaseAdvertisement<T> implements IAdvertisement<T> {

    private ISource<T> adListener;
    private QueueAdvertisement queue;
    private boolean isLeave = false;
    private boolean isLoaded = false;
    private boolean isError = false;
    private IErrorAdListener iErrorAdListener;

    public BaseAdvertisement(ISource<T> adListener) {
        this.adListener = adListener;
    }

    /**
     * 设置 父类 队列
     *
     * @param queueAdvertisement
     */
     IAdvertisement setQueueAdvertisement(QueueAdvertisement queueAdvertisement) {
        this.queue = queueAdvertisement;
        return this;
    }

    /**
     * 设置 没有加载到时候的回调
     *
     * @param iErrorAdListener
     */
     void setErrorAdListener(IErrorAdListener iErrorAdListener) {
        this.iErrorAdListener = iErrorAdListener;
    }

    @Override
    public final void load() {
        // When no ad should show at this location, nothing loads and isLoaded stays false.
        if (!VipManager.checkNeedAdShow(queue.getLocal())) {
            GodDebug.log("IAdvertisement_", "load: is Level 3");
            return;
        }

        isLoaded = true;
        GodDebug.log("IAdvertisement_", "开始加载 + " + this.getClass().getSimpleName() + " source = " + adListener.getSoure());

        WriteTxt.wirte("load " + this.getClass().getSimpleName() + " source = " + adListener.getSoure() + "  " + WriteTxt.time());

        load2();
    }

    @Override
    public void succeed() {
        //子类可重载此方法
    }

    @Override
    public boolean isLeave() {
        return isLeave;
    }

    /**
     * isLeave is set before leave2 runs, and any exception from leave2 is printed, so the flag
     * stays set even when cleanup fails.
     */
    @Override
    public final void leave() {
        isLeave = true;
        GodDebug.log("IAdvertisement_", "leave: soure = " + this.getSoure() + " LoadCount =  " + getLoadCount());
        try {
            leave2();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The listener receives the parent queue, not this ad. With no listener set, only the flag
     * changes.
     */
    @Override
    public final void errorAd() {
        isError = true;
        if (iErrorAdListener != null) {
            iErrorAdListener.onError(queue);
        }
    }

    @Override
    public boolean isError() {
        return isError;
    }

    @Override
    public final String getSoure() {
        return adListener.getSoure();
    }

    @Override
    public final int getLoadCount() {
        return adListener.getLoadCount();
    }

    @Override
    public final void loaded(Collection<T> list, String type) {
        this.adListener.loaded(list, type);
    }

    @Override
    public boolean isLoaded() {
        return isLoaded;
    }

    protected abstract void leave2() throws Exception;

    protected abstract void load2();


}
