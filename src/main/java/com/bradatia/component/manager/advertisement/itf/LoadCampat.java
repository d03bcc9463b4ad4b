package com.bradatia.component.manager.advertisement.itf;

/**
 * 兼容加载ADView  外部可以用 广告预加载器的接口的
 */
public interface LoadCampat {
    /**
     * 保持retainCount个广告准备就绪
     * @param retainCount  加载的广告数量
     */
    void keepLoadNewCount(int retainCount);
}
