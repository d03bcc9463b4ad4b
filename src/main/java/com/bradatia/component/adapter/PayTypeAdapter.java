/*
 * Binds payment methods to rows showing a name, a logo and a check mark. The check mark follows
 * only each item's clicked flag, and this adapter never changes that flag, so whatever changes it
 * must refresh the list to update the marks.
 */
package com.bradatia.component.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradatia.R;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.response.PayRechargeWay;

import java.util.List;

public class PayTypeAdapter extends BaseQuickAdapter<PayRechargeWay, BaseViewHolder> {
    public PayTypeAdapter(@Nullable List<PayRechargeWay> data) {
        super(R.layout.item_pay_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayRechargeWay item) {
        ImageView check = helper.getView(R.id.item_pay_click);
        helper.setText(R.id.item_pay_name,item.getPay_name());
        ImageHelper.displayImage(mContext,item.getIcon(),(ImageView) helper.getView(R.id.item_pay_logo));

        // Both branches set an image because a recycled row must drop the previous item's mark.
        if (item.isClicked()){
            check.setImageResource( R.drawable.ic_bule_right2);
        }else {
            check.setImageResource(R.drawable.check_normal_circle);
        }
    }
}
