/*
 * Extends PopupWindow so an optional SimpleDialogListener hears of each show and dismiss. The
 * showAsDropDown overrides count nesting in showDepth, so if one overload is reached through
 * another the listener fires once, after the outermost call returns; showAtLocation and dismiss
 * notify straight after the framework call.
 */
package com.bradatia.component.popupwindows;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.RequiresApi;

import com.lorrorex.itf.SimpleDialogListener;

public class BasePopupWindow extends PopupWindow {

    /**
     * Null means shows and dismisses go unreported.
     */
    SimpleDialogListener simpleDialogListener;

    /**
     * Number of showAsDropDown calls in progress; zero between calls.
     */
    private int showDepth;

    public BasePopupWindow(Context context) {
        super(context);
    }

    public BasePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BasePopupWindow() {
        super();
    }

    public BasePopupWindow(View contentView) {
        super(contentView);
    }

    public BasePopupWindow(int width, int height){
        super(width, height);
    }

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Example: if the framework's one-argument showAsDropDown calls the three-argument one,
        // which is overridden here, depth rises to 2, the inner call drops back to 1 and skips the
        // listener, and the outer call reaches 0 and notifies.
        showDepth++;
        try {
            super.showAsDropDown(anchor);
        } finally {
            // finally keeps the count balanced if super throws; the listener is then skipped
            // because the exception propagates.
            showDepth--;
        }
        if (showDepth == 0 && simpleDialogListener != null){
            simpleDialogListener.show();
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showDepth++;
        try {
            super.showAsDropDown(anchor, xoff, yoff);
        } finally {
            showDepth--;
        }
        if (showDepth == 0 && simpleDialogListener != null){
            simpleDialogListener.show();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        showDepth++;
        try {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        } finally {
            showDepth--;
        }
        if (showDepth == 0 && simpleDialogListener != null){
            simpleDialogListener.show();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // No depth guard here, so the listener fires after every call.
        super.showAtLocation(parent, gravity, x, y);
        if (simpleDialogListener != null){
            simpleDialogListener.show();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (simpleDialogListener != null){
            simpleDialogListener.disimiss();
        }
    }
}
