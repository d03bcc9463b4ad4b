/*
 * List adapter for the goods rows in the video-share payment dialog, with one row marked as
 * selected. getView inflates a row or reuses a recycled one through ViewHolder, then binds the
 * selection icon, the goods name and the currency amount. A row click stores its position as the
 * selection and sends that position to the dialog's handler as a Message with what=1. The adapter
 * never calls notifyDataSetChanged itself, so the icons change only when the list rebinds its
 * rows.
 */
package com.bradatia.component.adapter;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.dialog.VideoSharePaymentDialog;
import com.bradatia.data.model.response.NewCurrencyMallRecommendedLocationEntity.Goods;
import com.bradatia.framework.adapter.BaseArrayAdapter;

import java.util.List;

/**
 * 媒体分享——支付界面—商品适配器
 */
public class VideoSharePaymentAdapter extends BaseArrayAdapter<Goods>{
    private VideoSharePaymentDialog dialog;
    /**
     * Starts at 0, so the first row shows as selected before any click.
     */
    private int itemPosition=0;
    public VideoSharePaymentAdapter(Context context, List<Goods> array, VideoSharePaymentDialog dialog) {
        super(context, R.layout.adapter_videoshare_payment, array);
        this.dialog = dialog;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        Goods item = getItem(position);
        // A null convertView means nothing can be reused, so the row is inflated and its views are
        // looked up once and cached in the tag; a recycled row reuses the cached holder.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.adapter_videoshare_payment, parent, false);
            holder.root = (RelativeLayout) view.findViewById(R.id.videoshare_payment_root);
            holder.icon = (ImageView) view.findViewById(R.id.videoshare_payment_icon);
            holder.goods_detail = (TextView)view.findViewById(R.id.videoshare_payment_goods_detail);
            holder.price = (TextView)view.findViewById(R.id.videoshare_payment_price);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // This runs on every bind, because a recycled row may still show the previous row's icon.
        setIconState(position,item,holder);
        holder.goods_detail.setText(item.getName());
        // The amount is shown with a fixed unit label appended, for example 30 becomes "30"
        // followed by that label.
        holder.price.setText(item.getCurrency_num()+"魔豆");
        // The listener is replaced on every bind; otherwise a recycled row would report the
        // position of the row it last showed.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemPosition=position;
                Message msg=new Message();
                msg.what=1;
                msg.obj=itemPosition;
                // dialog.handler must already exist when a row is clicked, or this throws a
                // NullPointerException.
                dialog.handler.sendMessage(msg);
            }
        });
        return view;
    }

    /**
     * 设置选中与没选中状态图标
     */
    private void setIconState(int position, Goods item,ViewHolder holder){
        // Only the row whose position equals itemPosition gets the selected drawable; every other
        // row gets the unselected one.
        if(position==itemPosition){
            holder.icon.setImageResource(R.drawable.videoshare_payment_selected);
        }else {
            holder.icon.setImageResource(R.drawable.videoshare_payment_not_selected);
        }
    }

    private class ViewHolder {
        public RelativeLayout root;
        public ImageView icon;
        public TextView goods_detail;
        public TextView price;
    }
}
