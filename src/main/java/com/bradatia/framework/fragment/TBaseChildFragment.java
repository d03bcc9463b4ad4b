package com.bradatia.framework.fragment;

import android.app.Activity;
import android.view.LayoutInflater;

/**
 * Base for the pages that live inside another screen's pager. It keeps BaseFragment's hooks and
 * only adds the inflater the pages build their child views with.
 */
public abstract class TBaseChildFragment extends BaseFragment {

    /**
     * Set in onAttach, before the getCreateView/initView/loadData hooks run.
     */
    protected LayoutInflater inflater;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        inflater = LayoutInflater.from(activity);
    }
}
