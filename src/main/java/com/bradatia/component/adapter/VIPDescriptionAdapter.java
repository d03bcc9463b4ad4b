/*
 * Shows a list of VIP description strings, one text row per string, reusing inflated rows through
 * a ViewHolder kept in each row's tag.
 */
package com.bradatia.component.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.adapter.BaseArrayAdapter;

import java.util.List;

public class VIPDescriptionAdapter extends BaseArrayAdapter<String> {
	@SuppressWarnings("unused")
	private final String				tag	= this.getClass().getSimpleName();

	public VIPDescriptionAdapter(Context context, List<String> list) {
		super(context, R.layout.adapter_vip_desc, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final String String = getItem(position);
		ViewHolder holder;
		View v = convertView;
		if (v == null) {
			holder = new ViewHolder();
			// Inflating with the parent and false applies the parent's layout parameters to the
			// row without attaching it, because the list attaches the row itself.
			v = inflater.inflate(R.layout.adapter_vip_desc, parent, false);
			holder.desc_text = (TextView) v.findViewById(R.id.vip_desc_text);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		holder.desc_text.setText(String);

		return v;
	}

	private class ViewHolder {
		private TextView	desc_text;
	}

}
