/*
 * Binds each AppInfo to an item_list_app row, putting the app's name in the app_name text and its
 * drawable in the app_icon image.
 */
package com.bradatia.component.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradatia.R;
import com.bradatia.data.model.entity.AppInfo;

import java.util.List;

/**
 * 应用列表适配器
 */
public class AppInfoAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {
    public AppInfoAdapter(List<AppInfo> apps) {
        super(R.layout.item_list_app, apps);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppInfo appInfo) {
        // With a null holder or item the row is left as it was, so a recycled row would keep its
        // previous name and icon.
        if (holder != null && appInfo != null) {
            holder.setText(R.id.app_name, appInfo.getAppName());
            ImageView appIcon = holder.getView(R.id.app_icon);
            appIcon.setImageDrawable(appInfo.getAppIcon());
        }
    }


}
