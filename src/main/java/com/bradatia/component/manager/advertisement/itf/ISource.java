/*
 * An ad-ready listener that also reports its source id and load count.
 */
package com.bradatia.component.manager.advertisement.itf;

public interface ISource<T> extends IAdLoadListener<T> {

    /**
     * 获得广告来源
     */
    String getSoure();

    /**
     *
     * @return  获得加载了多少次
     */
    int getLoadCount();

}
