/*
 * Shows each string of its list as one text row in the sell intro layout; SellInfoAdapter fills it
 * with the '@'-separated lines of one section.
 */
package com.bradatia.component.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradatia.R;

import java.util.List;

public class SellintroAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public SellintroAdapter(List<String> data) {
        super(R.layout.item_list_sell_intro, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        if (helper == null || item == null) {
            return;
        }

        helper.setText(R.id.item_intro_content, item);

    }
}
