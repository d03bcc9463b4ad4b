package com.bradatia.component.manager.advertisement.itf;

/**
 * 广告加载模式
 */
public interface LoadPattern {

    /**
     * 加载特定数量的广告
     * @param count  需要加载的广告数量
     */
    void nativeLoad(int count);
}
