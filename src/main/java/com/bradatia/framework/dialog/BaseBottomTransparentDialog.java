/*
 * Dialog base that slides in from the bottom over a translucent dark backdrop. It first runs
 * BaseDialog's afterContentView, then sets the window animation, background and bottom gravity.
 */
package com.bradatia.framework.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.bradatia.R;

public abstract class BaseBottomTransparentDialog extends BaseDialog{
    public BaseBottomTransparentDialog(Context context) {
        super(context, R.style.AppTranslucentDialog);
    }

    @Override
    protected void afterContentView(Context context) {
        super.afterContentView(context);
        Window win = getWindow();
        win.setWindowAnimations(R.style.slideBottomAnim);
        // The colour is ARGB: alpha 0xdd (221 of 255, about 87% opaque) over black.
        win.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#dd000000")));
        WindowManager.LayoutParams params = win.getAttributes();
        params.x = 0;
        params.y = 0;
        params.gravity = Gravity.BOTTOM;
        win.setAttributes(params);

    }
}
