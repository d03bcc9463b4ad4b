/*
 * Adapts PagerAdapter for subclasses that supply only the real page count and the page views; the
 * count passes through unchanged and each page is keyed by its own view object.
 */
package com.bradatia.component.pageradapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 轮播页卡适配器：子类只给出真实页数和每页的视图，翻页由轮播 ViewPager 自己完成
 */
public abstract class CarouselPagerAdapter<V extends ViewPager> extends PagerAdapter {

    protected V viewPager;

    public CarouselPagerAdapter(V viewPager) {
        this.viewPager = viewPager;
    }

    public abstract int getRealDataCount();

    /**
     * Adds the page view to container and returns it.
     */
    public abstract Object instantiateRealItem(ViewGroup container, int position);

    @Override
    public int getCount() {
        return getRealDataCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateRealItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateRealItem, so removing it undoes the add
        // that the subclass made.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
