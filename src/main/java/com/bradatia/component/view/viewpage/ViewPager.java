package com.bradatia.component.view.viewpage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 视频列表用的 ViewPager，适配器为 LpdsPagerAdapter
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public interface OnPageChangeListener extends androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    }

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only LpdsPagerAdapter is set on this pager, or null before the first data arrives.
     */
    @Override
    public LpdsPagerAdapter getAdapter() {
        return (LpdsPagerAdapter) super.getAdapter();
    }
}
