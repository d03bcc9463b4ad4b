package com.bradatia.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.bradatia.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for the app's dialogs. The constructor sets the layout from getContentView() and then runs
 * afterContentView(Context), so subclass constructors can look up views right after super().
 * While showing, the dialog is registered with EventBus, so subclasses only add @Subscribe
 * onMessage methods.
 */
public abstract class BaseDialog extends Dialog {

    protected final String action = this.getClass().getName();

    protected final String tag = this.getClass().getSimpleName();

    /**
     * The context the dialog was built with, usually the host activity; getContext() returns the
     * themed wrapper instead.
     */
    protected Context context;

    public BaseDialog(Context context) {
        this(context, R.style.AppTranslucentDialog);
    }

    /**
     * getContentView() is called from here, before subclass fields are initialised, so it must
     * not depend on them.
     */
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getContentView());
        afterContentView(context);
    }

    protected abstract int getContentView();

    /**
     * Runs once the content view is set. Subclasses bind views and adjust the window here.
     */
    protected void afterContentView(Context context) {
    }

    public Context getBaseContext() {
        return context;
    }

    @Override
    public void show() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.show();
    }

    @Override
    public void dismiss() {
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    /**
     * Gives every dialog the subscriber method that register requires. Posted on a background
     * thread for every event; subclasses subscribe to the types they handle.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessage(Object ob) {
    }
}
