/*
 * Pager adapter for the recharge screen. It keeps the fragments in the base FragmentAdapter and
 * asks each page for its own tab title.
 */
package com.bradatia.component.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bradatia.component.pageradapter.FragmentAdapter;
import com.bradatia.framework.fragment.TBaseTitleFragment;

import java.util.List;

/**
 * 充值页面分页
 */
public class RechargePagerAdapter extends FragmentAdapter {

    public RechargePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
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
        // A page that is not a TBaseTitleFragment gets no title.
        return null;
    }
}
