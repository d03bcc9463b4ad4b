/*
 * Lists shop goods, one row each with cover, name, description and a price prefixed with the yuan
 * sign. The whole row and its detail view share one click listener that opens the good's URL
 * inside the app. The listener does nothing when the URL is empty or not recognised as a URL. The
 * context is cast to Activity in the constructor because image loading and navigation both use
 * that Activity.
 */
package com.bradatia.component.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.entity.Good;
import com.bradatia.framework.adapter.BaseArrayAdapter;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.URLUtil;

import java.util.List;

public class ShopAdapter extends BaseArrayAdapter<Good>{

    private Activity activity;

    public ShopAdapter(Context context, List<Good> list) {
        super(context, R.layout.adapter_shop, list);
        // A context that is not an Activity leaves activity null after the error is printed.
        try {
            activity = (Activity) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        final Good record = getItem(postion);
        ViewHolder holder;
        View v = convertView;
        if (v == null) {
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.adapter_shop, null);
            holder.root = v.findViewById(R.id.root);
            holder.pic = (ImageView) v.findViewById(R.id.shop_pic);
            holder.name = (TextView) v.findViewById(R.id.shop_name);
            holder.description = (TextView) v.findViewById(R.id.shop_description);
            holder.currency = (TextView) v .findViewById(R.id.shop_currency);
            holder.detail = (TextView) v .findViewById(R.id.shop_detail);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        ImageHelper.displayImage(activity, record.getCover(), holder.pic);
        holder.name.setText(record.getName());
        holder.description.setText(record.getDescription());
        holder.currency.setText("￥"+record.getCurrency_num());

        // One listener serves both click targets so the row and the detail view behave the same.
        // It reads record from this bind, so each rebind installs a listener for the row's new
        // good.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isNull(record.getUrl())) {
                    return;
                }
                if (!URLUtil.isURL(record.getUrl())) {
                    return;
                }
                ActivityManager.startActivityActivity(activity, record.getUrl());
            }
        };
        holder.root.setOnClickListener(l);
        holder.detail.setOnClickListener(l);
        return v;
    }

    private class ViewHolder {
        View root;
        ImageView pic;
        TextView name;
        TextView description;
        TextView currency;
        TextView detail;
    }
}
