/*
 * Creation hooks that LibBaseActivity.onCreate calls in this order: beforeOnCreate, initView,
 * afterOnCreate, refreshIntent, loadData.
 */
package com.briretra.baselibrary.framework;

import android.os.Bundle;

public interface IBaseActivity {
    /**
     * 加载之前的处理，如获取参数
     */
    void beforeOnCreate(Bundle savedInstanceState);

    /**
     * 初始化View控件
     */
    void initView();

    /**
     * 之后的工作，如获取数据
     */
    void afterOnCreate();

    /**
     * 初始化Intent或Bundle数据
     */
    void refreshIntent();


    void loadData();
}
