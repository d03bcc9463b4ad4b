// Stand-in for Android-PullToRefresh (handmark): wraps a scrolling view; pulling past its top or bottom shows a loading row and calls the listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements IPullToRefresh<T> {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int PULL_NONE = 0;
    private static final int PULL_START = 1;
    private static final int PULL_END = 2;

    private final T mRefreshableView;
    private final FrameLayout mRefreshableViewWrapper;
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    /**
     * A pull longer than this (64dp) refreshes when released.
     */
    private final int mTriggerDistance;

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private CharSequence mLastUpdatedLabel;
    private boolean mRefreshing;
    private int mPull = PULL_NONE;
    private float mInitialY;

    private final ILoadingLayout mLoadingLayoutProxy = new ILoadingLayout() {
        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            mLastUpdatedLabel = label;
        }
    };

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
                getResources().getDisplayMetrics());

        mHeader = createLoadingRow(context);
        mFooter = createLoadingRow(context);
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mRefreshableViewWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView createLoadingRow(Context context) {
        TextView row = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setVisibility(GONE);
        return row;
    }

    /**
     * The scrolling view this class wraps (ListView, GridView...).
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /**
     * The frame around the refreshable view; its layout params set the list's size.
     */
    public FrameLayout getRefreshableViewWrapper() {
        return mRefreshableViewWrapper;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return mLoadingLayoutProxy;
    }

    public final void setMode(Mode mode) {
        if (mode != null && mode != mMode) {
            mMode = mode;
            if (!mRefreshing) {
                mHeader.setVisibility(GONE);
                mFooter.setVisibility(GONE);
            }
        }
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /**
     * Starts a refresh from the top as if the user had pulled down.
     */
    public final void setRefreshing() {
        if (!mRefreshing && mMode.permitsPullFromStart()) {
            startRefreshing(PULL_START);
        }
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public final void onRefreshComplete() {
        mRefreshing = false;
        mPull = PULL_NONE;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, touches pass on so the list keeps scrolling; the library instead
        // intercepts them while refreshing unless scrolling while refreshing has been enabled.
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mPull = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mInitialY;
                if (mPull == PULL_NONE && Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                        mPull = PULL_START;
                    } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        mPull = PULL_END;
                    }
                }
                break;
            default:
                break;
        }
        return mPull != PULL_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPull == PULL_NONE || mRefreshing) {
            return false;
        }
        TextView row = mPull == PULL_START ? mHeader : mFooter;
        // Raw finger travel is set against a fixed 64dp, whereas the library divides the travel by
        // its friction and compares it with the loading row's size.
        boolean farEnough = Math.abs(event.getY() - mInitialY) > mTriggerDistance;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only the row's text and visibility change here; the library scrolls its loading
                // layout into view by the pulled distance instead of showing it at once.
                showRow(row, farEnough ? "放开以刷新…" : (mPull == PULL_START ? "下拉刷新…" : "上拉加载更多…"));
                return true;
            case MotionEvent.ACTION_UP:
                // A far enough release refreshes even with no listener set, leaving the row up
                // until onRefreshComplete; the library only refreshes on release when a listener
                // is set.
                if (farEnough) {
                    startRefreshing(mPull);
                } else {
                    onRefreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                return true;
            default:
                return true;
        }
    }

    private void showRow(TextView row, CharSequence state) {
        row.setText(mLastUpdatedLabel == null ? state : state + "\n" + mLastUpdatedLabel);
        row.setVisibility(VISIBLE);
    }

    private void startRefreshing(int pull) {
        mRefreshing = true;
        mPull = pull;
        showRow(pull == PULL_START ? mHeader : mFooter, "正在载入…");
        if (mOnRefreshListener2 != null) {
            if (pull == PULL_START) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
