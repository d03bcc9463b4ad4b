/*
 * Pages over a list of already inflated views: a page's view is added to the container when shown
 * and removed when destroyed, and the view itself serves as the page key.
 */
package com.bradatia.component.pageradapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 页卡适配器，一个已填充好的View一页
 */
public class LayoutAdapter extends PagerAdapter {

    private List<View> views;

    public LayoutAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so addView throws if this view is still attached to
        // another container.
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
