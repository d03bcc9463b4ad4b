/*
 * Adds lookup by type code to the ordered, failover queue of QueueAdvertisement. Each
 * advertisement is registered in both the ordered list and a sparse array keyed by its type code.
 * Lookups return only members that have loaded without error. keepLoadNewCount and leave are
 * forwarded to the members.
 */
package com.bradatia.component.manager.advertisement;

import android.util.SparseArray;

import com.bradatia.component.commander.Leave;
import com.bradatia.component.manager.advertisement.itf.IAdvertisement;
import com.bradatia.component.manager.advertisement.itf.LoadAdType;
import com.bradatia.component.manager.advertisement.itf.LoadCampat;

import java.util.HashSet;
import java.util.Set;

/**
 * 广告位的广告队列，按广告类型（IAD 的类型码）取已加载的广告
 */
public final class AdQueue extends QueueAdvertisement implements LoadAdType, LoadCampat, Leave {

    /**
     * Keyed by type code; adding a second advertisement of the same type replaces it here while
     * both stay in the ordered list.
     */
    private final SparseArray<BaseAdvertisement<?>> types = new SparseArray<>();

    AdQueue(String local) {
        super(local);
    }

    /**
     * Registers the type before the queue wiring in add, so both lookups see the same object.
     */
    void add(int adType, BaseAdvertisement<?> advertisement) {
        types.put(adType, advertisement);
        add(advertisement);
    }

    /**
     * 加载完成且没有出错的广告
     */
    @Override
    public Set<IAdvertisement<?>> getLoadadObjects() {
        // A new set on each call, with no defined iteration order.
        Set<IAdvertisement<?>> loaded = new HashSet<>();
        for (BaseAdvertisement<?> advertisement : advertisements) {
            if (advertisement.isLoaded() && !advertisement.isError()) {
                loaded.add(advertisement);
            }
        }
        return loaded;
    }

    /**
     * Null when the queue has no advertisement of that type or it has not loaded.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends IAdvertisement<?>> T getLoadadAdvertisement(int adType) {
        // get returns null for an unknown type, which falls into the null result below.
        BaseAdvertisement<?> advertisement = types.get(adType);
        if (advertisement == null || !advertisement.isLoaded() || advertisement.isError()) {
            return null;
        }
        return (T) advertisement;
    }

    @Override
    public void keepLoadNewCount(int retainCount) {
        for (BaseAdvertisement<?> advertisement : advertisements) {
            // Members that do not implement LoadCampat are skipped.
            if (advertisement instanceof LoadCampat) {
                ((LoadCampat) advertisement).keepLoadNewCount(retainCount);
            }
        }
    }

    @Override
    public void leave() {
        // Every member is told to leave, including ones never loaded.
        for (BaseAdvertisement<?> advertisement : advertisements) {
            advertisement.leave();
        }
    }
}
