/*
 * Hooks LibBaseFragment.onCreateView runs in order: refreshBunble, initView, then loadData with
 * the inflated view.
 */
package com.briretra.baselibrary.framework;

import android.view.View;

public interface IBaseFragment {
    /**
     * 初始化Intent或Bundle数据
     */
    void refreshBunble();

    /**
     * 初始化View控件
     */
    void initView(View contentView);

    /**
     * 之后的工作，如获取数据
     */
    void loadData(View contentView);
}
