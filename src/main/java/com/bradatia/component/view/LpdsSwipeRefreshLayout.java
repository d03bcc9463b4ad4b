/*
 * A SwipeRefreshLayout that lets an optional listener veto its interception of touch events. With
 * no listener set, it behaves like the base class.
 */
package com.bradatia.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class LpdsSwipeRefreshLayout extends SwipeRefreshLayout {

    public InterceptListener mIntercept;

    public LpdsSwipeRefreshLayout(Context context) {
        super(context);
    }

    public LpdsSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntercept(InterceptListener intercept) {
        mIntercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isIntercept = false;
        if (mIntercept != null) {
            isIntercept = mIntercept.isIntercept(ev);
            // The non-short-circuit & calls the base interception on every event, so the base
            // class still sees each one even when the listener refuses. Interception happens only
            // when both the listener and the base class agree.
            return isIntercept & super.onInterceptTouchEvent(ev);
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    public interface InterceptListener {
        boolean isIntercept(MotionEvent event);
    }
}
