// Stand-in for JPush (Jiguang push): the receiver JPush delivers messages to; no JPush core sends any here, so broadcasts are only logged.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("JPush", "received " + (intent == null ? null : intent.getAction()));
    }
}
