/*
 * Abstract toolbar that zeroes its relative start and end content insets in every constructor, so
 * content begins at the toolbar's edges; subclasses still implement IToolbar.
 */
package com.bradatia.framework.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public abstract class BaseToolbar extends Toolbar implements IToolbar {

    public BaseToolbar(Context context) {
        super(context);
        init();
    }

    public BaseToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setContentInsetsRelative(0, 0);
    }

}
