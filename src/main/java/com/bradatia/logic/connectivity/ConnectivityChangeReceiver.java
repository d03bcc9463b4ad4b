/*
 * Turns the system's connectivity broadcast into an EventBus event, so subscribers learn of
 * network changes without registering receivers themselves.
 */
package com.bradatia.logic.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bradatia.data.model.event.ConnectivityChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络连接变化：发出 ConnectivityChangeEvent，带当前的活动网络（没有网络时为 null）
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager gives a null network, the same as being offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        EventBus.getDefault().post(new ConnectivityChangeEvent(info));
    }
}
