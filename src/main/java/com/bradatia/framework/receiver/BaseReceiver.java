/*
 * Abstract broadcast receiver whose onReceive does nothing; each subclass gets an action string
 * from its full class name and a tag from its simple name.
 */
package com.bradatia.framework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class BaseReceiver extends BroadcastReceiver {
    public final String action = getClass().getName();
    public final String TAG = getClass().getSimpleName();

    private static final boolean DEBUG = false;

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
