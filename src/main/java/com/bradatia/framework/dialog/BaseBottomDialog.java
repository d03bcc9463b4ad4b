package com.bradatia.framework.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.bradatia.R;

/**
 * A dialog pinned to the bottom edge, full screen width, that slides up and down.
 */
public abstract class BaseBottomDialog extends BaseDialog {

    public BaseBottomDialog(Context context) {
        super(context, R.style.AppTranslucentDialog);
    }

    /**
     * Runs after the content view is set, so subclasses calling super get the window already
     * placed.
     */
    @Override
    protected void afterContentView(Context context) {
        super.afterContentView(context);
        Window win = getWindow();
        win.setWindowAnimations(R.style.slideBottomAnim);
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        win.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }
}
