/*
 * Serves a list of fragments as pages, one fragment per position, through FragmentPagerAdapter.
 */
package com.bradatia.component.pageradapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 页卡适配器，一个Fragment一页
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    protected List<Fragment> fragments;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages; getItem assumes a non-null list and a position below its
        // size.
        return fragments == null ? 0 : fragments.size();
    }
}
