/*
 * Renders each MainChooseData entry as a selectable row with its name, an optional icon, optional
 * secondary text, a VIP badge and a selected/unselected mark driven by the item's clicked flag.
 * The same row layout serves two contexts, chosen at construction. In the dialog context the name
 * also turns a highlight color when selected. Selection lives in the items, so callers change the
 * clicked flags and refresh the adapter to move the mark.
 */
package com.bradatia.component.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradatia.R;
import com.bradatia.data.model.entity.MainChooseData;
import com.bradatia.utils.StringUtil;

import java.util.List;

public class MainChooseAdapter extends BaseQuickAdapter<MainChooseData, BaseViewHolder> {
    /**
     * Set once by the constructor; when false the name keeps the default color regardless of
     * selection.
     */
    private boolean isDialog = false;

    public MainChooseAdapter(@Nullable List<MainChooseData> data) {
        super(R.layout.item_main_choose, data);
    }

    public MainChooseAdapter(@Nullable List<MainChooseData> data,boolean isDialog) {
        super(R.layout.item_main_choose, data);
        this.isDialog = isDialog;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainChooseData item) {
        // Every toggle below sets both visibility states because row views are recycled and may
        // still carry state from a previous item.
        if (helper != null && item != null){
            helper.setText(R.id.item_name,item.getName());
            ImageView icon = helper.getView(R.id.item_icon);
            TextView content = helper.getView(R.id.item_content);
            ImageView vipIcon = helper.getView(R.id.item_vip_logo);
            ImageView chooseIcon = helper.getView(R.id.item_choose);

            if (item.isVip()){
                vipIcon.setVisibility(View.VISIBLE);
            }else {
                vipIcon.setVisibility(View.GONE);
            }
            chooseIcon.setImageResource(item.isClicked() ? R.drawable.icon_quality_sel : R.drawable.icon_quality_nor);

            if (isDialog){
                helper.setTextColor(R.id.item_name,item.isClicked() ? ContextCompat.getColor(mContext,R.color.color_40A7FF):ContextCompat.getColor(mContext,R.color.color_333333));
            }else {
                helper.setTextColor(R.id.item_name,ContextCompat.getColor(mContext,R.color.color_333333));
            }

            // An icon resource of 0 means no icon, so the image view is collapsed instead of
            // loaded.
            if (item.getIconRes() == 0){
                icon.setVisibility(View.GONE);
            }else {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(item.getIconRes());
            }

            if (StringUtil.isNull(item.getContent())){
                content.setVisibility(View.GONE);
            }else {
                content.setVisibility(View.VISIBLE);
                content.setText(item.getContent());
            }
        }
    }
}
