/*
 * Handler bound to the main looper that holds its target only weakly, so queued messages do not
 * keep the target alive; getRef returns null once it is collected.
 */
package com.bradatia.framework;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public class MainHandler<T> extends Handler {
    protected WeakReference<T> ref;

    public MainHandler(T t) {
        super(Looper.getMainLooper());
        ref = new WeakReference<>(t);
    }

    public T getRef(){
        if (ref != null){
            return ref.get();
        }
        return null;
    }
}
