/*
 * Lifecycle hooks that BaseActivity.onCreate calls in a fixed order during creation.
 */
package com.bradatia.framework.activity;

public interface IBaseActivity {

    void refreshIntent();

    void beforeOnCreate();

    void afterOnCreate();

    void initView();

    void loadData();

}
