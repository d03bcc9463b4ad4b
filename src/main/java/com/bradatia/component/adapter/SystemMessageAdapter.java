/*
 * Binds system messages to rows showing cover, status text coloured by status code, title and
 * formatted time. Tapping a row routes by message type: types 1 and 6 open a message detail
 * screen, other non-empty types do nothing, and messages with no type show a system notice dialog.
 * Rows are reused through a ViewHolder that also keeps the status view's original colours.
 */
package com.bradatia.component.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.response.SystemMessageEntity;
import com.bradatia.framework.adapter.BaseArrayAdapter;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.TimeHelper;

import java.util.List;

public class SystemMessageAdapter extends BaseArrayAdapter<SystemMessageEntity.Data.Lists> {

    public SystemMessageAdapter(Context context, List<SystemMessageEntity.Data.Lists> list) {
        super(context, R.layout.adapter_system_message, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SystemMessageEntity.Data.Lists item = getItem(position);
        ViewHolder holder;
        View v = convertView;
        if (v == null) {
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.adapter_system_message, parent, false);
            holder.button = (RelativeLayout) v.findViewById(R.id.system_message_first);
            holder.pic = (ImageView) v.findViewById(R.id.system_message_pic);
            holder.status = (TextView) v.findViewById(R.id.system_message_status);
            // The layout's own status colours are saved once at inflation, before any setTextColor
            // call, so a recycled row that held a coloured status can be reset to the default
            // below.
            holder.statusColors = holder.status.getTextColors();
            holder.title = (TextView) v.findViewById(R.id.system_message_title);
            holder.content = (TextView) v.findViewById(R.id.system_message_content);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        ImageHelper.displayImage(getContext(), item.getCover(), holder.pic);
        // The status text and the status code come from separate fields. The code read below must
        // be non-null, because equals is called on it.
        holder.status.setText(item.getStatusText());
        // Only codes "1", "2" and "3" set a colour. Any other code restores the layout's
        // default text colour.
        if (item.getStatus().equals("1")) {
            holder.status.setTextColor(0xFFFFB219);
        } else if (item.getStatus().equals("2")) {
            holder.status.setTextColor(0xFF00D432);
        } else if (item.getStatus().equals("3")) {
            holder.status.setTextColor(0xFFFF0000);
        } else {
            holder.status.setTextColor(holder.statusColors);
        }
        holder.title.setText(item.getTitle());
        try {
            // The content view shows the message time as year-month-day hours:minutes. If
            // formatting fails, the text is cleared.
            holder.content.setText(TimeHelper.getTime(item.getTime(), "yyyy-MM-dd HH:mm"));
        } catch (Exception e) {
            holder.content.setText("");
            e.printStackTrace();
        }
        holder.button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When StringUtil.isNull reports no message type, the switch is skipped and the
                // system notice dialog below is shown instead.
                if (!StringUtil.isNull(item.getMessage_type())) {
                    // Type 1 passes only the title and content to the detail screen, while type 6
                    // passes the whole record. Any other non-empty type matches no case, and the
                    // return still skips the dialog.
                    switch (item.getMessage_type()) {
                        case "1":
                            ActivityManager.startSystemMessageDetailActivity(v.getContext(), item.getTitle(), item.getContent());
                            break;
                        case "6":
                            ActivityManager.startSystemMessageDetailActivity2(v.getContext(), item);
                            break;
                    }
                    return;
                }
                // 系统公告点击事件
                DialogManager.showMessageGoDialog(getContext(), getContext().getString(R.string.system_message_content));
            }
        });
        return v;
    }

    private class ViewHolder {
        private RelativeLayout button;
        private ImageView pic;
        private TextView status;
        private ColorStateList statusColors;
        private TextView title;
        private TextView content;

    }

}
