package com.bradatia.component.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bradatia.framework.fragment.TBaseTitleFragment;

import java.util.List;

/**
 * 充值页面分页
 */
public class RechargePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public RechargePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * PagerTab names its tabs from here; the recharge pages carry their own titles.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment instanceof TBaseTitleFragment) {
            return ((TBaseTitleFragment) fragment).getTitle();
        }
        return null;
    }
}
