/*
 * Binds recommendation message records to list rows, reusing each inflated row through a
 * ViewHolder stored in the row's tag. getView loads the cover image, content and formatted time
 * from the record, sets a fixed title, and attaches a click handler that opens the same message
 * dialog for every row. The row layout and its view ids are shared with the award message layout.
 */
package com.bradatia.component.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.DialogManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.response.RecommendMessageEntity;
import com.bradatia.framework.adapter.BaseArrayAdapter;
import com.bradatia.utils.TimeHelper;

import java.util.List;

public class RecommendAdapter extends BaseArrayAdapter<RecommendMessageEntity.Data.Lists> {
    private static final boolean DEBUG = true;

    public RecommendAdapter(Context context, List<RecommendMessageEntity.Data.Lists> list) {
        super(context, R.layout.adapter_award_message, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The record is read before the row is prepared, so every field shown below comes from the
        // item at this position.
        final RecommendMessageEntity.Data.Lists record = getItem(position);
        ViewHolder holder;
        View v = convertView;
        // Only a null convertView inflates a new row. A recycled row already carries its
        // ViewHolder in its tag, so the cast in the else branch depends on every row being tagged
        // here.
        if (v == null) {
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.adapter_award_message, parent, false);
            holder.button = (RelativeLayout) v.findViewById(R.id.system_message_first);
            holder.pic = (ImageView) v.findViewById(R.id.system_message_pic);
            holder.status = (TextView) v.findViewById(R.id.system_message_status);
            holder.title = (TextView) v.findViewById(R.id.system_message_title);
            holder.content = (TextView) v.findViewById(R.id.system_message_content);
            holder.id_red = v.findViewById(R.id.id_red);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        ImageHelper.displayImage(getContext(), record.getCover(), holder.pic);
        holder.content.setText(record.getContent());
        if ("1".equals(record.getMark())) {
            holder.id_red.setVisibility(View.GONE);
        } else {
            holder.id_red.setVisibility(View.GONE);
        }
        holder.title.setText("推荐位");

        // If the time cannot be formatted, the status text is cleared and the row is still
        // returned.
        try {
            holder.status.setText(TimeHelper.getMyMessageTime(record.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.status.setText("");
        }
        // A new listener is set on every bind and replaces the one left from the row's previous
        // item. The dialog text comes from a string resource, not from the record.
        holder.button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogManager.showMessageGoDialog(getContext(), getContext().getString(R.string.award_message_content));
            }
        });
        return v;
    }

    /**
     * Caches the row's child views so recycled rows skip the findViewById lookups; one instance is
     * created per inflated row and read back from the row tag.
     */
    private class ViewHolder {
        private RelativeLayout button;
        private ImageView pic;
        private TextView status;
        private TextView title;
        private TextView content;
        private View id_red;
    }


}
