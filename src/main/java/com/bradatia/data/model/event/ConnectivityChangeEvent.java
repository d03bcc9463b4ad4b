/*
 * Event wrapping the NetworkInfo passed by the sender, stored and returned as the same reference.
 */
package com.bradatia.data.model.event;

import android.net.NetworkInfo;

import com.lorrorex.baselib.BaseEntity;

/**
 * 网络连接变化
 */
public class ConnectivityChangeEvent extends BaseEntity {
    private NetworkInfo networkInfo;

    public ConnectivityChangeEvent(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }
}
