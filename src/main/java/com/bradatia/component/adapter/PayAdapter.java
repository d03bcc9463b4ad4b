/*
 * Shows payment methods as rows with an icon, a name, an optional note and a checkbox, and tracks
 * one selected method as a parsed pay type. The selection is set by a tap on the row or its
 * checkbox, or during binding while nothing is selected yet. Taps re-render the list so only the
 * matching row stays checked. getPayType gives callers the selected type, falling back to the
 * first item's type or to 1.
 */
package com.bradatia.component.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.response.PayRechargeWay;
import com.bradatia.framework.adapter.BaseArrayAdapter;

import java.util.List;

public class PayAdapter extends BaseArrayAdapter<PayRechargeWay>{
	
	private final String tag = this.getClass().getSimpleName();
	/**
	 * Holds the selected pay_type as an int, not a list index; -1 means nothing is selected yet.
	 */
	private int itemPosition = -1;

	private class ViewHolder {
		public ImageView icon;
		public TextView pay_name,pay_name_center;
		public TextView note;
		public CheckBox checkBox;
		public Drawable checkBoxBackground;
		public RelativeLayout root;
	}

	public PayAdapter(Context context, List<PayRechargeWay> objects) {
		super(context, R.layout.adapter_pay, objects);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final PayRechargeWay payRechargeWay = getItem(position);
		final String pay_type = payRechargeWay.getPay_type();
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.adapter_pay, parent, false);
			holder.root = (RelativeLayout) convertView.findViewById(R.id.pay_root);
			holder.icon = (ImageView) convertView.findViewById(R.id.pay_icon);

			holder.pay_name = (TextView) convertView.findViewById(R.id.pay_name);
			holder.pay_name_center = (TextView) convertView.findViewById(R.id.pay_name_center);
			holder.note = (TextView) convertView.findViewById(R.id.pay_note);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.pay_checkbox);
			// The checkbox's original background is kept so that rows with an icon can restore it
			// after a recycled view was given the fallback background.
			holder.checkBoxBackground = holder.checkBox.getBackground();

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// An empty icon URL falls back to a bundled drawable and an alternate checkbox background.
		if (payRechargeWay.getIcon().isEmpty()) {
			ImageHelper.displayImage(getContext(), R.drawable.alipay_sign, holder.icon);
			holder.checkBox.setBackground(getContext().getResources().getDrawable(R.drawable.pay_checkbox_bg2));
		} else {
			ImageHelper.displayImage(getContext(), payRechargeWay.getIcon(), holder.icon);
			holder.checkBox.setBackground(holder.checkBoxBackground);
		}
		holder.pay_name.setText(payRechargeWay.getPay_name());
		holder.note.setText(payRechargeWay.getNote());

		// Without a note, the top-aligned name and the note become INVISIBLE, keeping their space,
		// and the name is shown in the centered text view instead.
		if (payRechargeWay.getNote().isEmpty()) {
			holder.note.setVisibility(View.INVISIBLE);
			holder.pay_name.setVisibility(View.INVISIBLE);
			holder.pay_name_center.setText(payRechargeWay.getPay_name());
			holder.pay_name_center.setVisibility(View.VISIBLE);
		} else {
			holder.note.setVisibility(View.VISIBLE);
			holder.pay_name.setVisibility(View.VISIBLE);
			holder.pay_name_center.setVisibility(View.INVISIBLE);
		}
		// Example with types "1" and "2" and nothing selected: the first row sees -1, is checked
		// and sets the selection to 1; the second row then compares "1" with "2" and is unchecked.
		if (("" + itemPosition).equals(pay_type)) {
			holder.checkBox.setChecked(true);
		} else if (itemPosition == -1) {
			holder.checkBox.setChecked(true);
			changePositionType(pay_type);
		}else{
			holder.checkBox.setChecked(false);
		}

		holder.root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changePositionType(pay_type);
				notifyDataSetChanged();
			}
		});
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changePositionType(pay_type);
				notifyDataSetChanged();
			}
		});

		return convertView;
	}
	
	/**
	 * A non-numeric type is logged and leaves the current selection unchanged.
	 */
	private void changePositionType(String type){
		try{
			int intType =  Integer.parseInt(type);
			itemPosition = intType;
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * With no selection, an empty list or an unparseable first type yields 1; otherwise the first
	 * item's type becomes the selection and is returned.
	 */
	public int getPayType(){
		if (itemPosition == -1){
			if (getCount() == 0){
				return 1;
			}else{
				try{
					itemPosition = Integer.parseInt(getItem(0).getPay_type());
				}catch (Exception e){
					e.printStackTrace();
					return 1;
				}
			}
		}
		
		return itemPosition;
	}
}
