/*
 * Receives the loaded ads as a collection, together with their source string.
 */
package com.bradatia.component.manager.advertisement.itf;

import java.util.Collection;

/**
 * 广告就绪回调
 */
public interface IAdLoadListener<T> {
    void loaded(Collection<T> collection, String source);
}
