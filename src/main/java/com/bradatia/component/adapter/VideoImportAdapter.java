/*
 * Lists local videos for import with a checkbox on each row. Selection is tracked in a
 * position-indexed flag list and in the caller's chooseList, which is shared and changed in place.
 * Videos already marked in VideoPreferences show a state label instead of a checkbox and can't be
 * selected. The adapter registers itself as the ListView's scroll listener so cover thumbnails
 * load only for visible rows once scrolling stops. It reports the selection count, and whether
 * every selectable video is chosen, through OnChooseChangeListener.
 */
package com.bradatia.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.briretra.baselibrary.utils.TimeUtils;
import com.bradatia.R;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.image.VideoCoverHelper;
import com.bradatia.data.image.VideoDurationHelper;
import com.bradatia.data.preferences.VideoPreferences;
import com.bradatia.logic.videoedit.VideoDuration;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class VideoImportAdapter extends BaseAdapter implements AbsListView.OnScrollListener{
	private ViewHolder holder;
	private Context context;
	private List<VideoCaptureEntity> data; 
	private LayoutInflater inflater;
	/** 影音本地已有的视频数 */
	private int extSize = 0;
	/**
	 * One flag per video in data order, true when VideoPreferences holds true for its path. It is
	 * filled once in the constructor, so later changes to data are not reflected.
	 */
	private List<Boolean> extData;
	public boolean firstEnter = true;
	public VideoCoverHelper helper;
	/** 影音内视频的时长 */
	private VideoDurationHelper durationHelper;
	/**
	 * Checked state per position, all false at the start. It stays aligned with data only while
	 * data keeps its size.
	 */
	private List<Boolean> checkData;
	private List<VideoCaptureEntity> chooseList;
	/**
	 * The visible range last reported by onScroll, with lastVisibleItem exclusive: a first row of
	 * 3 with 5 visible rows gives 3 and 8.
	 */
	private int firstVisibleItem, lastVisibleItem;
	/** 选中状态 */
	private OnChooseChangeListener mListener;
	
	public VideoImportAdapter(Context context, ListView view,
			List<VideoCaptureEntity> data, 
			List<VideoCaptureEntity> chooseList) {
		super();
		this.data = data;
		this.chooseList = chooseList;
		this.context = context;
		this.checkData = new ArrayList<Boolean>();
		inflater = LayoutInflater.from(context);
		extData = new ArrayList<Boolean>();
		// VideoCoverHelper receives every video path in data order, together with the ListView.
		String path[] = new String[this.data.size()];
		for(int i=0;i<this.data.size();i++){
			VideoCaptureEntity p = this.data.get(i);
			path[i] = p.getVideo_path();
		}
		helper = new VideoCoverHelper(view, path);
		durationHelper = new VideoDurationHelper(view);
		view.setOnScrollListener(this);// 设置视图的滚动监听事件
		boolean flag = false;
		for(int i=0;i<data.size();i++){
			flag = VideoPreferences.getInstance().getBoolean(data.get(i).getVideo_path(), false);
			if(flag)extSize++;
			extData.add(flag);
		}
		for(int i=0;i<data.size();i++){
			checkData.add(false);
		}
		
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public VideoCaptureEntity getItem(int arg0) {
		return data.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int postion, View convertView, ViewGroup arg2) {
		final VideoCaptureEntity record = getItem(postion);
		View v = convertView;
		if(v == null){
			holder = new ViewHolder();
			v = inflater.inflate(R.layout.item_list_video_import, null);
			holder.pic = (ImageView) v.findViewById(R.id.videomanagerimport_pic);
			holder.title = (TextView) v .findViewById(R.id.videomanagerimport_title);
			holder.state = (TextView) v .findViewById(R.id.videomanagerimport_state);
			holder.check = (CheckBox) v .findViewById(R.id.videomanagerimport_check);
			holder.time = (TextView) v.findViewById(R.id.video_create_time);
			holder.duration = (TextView) v.findViewById(R.id.video_duration);

			v.setTag(holder);
		}else{
			holder = (ViewHolder) v.getTag();
		}
		File file = new File(record.getVideo_path());
		holder.title.setText(file.getName());
		// File.lastModified returns 0 when the file is missing or can't be read, and then a fixed
		// literal is shown instead of a formatted day.
		holder.time.setText(file.lastModified() > 0 ? TimeUtils.millis2String(file.lastModified(), new SimpleDateFormat("yyyy-MM-dd")) : "2022-01-01");
		// Reading the duration can fail for a single file; the failure only blanks that row's
		// duration text.
		try {
			String time = durationHelper.formatTime(VideoDuration.getDuration(record.getVideo_path()));
			holder.duration.setText(time);
		} catch (Exception e) {
			holder.duration.setText("");
			e.printStackTrace();
		}
		holder.pic.setTag(record.getVideo_path());
		helper.displayImage(record.getVideo_path(), holder.pic);
		// Already imported videos hide the checkbox and show the state label, while others show
		// the checkbox. The tick is restored from checkData, so a recycled row never keeps the
		// previous video's tick.
		if(extData.get(postion)){
			holder.check.setVisibility(View.GONE);
			holder.state.setVisibility(View.VISIBLE);
		}else{
			holder.check.setVisibility(View.VISIBLE);
			holder.state.setVisibility(View.GONE);
		}
		holder.check.setChecked(checkData.get(postion));
		holder.check.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Toggling updates checkData and chooseList together. isAll is true only when the
				// selection equals the number of selectable videos: with 5 videos of which 2 are
				// imported, the third pick reports true. A removal always reports false.
				if(checkData.get(postion)){
					checkData.set(postion, false);
					chooseList.remove(record);
					if (null != mListener) {
						mListener.choose(chooseList.size(), false);
					}
				}else{
					checkData.set(postion, true);
					chooseList.add(record);
					if (null != mListener) {
						mListener.choose(chooseList.size(), (data.size() - extSize) == chooseList.size());
					}
				}
			}
		});
		return v;
	}
	
	/** 全选or取消全选,参数:true-全选,false-取消全选 */
	public int chooseAllOrCancel(boolean flag){
		for(int i=0;i<data.size();i++){
			if(!extData.get(i)){
				checkData.set(i, flag);
				if(flag && !chooseList.contains(data.get(i)))chooseList.add(data.get(i));
			}
		}
		if(!flag)chooseList.clear();
		this.notifyDataSetChanged();
		return chooseList.size();
	}
	
	public List<VideoCaptureEntity> getChooseList(){
		return this.chooseList;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		VideoCoverHelper helper = this.helper;
		// Covers load only when scrolling settles, for the range last reported by onScroll. Any
		// other scroll state cancels the pending loads.
		if (scrollState == SCROLL_STATE_IDLE) {
			// 滚动停止，则开始当前需要loadImage
			helper.loadImage(firstVisibleItem, lastVisibleItem);
		} else {
			helper.cancelAllTask();// 否则停止当前所有任务
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		this.lastVisibleItem = firstVisibleItem+visibleItemCount;
		// No idle transition happens before the user first scrolls, so the first onScroll call
		// that reports visible rows triggers the initial load, and only once.
		if (firstEnter) {
			// 第一次进入就loadImage
			if (visibleItemCount > 0) {
				helper.loadImage(firstVisibleItem,lastVisibleItem);
				firstEnter = false;
			}
		}
	}
	
	private static class ViewHolder {
		ImageView pic;
		TextView title;
		TextView time;
		TextView duration;
		TextView state;
		CheckBox check;
		
		
	}

	public void setOnChooseChangeListener(OnChooseChangeListener listener) {
		mListener = listener;
	}

	public interface OnChooseChangeListener {
		void choose(int size, boolean isAll);
	}
}
