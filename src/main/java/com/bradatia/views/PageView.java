/*
 * Holds a list of page views and serves them through a private PagerAdapter, set in both
 * constructors, so callers add pages with addPage instead of supplying an adapter. Each change to
 * the list is followed by notifyDataSetChanged. getItemPosition reports a page's current index, or
 * POSITION_NONE so the pager drops views no longer in the list. Height comes from CustomViewPager
 * and follows the tallest attached page.
 */
package com.bradatia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页容器：addPage 逐页加入布局，左右滑动翻页；高度随最高的一页
 */
public class PageView extends CustomViewPager {

    private final List<View> pages = new ArrayList<>();

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            // The same view object is handed out each time, so it must have no parent here;
            // destroyItem removes it before it is added again.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            int index = pages.indexOf(object);
            // POSITION_NONE makes ViewPager destroy the item, which removeAllPages relies on to
            // empty the container.
            return index >= 0 ? index : POSITION_NONE;
        }
    };

    public PageView(Context context) {
        super(context);
        setAdapter(adapter);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    /**
     * Appends a page after the existing ones.
     */
    public void addPage(LinearLayout page) {
        pages.add(page);
        adapter.notifyDataSetChanged();
    }

    /**
     * Drops every page, so the next addPage starts a new set.
     */
    public void removeAllPages() {
        pages.clear();
        adapter.notifyDataSetChanged();
    }
}
