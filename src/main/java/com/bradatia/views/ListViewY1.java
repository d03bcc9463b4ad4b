package com.bradatia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView placed inside a ScrollView: it measures all its rows and takes their full height, so
 * the ScrollView does the scrolling.
 */
public class ListViewY1 extends ListView {

    public ListViewY1(Context context) {
        super(context);
    }

    public ListViewY1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewY1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size an AT_MOST spec can carry (the top two bits hold the mode).
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
