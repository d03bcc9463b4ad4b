/*
 * Abstract pass-through over BaseAdvertisement that adds no behaviour and forwards its source to
 * the base constructor.
 */
package com.bradatia.component.manager.advertisement;

import com.bradatia.component.manager.advertisement.itf.ISource;

public  abstract class BaseTempLateAdvertisement<T> extends BaseAdvertisement<T> {
    public BaseTempLateAdvertisement(ISource<T> ad) {
        super(ad);
    }

}
