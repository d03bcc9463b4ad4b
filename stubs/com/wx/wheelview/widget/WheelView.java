// Stand-in for wx WheelView: a ListView that shows three rows, snaps the nearest entry into the middle row and reports it as selected.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

/**
 * The wheel always shows three rows and only the Holo skin, with fixed colours and row height. The
 * wx library also lets setWheelSize change the row count, offers further skins, and takes colours
 * and sizes from a style.
 */
public class WheelView<T> extends ListView {

    public enum Skin {
        /**
         * Two thin blue lines around the middle row.
         */
        Holo
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private static final int WHEEL_SIZE = 3;
    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    private final int mItemHeight;
    private final Paint mLinePaint = new Paint();
    private ArrayWheelAdapter mWheelAdapter;
    private List<T> mList;
    private Skin mSkin;
    private int mSelection = -1;
    private OnWheelItemSelectedListener<T> mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45,
                getResources().getDisplayMetrics());
        mLinePaint.setColor(Color.parseColor("#83CDE6"));
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setDividerHeight(0);
        setSelector(android.R.color.transparent);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    snapToMiddle();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                colorRows();
            }
        });
    }

    /**
     * Only an ArrayWheelAdapter can feed the wheel.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!(adapter instanceof ArrayWheelAdapter)) {
            throw new IllegalArgumentException("WheelView needs an ArrayWheelAdapter");
        }
        mWheelAdapter = (ArrayWheelAdapter) adapter;
        mWheelAdapter.setData(mList, WHEEL_SIZE / 2, mItemHeight);
        super.setAdapter(adapter);
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public void setWheelData(List<T> list) {
        mList = list;
        if (mWheelAdapter != null) {
            mWheelAdapter.setData(list, WHEEL_SIZE / 2, mItemHeight);
        }
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mListener = listener;
    }

    /**
     * Puts entry position in the middle row once the list is laid out, then reports it.
     */
    @Override
    public void setSelection(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                // Row position of the padded list at the top puts entry position in the middle.
                WheelView.super.setSelection(position);
                select(position);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * WHEEL_SIZE, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSkin == Skin.Holo) {
            float top = mItemHeight * (WHEEL_SIZE / 2);
            float bottom = top + mItemHeight;
            canvas.drawLine(0, top, getWidth(), top, mLinePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
        }
    }

    private void snapToMiddle() {
        View first = getChildAt(0);
        if (first == null || mWheelAdapter == null) {
            return;
        }
        int top = first.getTop();
        int position = getFirstVisiblePosition();
        if (-top > mItemHeight / 2) {
            position++;
        }
        position = Math.max(0, Math.min(position, mWheelAdapter.getDataCount() - 1));
        super.setSelection(position);
        select(position);
    }

    @SuppressWarnings("unchecked")
    private void select(int position) {
        colorRows();
        if (mWheelAdapter == null || position < 0 || position >= mWheelAdapter.getDataCount()
                || position == mSelection) {
            return;
        }
        mSelection = position;
        if (mListener != null) {
            mListener.onItemSelected(position, (T) mWheelAdapter.getItem(position + WHEEL_SIZE / 2));
        }
    }

    /**
     * The row in the middle band is drawn dark, the others grey.
     */
    private void colorRows() {
        int middle = mItemHeight * (WHEEL_SIZE / 2) + mItemHeight / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                boolean centred = child.getTop() <= middle && child.getBottom() > middle;
                ((TextView) child).setTextColor(centred ? SELECTED_COLOR : NORMAL_COLOR);
            }
        }
    }
}
