/*
 * Binds share targets to cells, setting each cell's icon and name and sizing the icon, text and
 * cell width at bind time. The itemWidth given to the constructor fixes every cell's width in
 * pixels, and 0 selects a default width.
 */
package com.bradatia.component.adapter;

import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradatia.R;
import com.bradatia.data.model.entity.ShareInfo;
import com.bradatia.utils.DisplayUtil;
import com.bradatia.utils.TextUtil;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<ShareInfo, BaseViewHolder> {

    private int mItemWidth;

    public ShareAdapter(List<ShareInfo> data, int itemWidth) {
        super(R.layout.item_list_share, data);
        mItemWidth = itemWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareInfo item) {

        if (helper == null || item == null) {
            return;
        }

        ConstraintLayout layout = helper.getView(R.id.share_root_layout);

        TextView shareText = helper.getView(R.id.item_share_text);
        ImageView shareImg = helper.getView(R.id.item_share_view);

        shareImg.setImageResource(item.getIconRes());
        shareText.setText(item.getName());

        //动态适配不同分辨率
        shareImg.getLayoutParams().height = TextUtil.getScaleValue(80);
        shareImg.getLayoutParams().width = TextUtil.getScaleValue(80);
        shareText.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(26));

        // A width of 0 falls back to 80dp converted to pixels for this device.
        if (mItemWidth == 0) {
            layout.getLayoutParams().width = DisplayUtil.dip2px(mContext, 80);
        } else {
            layout.getLayoutParams().width = mItemWidth;
        }


    }
}
