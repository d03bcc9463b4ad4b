/*
 * Single-method callback that is handed a QueueAdvertisement through onError.
 */
package com.bradatia.component.manager.advertisement;

interface IErrorAdListener {
    void onError(QueueAdvertisement queueAdvertisement);
}
