/*
 * Lists award messages. getView binds each entry's icon, content, member name and formatted time
 * into a recycled row, and sets a tap on the row to open a dialog. The dialog text is one fixed
 * string resource, so every row opens the same message whichever entry was tapped.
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
import com.bradatia.data.model.response.AwardMessageEntity;
import com.bradatia.framework.adapter.BaseArrayAdapter;
import com.bradatia.utils.TimeHelper;

import java.util.List;

/**
 * 奖励消息适配器
 *
 */
public class AwardMessageAdapter extends BaseArrayAdapter<AwardMessageEntity.DataBean.ListBean> {
    private static final boolean DEBUG = true;

    public AwardMessageAdapter(Context context, List<AwardMessageEntity.DataBean.ListBean> system_messages) {
        super(context, R.layout.adapter_award_message, system_messages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled through a ViewHolder kept in the view's tag.
        final AwardMessageEntity.DataBean.ListBean entity = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with the parent but attachToRoot false applies the layout's own size
            // parameters and leaves attaching the row to the list.
            convertView = inflater.inflate(R.layout.adapter_award_message, parent, false);
            holder.button = (RelativeLayout) convertView.findViewById(R.id.system_message_first);
            holder.pic = (ImageView) convertView.findViewById(R.id.system_message_pic);
            holder.status = (TextView) convertView.findViewById(R.id.system_message_status);
            holder.title = (TextView) convertView.findViewById(R.id.system_message_title);
            holder.content = (TextView) convertView.findViewById(R.id.system_message_content);
            // The red dot is kept as a plain View because only its visibility is changed.
            holder.id_red = convertView.findViewById(R.id.id_red);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set again on each call, so a recycled row shows nothing left over from
        // its previous entry.
        ImageHelper.displayImage(getContext(), entity.getIcon(), holder.pic);
        holder.content.setText(entity.getContent());
        if ("1".equals(entity.getMark())) {
            holder.id_red.setVisibility(View.GONE);// 已读
        } else {
            holder.id_red.setVisibility(View.GONE);
        }
        // The title slot shows the entry's member name.
        holder.title.setText(entity.getMember_name());
        // If the time cannot be formatted, the status is cleared.
        try {
            holder.status.setText(TimeHelper.getMyMessageTime(entity.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.status.setText("");
        }
        // The listener is replaced on each bind and does not read the entity.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.showMessageGoDialog(getContext(), getContext().getString(R.string.award_message_content));
            }

        });
        return convertView;
    }

    /**
     * Holds the row's child views in the row's tag, so findViewById runs only when a row is
     * inflated.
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
