/*
 * Declares the view callbacks that BaseFragment's onCreateView runs in order: refreshBunble,
 * initView, then loadData.
 */
package com.bradatia.framework.fragment;

import android.view.View;

import com.bradatia.component.commander.IBack;
import com.bradatia.component.commander.IExchange;

public interface IBaseFragment extends IExchange, IBack {

    public void initView(View contentView);

    public void loadData(View contentView);

    public void refreshBunble();
}
