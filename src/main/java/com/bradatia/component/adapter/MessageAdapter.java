/*
 * Lists MyMessage records in rows that swipe to reveal a delete action. Each row shows the avatar,
 * nickname, content and formatted time, plus either an unread marker or a forward arrow depending
 * on the record's mark. Tapping the row shows a dialog, reports the click through DataManager and
 * flips the mark to read. Tapping delete reports the removal and drops the record from the
 * adapter's list.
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
import com.bradatia.data.DataManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.entity.MyMessage;
import com.bradatia.framework.adapter.BaseArrayAdapter;
import com.bradatia.utils.TimeHelper;
import com.bradatia.views.CircleImageView;
import com.bradatia.views.SwipeLayout;

import java.util.List;

public class MessageAdapter extends BaseArrayAdapter<MyMessage> {

	private static class ViewHolder {
		SwipeLayout swipeLayout;
		RelativeLayout first;
		CircleImageView pic;
		TextView title;
		TextView content;
		TextView time;
		TextView count;
		TextView delete;
		ImageView go;
	}

	public MessageAdapter(Context context, List<MyMessage> objects) {
		super(context, R.layout.adapter_message, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MyMessage record = getItem(position);
		ViewHolder holder = null;
		// Views are looked up once per inflated row and cached in its tag, so recycled rows skip
		// findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_message, null);

			holder.swipeLayout = convertView.findViewById(R.id.swipeLayout);
			holder.first = convertView.findViewById(R.id.first);
			holder.pic = convertView.findViewById(R.id.message_pic);
			holder.title = convertView.findViewById(R.id.message_title);
			holder.content = convertView.findViewById(R.id.message_content);
			holder.time = convertView.findViewById(R.id.message_time);
			holder.count = convertView.findViewById(R.id.message_count);
			holder.delete = convertView.findViewById(R.id.message_delete);
			holder.go = convertView.findViewById(R.id.message_go);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		//图片
		ImageHelper.displayImage(getContext(), record.getAvatar(), holder.pic);
		//名字
		holder.title.setText(record.getNickname());
		//内容
		holder.content.setText(record.getContent());
		//未读消息数量
		setCount(record, holder);
		//时间
		try {
			// If formatting throws, the text is cleared rather than left showing the time bound to
			// this recycled row before.
			holder.time.setText(TimeHelper.getMyMessageTime(record.getTime()));
		} catch (Exception e) {
			e.printStackTrace();
			holder.time.setText("");
		}
		holder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DataManager.messageDiplayMessage(record.getMsg_id());
				// The listener captures this position's record; rebinding a recycled row replaces
				// it with a listener for the new record, so the right item is reported and
				// removed.
				remove(record);
			}
		});
		holder.first.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogManager.showMessageGoDialog(getContext(), getContext().getString(R.string.messagego_content));
				DataManager.messageClickMsg(record.getMsg_id());
				// Mark "0" makes setCount show the arrow instead of the unread marker once the
				// refresh below rebinds the row.
				record.setMark("0");
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	/**
	 * Only a mark of exactly "1" counts as unread; any other value shows the arrow.
	 */
	private void setCount(MyMessage myMessage, ViewHolder holder) {
		if (myMessage.getMark().equals("1")) {
			holder.count.setVisibility(View.VISIBLE);
			holder.go.setVisibility(View.GONE);
		} else {
			holder.count.setVisibility(View.GONE);
			holder.go.setVisibility(View.VISIBLE);
		}
	}
}
