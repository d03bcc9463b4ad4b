/*
 * Feeds an expandable list of shop categories: each group is one JiFenShopItem and its children
 * are the entries in that item's list. Group rows show the category name. Child rows show a
 * picture and name, then either a description with a 详情 button or a currency price and remaining
 * stock with a 兑换 button, chosen by the entry's exchange way. A tap on the row or on the button
 * goes to itemClick, which picks what to open from the button's label and the exchange way.
 */
package com.bradatia.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.response.CurrencyEntity;
import com.bradatia.views.RoundedImageView;

import java.util.List;

public class JiFenShopAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private List<CurrencyEntity.JiFenShopItem> list;
    private Context context;


    public JiFenShopAdapter(Context context, List<CurrencyEntity.JiFenShopItem> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public Object getChild(int p, int c) {
        // p indexes the category and c the entry inside it; both must be in range or List.get
        // throws.
        return list.get(p).getList().get(c);
    }

    @Override
    public long getChildId(int arg0, int arg1) {
        // Every child and group id is 0, which matches hasStableIds returning false.
        return 0;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int p) {
        return list.get(p).getList().size();
    }

    @Override
    public Object getGroup(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getGroupId(int arg0) {
        return 0;
    }

    @Override
    public View getGroupView(int p, boolean truth, View v, ViewGroup parent) {
        HeadViewHolder holder;
        if (v == null) {
            holder = new HeadViewHolder();
            // Passing the parent with attachToRoot false applies the header layout's params
            // without adding the view to the parent yet.
            v = inflater.inflate(R.layout.adapter_jifen_shop_head, parent,
                    false);
            holder.category_name = (TextView) v
                    .findViewById(R.id.jifen_shop_header_categoryname);
            v.setTag(holder);
        } else {
            holder = (HeadViewHolder) v.getTag();
        }
        holder.category_name.setText(list.get(p).getCategory_name());
        return v;
    }

    @Override
    public View getChildView(int p, final int c, boolean arg2, View v,
                             ViewGroup arg4) {
        ItemViewHolder holder;
        if (v == null) {
            holder = new ItemViewHolder();
            v = inflater.inflate(R.layout.adapter_jifen_shop_item, arg4, false);
            holder.pic = (RoundedImageView) v
                    .findViewById(R.id.jifen_shop_item_pic);
            holder.name = (TextView) v.findViewById(R.id.jifen_shop_item_name);
            holder.description = (TextView) v
                    .findViewById(R.id.jifen_shop_item_description);
            holder.bean_num = (TextView) v
                    .findViewById(R.id.jifen_shop_item_beannum);
            holder.remian = (TextView) v
                    .findViewById(R.id.jifen_shop_item_remain);
            holder.exchange = (TextView) v
                    .findViewById(R.id.jifen_shop_item_exchange);
            holder.bean_view = (LinearLayout) v
                    .findViewById(R.id.jifen_shop_item_beanview);
            v.setTag(holder);
        } else {
            holder = (ItemViewHolder) v.getTag();
        }
        ImageHelper.displayImage(context, list.get(p).getList().get(c).getCover(), holder.pic);
        holder.name.setText(list.get(p).getList().get(c).getName());
        final String exchange_way = list.get(p).getList().get(c).getExchange_way();
        // Exchange way "0" or "1" shows the description and a 详情 button; any other value hides the
        // description and shows the currency amount and inventory with a 兑换 button.
        if (exchange_way.equals("0") || exchange_way.equals("1")) {
            holder.bean_view.setVisibility(View.GONE);
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(list.get(p).getList().get(c)
                    .getDescription());
            holder.exchange.setBackgroundResource(R.drawable.jifen_shop_detail_red);
            holder.exchange.setTextColor(0xffffffff);
            holder.exchange.setText("详情");
        } else {
            holder.bean_view.setVisibility(View.VISIBLE);
            holder.description.setVisibility(View.GONE);
            holder.bean_num.setText(list.get(p).getList().get(c)
                    .getCurrency_num());
            holder.remian.setText(list.get(p).getList().get(c).getInventory());
            holder.exchange.setBackgroundResource(R.drawable.jifen_shop_exchange_red);
            holder.exchange.setTextColor(0xfffe5e5e);
            holder.exchange.setText("兑换");
        }
        // Final copies let the listeners capture the holder and positions; each bind sets fresh
        // listeners on the reused view, replacing the ones from its previous position.
        final ItemViewHolder holderx = holder;
        final int px = p;
        final int cx = c;
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                itemClick(holderx, px, cx);
            }
        });
        holder.exchange.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                itemClick(holderx, px, cx);
            }
        });
        return v;
    }

    private void itemClick(ItemViewHolder holder, int p, int c) {
        // The button text, set by getChildView from the exchange way, picks the action: with 详情,
        // way 0 opens the entry's URL and way 1 opens the product detail by id and show page; with
        // 兑换 only a message dialog is shown.
        String ex_text = holder.exchange.getText().toString();
        String exchange_way = list.get(p).getList().get(c).getExchange_way();
        if (ex_text.equals("详情")) {
            if (exchange_way.equals("0")) {// url link
                ActivityManager.startActivityActivity(context, list.get(p)
                        .getList().get(c).getUrl());
            } else if (exchange_way.equals("1")) {// 商城
                ActivityManager.startJiFenShopProductsDetailActivity(context,
                        list.get(p).getList().get(c).getId(), list.get(p)
                                .getList().get(c).getShowPage());
            }
        } else if (ex_text.equals("兑换")) {
            DialogManager.showMessageGoDialog(context, context.getString(R.string.jifenshopgo_content));
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        // Children are selectable, and their taps are handled by the listeners set in
        // getChildView.
        return true;
    }

    /**
     * Caches the header's category name view for reused group rows.
     */
    private class HeadViewHolder {
        private TextView category_name;
    }

    /**
     * Caches one child row's views so reused rows skip the lookups.
     */
    private class ItemViewHolder {
        private RoundedImageView pic;
        private TextView name;
        private TextView description;
        private LinearLayout bean_view;
        private TextView bean_num;
        private TextView remian;
        private TextView exchange;

    }

}
