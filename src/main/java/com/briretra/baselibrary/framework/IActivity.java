/*
 * Contract an activity exposes to fragments and helpers: view lookup, main and background
 * handlers, finishing, and its AppCompatActivity, plus lifecycle hooks and request access.
 */
package com.briretra.baselibrary.framework;

import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public interface IActivity extends IBaseActivity, IRequest {

    View getViewById(int id);
    Handler getMainHandler();
    Handler getThreadHandler();
    void runOnThreadHandler(Runnable runnable);
    void leave();
    boolean isMain();
    AppCompatActivity getActivity();

    void runOnUiThread(Runnable runnable);
}
