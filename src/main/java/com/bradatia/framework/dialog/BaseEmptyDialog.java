/*
 * Dialog base with no title that fills the whole window over a transparent background and is
 * dismissed by touching outside. The constructor inflates the layout id returned by
 * getContentView, then sets the window size to match the parent.
 */
package com.bradatia.framework.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.bradatia.R;

public abstract class BaseEmptyDialog extends Dialog {

    protected final String action = this.getClass().getName();

    protected final String tag = this.getClass().getSimpleName();

    /**
     * The context is cast to Activity, so this dialog must be built from an Activity context.
     */
    public BaseEmptyDialog(Context context) {
        super(context, R.style.AppTranslucentDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getWindow();
        win.setWindowAnimations(R.style.emptyAnim);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
        // getContentView runs while the base constructor is still executing, before subclass
        // fields are initialised, so an implementation must return its layout id without depending
        // on instance state.
        int contentView = getContentView();
        setContentView(contentView);
        ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
// 设置窗口大小
        win.setAttributes(params);
    }

    protected abstract int getContentView();
}
