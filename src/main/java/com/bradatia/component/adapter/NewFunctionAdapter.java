/*
 * Shows a plain list of strings as a numbered list, each row pairing a 1-based index with the
 * text, with row views recycled through a tag-cached holder.
 */
package com.bradatia.component.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.adapter.BaseArrayAdapter;

import java.util.List;

public class NewFunctionAdapter extends BaseArrayAdapter<String> {
	
	private static class ViewHolder {
		TextView number;
		TextView content;
	}
	
	public NewFunctionAdapter(Context context, List<String> objects) {
		super(context, R.layout.adapter_newfunction, objects);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String record = getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_newfunction, null);
			
			holder.number = convertView.findViewById(R.id.newfunction_number);
			holder.content = convertView.findViewById(R.id.newfunction_content);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Numbering comes from the adapter position, not the data, so position 0 shows "1." and
		// the numbers stay consecutive after the list changes.
		holder.number.setText((position + 1) + ".");
		holder.content.setText(record);
		return convertView;
	}
}
