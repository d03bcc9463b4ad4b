/*
 * Hosts the order list. initView sets the title and puts a PlayWithPlaceOrderListFragment into the
 * id_content container through the base class's manager, and afterOnCreate sets a white status
 * bar.
 */
package com.bradatia.component.activity;

import android.graphics.Color;

import com.bradatia.R;
import com.bradatia.component.fragment.PlayWithPlaceOrderListFragment;
import com.bradatia.framework.activity.TBaseActivity;

public class PlayWithPlaceOrderListActivity extends TBaseActivity {

    @Override
    public int getContentView() {
        return R.layout.actibity_play_wit_place_order_list;
    }

    @Override
    public void initView() {
        super.initView();

        setAbTitle(R.string.order);
        manager.beginTransaction().replace(R.id.id_content, new PlayWithPlaceOrderListFragment()).commit();
    }

    public void afterOnCreate() {
        super.afterOnCreate();
        setStatusBar(Color.WHITE, true);
    }
}
