/*
 * Binds message-category summaries to rows showing a cover image, time, unread count, title and
 * optional content. Tapping a row opens the message screen with the category's title, symbol, type
 * and unread count passed as key/value pairs. Except for one fixed title, the tap is also reported
 * to the server with the member id, symbol and type. Rows are recycled through a tag-cached
 * holder, so each field is shown or hidden explicitly on every bind.
 */
package com.bradatia.component.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.data.DataManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.response.MessageListEntity;
import com.bradatia.framework.adapter.BaseArrayAdapter;
import com.bradatia.utils.TimeHelper;

import java.util.List;

public class MyMessageAdapter extends BaseArrayAdapter<MessageListEntity.DataBean> {
    private final String tag = this.getClass().getSimpleName();
    private class ViewHolder {
        private RelativeLayout button;
        private ImageView pic;
        private TextView time;
        private TextView not_read_count;
        private TextView title;
        private TextView content;
    }
    public MyMessageAdapter(Context context, List<MessageListEntity.DataBean> objects) {
        super(context, R.layout.adapter_my_message, objects);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MessageListEntity.DataBean data = getItem(position);
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Passing the parent with false gives the row layout params from the list without
            // attaching it, since the list attaches rows itself.
            convertView = inflater.inflate(R.layout.adapter_my_message, parent, false);
            holder.button = (RelativeLayout) convertView.findViewById(R.id.button_my_message);
            holder.pic = (ImageView) convertView.findViewById(R.id.pic_my_message);
            holder.time = (TextView) convertView.findViewById(R.id.time_my_message);
            holder.not_read_count = (TextView) convertView.findViewById(R.id.not_read_my_message);
            holder.title = (TextView) convertView.findViewById(R.id.title_my_message);
            holder.content = (TextView) convertView.findViewById(R.id.content_my_message);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //加载消息图片
        ImageHelper.displayImage(getContext(), data.getCover(), holder.pic);

        //设置时间
        if (!data.getTime().equals("0")) {
            // A time of "0" hides the time view; other values are formatted, and a formatting
            // exception is only logged, leaving the view visible with whatever text it held.
            try {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(TimeHelper.getMyMessageTime(data.getTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.time.setVisibility(View.GONE);
        }

        //未读消息数、标题、内容
        if (!"0".equals(data.getMark_num())) {
            // The count string is shown as is, so "12" displays 12; only "0" hides the badge, and
            // the comparison is null-safe.
            holder.not_read_count.setVisibility(View.VISIBLE);
            holder.not_read_count.setText(data.getMark_num());
        } else {
            holder.not_read_count.setVisibility(View.GONE);
        }
        holder.title.setText(data.getTitle());
        // Null content collapses the line, while an empty string still keeps it visible.
        if (data.getContent() != null) {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(data.getContent());
        } else {
            holder.content.setVisibility(View.GONE);
        }

        //点击进入
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments alternate key and value; msg_type is concatenated with "" so it is
                // passed as a string like the others.
                ActivityManager.startMessageActivity(
                        getContext(),
                        "title", data.getTitle(),
                        "symbol", data.getSymbol(),
                        "msg_type", data.getMsg_type() + "",
                        "mark_count", data.getMark_num());
                // Rows titled with this fixed literal open the screen without reporting the click.
                if (!"视频消息".equals(data.getTitle())) {
                    DataManager.systemMessageClickMsg(getMember_id(), data.getSymbol(), data.getMsg_type());
                }

            }
        });

        return convertView;
    }
}
