package com.github.velvivex.palette.util;

import android.content.Context;

/**
 * Holds the application context for the palette classes that are not views.
 */
public class ContextUtil {

    private static final ContextUtil instance = new ContextUtil();

    private Context context;

    public static ContextUtil getInstance() {
        return instance;
    }

    private ContextUtil() {
    }

    /**
     * Keeps the application context, so an activity passed here is not leaked.
     */
    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * Null until setContext has been called.
     */
    public Context getContext() {
        return context;
    }
}
