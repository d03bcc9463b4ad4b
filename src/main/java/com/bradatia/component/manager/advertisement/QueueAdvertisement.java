package com.bradatia.component.manager.advertisement;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个广告位的广告队列：按顺序加载，当前广告加载失败时加载下一个
 */
class QueueAdvertisement implements IErrorAdListener {

    private final String local;

    final List<BaseAdvertisement<?>> advertisements = new ArrayList<>();

    private int index = -1;

    QueueAdvertisement(String local) {
        this.local = local;
    }

    /**
     * 广告位 id
     */
    public String getLocal() {
        return local;
    }

    void add(BaseAdvertisement<?> advertisement) {
        advertisement.setQueueAdvertisement(this);
        advertisement.setErrorAdListener(this);
        advertisements.add(advertisement);
    }

    /**
     * Does nothing once every advertisement in the queue has been tried.
     */
    synchronized void loadNext() {
        index++;
        if (index < advertisements.size()) {
            advertisements.get(index).load();
        }
    }

    /**
     * Only a failure of the advertisement being tried moves the queue on.
     */
    @Override
    public void onError(QueueAdvertisement queueAdvertisement) {
        if (queueAdvertisement == this && index >= 0 && index < advertisements.size()
                && advertisements.get(index).isError()) {
            loadNext();
        }
    }
}
