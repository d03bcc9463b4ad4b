package com.bradatia.framework.storage;

import com.bradatia.data.storage.LPDSStorageUtil;

/**
 * 缓存目录管理
 */
public class CacheManager {

    private static final CacheManager instance = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return instance;
    }

    /**
     * Called once at start-up (off the main thread): creates the cache folder online videos are
     * stored in, so players and downloads can write to it at once.
     */
    public void initCache() {
        LPDSStorageUtil.getLpdsVideoFilecache();
    }
}
