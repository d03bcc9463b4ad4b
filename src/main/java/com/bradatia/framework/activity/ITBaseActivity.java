/*
 * Extends the lifecycle hooks with int-returning methods for the action bar and content view.
 */
package com.bradatia.framework.activity;

public interface ITBaseActivity extends IBaseActivity{

    /**
     *
     * 初始化 actionbar
     */
    int inflateActionBar();

    int getContentView();

}
