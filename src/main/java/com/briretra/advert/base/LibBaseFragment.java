package com.briretra.advert.base;

import android.view.View;

/**
 * The baselibrary fragment base as the ad fragments use it: they load their ad in a loadData()
 * without arguments, which runs right after initView on every onCreateView.
 */
public abstract class LibBaseFragment extends com.briretra.baselibrary.framework.LibBaseFragment {

    @Override
    public void loadData(View contentView) {
        super.loadData(contentView);
        loadData();
    }

    /**
     * 加载广告数据，子类覆盖
     */
    public void loadData() {
    }
}
