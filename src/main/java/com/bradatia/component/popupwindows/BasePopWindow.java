/*
 * Gives subclasses one lazily built PopupWindow whose content, dim alpha and animation come from
 * the IBasePopView hooks. An initPopWindow overload must run first: it stores the activity and, on
 * the first call only, builds the window and runs init, which asks getContentViewCus for the
 * content. Each show method dims the activity window and reveals the optional mask view; the
 * dismiss listener undoes both and then tells the caller's OnDismissListener.
 */
package com.bradatia.component.popupwindows;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopWindow implements IBasePopView {

    public Activity mContext;
    private View mContentView;
    private PopupWindow mPopupWindow;
    /**
     * Dim level used when getShowAlphaCus returns a value outside the range greater than 0 and up
     * to 1.
     */
    private float mNormalAlpha = 0.5f;
    private OnDismissListener mOnDismissListener;
    private View mMaskView;
    /**
     * Zero makes init use MATCH_PARENT; any other value is a pixel width.
     */
    private int width=0;

    public interface OnDismissListener {
        void onDismissListener();
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void toNull() {
    }

    public void initPopWindow(Activity context) {
        if (context != null){
            mContext = context;
            if (mPopupWindow == null) {
                mPopupWindow = new PopupWindow();
                init();
            }
        }
    }

    /**
     * width only counts if this call builds the window: initPopWindow(a) followed by
     * initPopWindow(a, 300) leaves the width at MATCH_PARENT.
     */
    public void initPopWindow(Activity context, int width) {
        if (context != null){
            mContext = context;
            this.width=width;
            if (mPopupWindow == null) {
                mPopupWindow = new PopupWindow();
                init();
            }
        }
    }

    /**
     * maskView is replaced on every call with a non-null activity, even when the window already
     * exists.
     */
    public void initPopWindow(Activity context, View maskView) {
        if (context != null){
            mContext = context;
            mMaskView = maskView;
            if (mPopupWindow == null) {
                mPopupWindow = new PopupWindow();
                init();
            }
        }
    }

    private void init() {
        mContentView = getContentViewCus(mContext);
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setWidth(width==0?ViewGroup.LayoutParams.MATCH_PARENT:width);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // These let a soft keyboard open for input in the content and resize the window rather
        // than cover it.
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Alpha is restored before the caller's listener runs, so that listener sees the
                // undimmed window.
                backgroundAlpha(mContext, 1f);
                if (mMaskView != null) {
                    mMaskView.setVisibility(View.GONE);
                }
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismissListener();
                }
            }
        });
    }

    public boolean isShow() {
        if (mPopupWindow != null) {
            return mPopupWindow.isShowing();
        }
        return false;
    }

    public View getContentView() {
        return mContentView;
    }

    public void showAsDropDownCus(View view) {
        if (view == null) {
            return;
        }
        if (getAnimStyleCus() != 0) {
            mPopupWindow.setAnimationStyle(getAnimStyleCus());
        }
        // Example: an alpha of 0 or 1.5 dims to 0.5, 0.7 is used as given, and exactly 1 clears
        // the dim flag in backgroundAlpha.
        if (getShowAlphaCus() > 1 || getShowAlphaCus() <= 0) {
            backgroundAlpha(mContext, mNormalAlpha);
        } else {
            backgroundAlpha(mContext, getShowAlphaCus());
        }
        if (view != null){
            mPopupWindow.showAsDropDown(view);
        }
        if (mMaskView != null) {
            mMaskView.setVisibility(View.VISIBLE);
        }
    }

    public void showAtLocationCus(View view, int gravity, int x, int y) {
        if (view == null) {
            return;
        }
        if (getAnimStyleCus() != 0) {
            mPopupWindow.setAnimationStyle(getAnimStyleCus());
        }
        if (getShowAlphaCus() > 1 || getShowAlphaCus() <= 0) {
            backgroundAlpha(mContext, mNormalAlpha);
        } else {
            backgroundAlpha(mContext, getShowAlphaCus());
        }
        if (view != null){
            mPopupWindow.showAtLocation(view, gravity, x, y);
        }
        if (mMaskView != null) {
            mMaskView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows at the bottom of the parent's window with no offset.
     */
    public void showBottom(View parent) {
        showAtLocationCus(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    /**
     * Returns the width given to the window, -1 for MATCH_PARENT, not a measured size; 0 before
     * any init.
     */
    public int getWidth() {
        if (mPopupWindow != null) {
            return mPopupWindow.getWidth();
        }
        return 0;
    }

    public int getHeight() {
        if (mPopupWindow != null) {
            return mPopupWindow.getHeight();
        }
        return 0;
    }

    /**
     * The exact comparison with 1 decides the flag: only 1 clears FLAG_DIM_BEHIND, and any other
     * value adds it. A null context skips everything.
     */
    private void backgroundAlpha(Context context, float bgAlpha) {
        Activity activity = (Activity) context;
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = bgAlpha;
            if (bgAlpha == 1) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            activity.getWindow().setAttributes(lp);
        }
    }
}
