/*
 * Lists video files found on storage, each with a cover image and a checkbox, and lets the user
 * narrow the scan to a folder picked in a side drawer. The inner SelectFileModel starts the scans
 * on a worker, collects each file through onAdd, and on end hands the list to the activity. The
 * activity copies it into the adapter's data, builds the cover loader and refreshes the view. The
 * model also listens to scrolling so covers load only for visible rows once scrolling stops. A
 * full rescan runs on first show, and on restart only when at least five minutes have passed since
 * the activity was last stopped.
 */
package com.bradatia.component.activity;

import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradatia.R;
import com.bradatia.component.manager.FileSystem;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.image.VideoCoverRecycleHelper;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.thread.ThreadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class SelectFileActivity extends TBaseActivity implements FileSystem.OnLoaderListener{


	private RecyclerView id_recyclerView;
	private RecyclerView id_recyclerView_menu;
	private DrawerLayout id_DrawerLayout;
	private String title;
	private TextView ab_toolbar_title;
	/**
	 * Holds the absolute paths of the videos whose checkbox is on. Tapping a checkbox toggles its
	 * path, and the whole list is redrawn.
	 */
	private Set<String> checkData;
	private Set<String> extData;


	public void ab_toolbar_goback(){
		finish();
	}

	private TextView id_folder_tv;

	private SelectFileModel selectFileModel = new SelectFileModel();

	/**
	 * Stays null until the first scan ends, because end creates it from that scan's paths.
	 */
	public VideoCoverRecycleHelper helper;

	@Override
	public void refreshIntent() {
		super.refreshIntent();
		title = getIntent().getStringExtra("title");
	}

	@Override
	public void initView() {
		id_folder_tv = (TextView) findViewById(R.id.id_folder_tv);
		id_recyclerView = (RecyclerView) findViewById(R.id.id_recyclerView);

		ab_toolbar_title = (TextView) findViewById(R.id.ab_toolbar_title);
		id_recyclerView_menu = (RecyclerView) findViewById(R.id.id_recyclerView_menu);
		id_DrawerLayout = (DrawerLayout) findViewById(R.id.id_DrawerLayout);


		findViewById(R.id.ab_toolbar_goback).setOnClickListener(v -> ab_toolbar_goback());
		findViewById(R.id.id_folder_tv).setOnClickListener(v -> folderClick(v));

		super.initView();

		checkData = new HashSet<>();
		extData = new HashSet<>();

		ab_toolbar_title.setText(title);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		id_recyclerView.setLayoutManager(linearLayoutManager);


		id_recyclerView.setAdapter(new BaseQuickAdapter<VideoCaptureEntity, BaseViewHolder>(R.layout.adapter_videomanagerimport,fileData) {
			@Override
			protected void convert(BaseViewHolder helper, VideoCaptureEntity item) {
				helper.setText(R.id.videomanagerimport_title,item.getVideo_name());
				helper.getView(R.id.videomanagerimport_pic).setTag(item.getVideo_path());
				SelectFileActivity.this.helper.displayImage(item.getVideo_path(),(ImageView) helper.getView(R.id.videomanagerimport_pic));
				helper.setChecked(R.id.videomanagerimport_check,checkData.contains(item.getVideo_path()));
				helper.setOnClickListener(R.id.videomanagerimport_check,new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String v_videopath = item.getVideo_path();
						// Toggle by path: a second tap on the same row removes the path again.
						// notifyDataSetChanged rebinds every row so the checkbox shows the new
						// state.
						if(checkData.contains(v_videopath)){
							checkData.remove(v_videopath);
						}else{
							checkData.add(v_videopath);
						}
						notifyDataSetChanged();
					}
				});
			}
		});

		id_recyclerView.setItemAnimator(new DefaultItemAnimator());

		selectFileModel.scannerFile();

		id_recyclerView.setOnScrollListener(selectFileModel);
	}

	@Override
	protected void onStop() {

		// Re-allows a full rescan five minutes after the screen stops. Restarting sooner than that
		// reuses the previous results.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				isRefresh.set(true);
			}
		}, 5 * 60 * 1000);

		super.onStop();
	}

	@Override
	protected void onDestroy() {

		// Drops the pending re-enable task so it does not fire after the activity is gone.
		handler.removeCallbacksAndMessages(null);

		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		// Scans only if isRefresh was set by the onStop timer or was never cleared.
		selectFileModel.scannerFile();
		super.onRestart();
	}

	public void folderClick(View v){
		// The menu tag marks that the folder list was already built, so the adapter is created
		// only on the first click. Later clicks just toggle the drawer.
		if(id_recyclerView_menu.getTag() == null){
			id_recyclerView_menu.setTag(new Object());

			String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

			List<String> list = new ArrayList<>();
			// The storage root is removed from the parent-folder set and put back at index 0, so
			// it appears once and always first.
			if(selectFileModel.fileExecute.getParent().contains(rootPath)){
				selectFileModel.fileExecute.getParent().remove(rootPath);
			}
			list.addAll(selectFileModel.fileExecute.getParent());
			list.add(0,rootPath);


			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
			linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			id_recyclerView_menu.setLayoutManager(linearLayoutManager);

			if(Build.VERSION.SDK_INT > 21){
				id_recyclerView_menu.setBackground(getDrawable(R.drawable.shape_bg_wilte));
			}else{
				id_recyclerView_menu.setBackgroundColor(getResources().getColor(R.color.ab_search_gray));
			}

			id_recyclerView_menu.setItemAnimator(new DefaultItemAnimator());

			id_recyclerView_menu.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_file_scanner,list) {

				@Override
				protected void convert(BaseViewHolder helper, String item) {

					String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

					final String[] temp2 = new String[]{item};

					// The root entry gets a fixed label, and other folders are shown as the path
					// minus the root prefix. For example, rootPath + "/DCIM/Camera" is shown as
					// "/DCIM/Camera".
					if(rootPath.equals(item)){
						temp2[0] = "全部";
						helper.setText(R.id.id_vip_time_tv,temp2[0]);
					}else{
						temp2[0] = temp2[0].replace(rootPath,"");
						helper.setText(R.id.id_vip_time_tv,temp2[0]);
					}

					helper.setOnClickListener(R.id.id_vip_time_tv, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A folder pick always rescans that folder, whatever isRefresh says.
							// The same label is then shown on the folder button.
							selectFileModel.scannerFile(new File(item));

							id_folder_tv.setText(temp2[0]);
						}
					});
				}
			});

		}

		// The drawer tag records whether this method last opened the drawer. The next click closes
		// it and clears the tag.
		if(id_DrawerLayout.getTag() == null){
			id_DrawerLayout.setTag(new Object());
			id_DrawerLayout.openDrawer(Gravity.LEFT);
		}else{
			id_DrawerLayout.setTag(null);
			id_DrawerLayout.closeDrawer(Gravity.LEFT);
		}
	}

	private Handler handler = new Handler();

	/**
	 * Receives scan callbacks and scroll events. Its list collects files for the current scan and
	 * is copied by the activity in end.
	 */
	private class SelectFileModel extends RecyclerView.OnScrollListener implements FileSystem.OnLoaderListener{
		public boolean firstEnter = true;
		private int firstVisibleItem,lastVisibleItem;

		final List<VideoCaptureEntity> list = new ArrayList<>();

		Set<String> matchString = new HashSet<>();
		FileSystem.Execute fileExecute = new FileSystem.Execute(this);

		synchronized void scannerFile(){


			// getAndSet-style check: only one caller can take the refresh flag. list is cleared
			// before the worker starts so old results are not mixed in.
			if (isRefresh.get()) {
				isRefresh.set(false);
				list.clear();
				ThreadUtil.start(fileExecute);
			}


		}
		@Override
		public void start() {
			SelectFileActivity.this.start();
		}

		@Override
		public void onAdd(File file) {
			// Files reported after the activity starts finishing are dropped.
			if(isFinishing()){
				return;
			}

			final VideoCaptureEntity fileEntity = new VideoCaptureEntity();
			fileEntity.setVideo_name(file.getName());
			fileEntity.setVideo_path(file.getAbsolutePath());
			// The entry is stamped with the current time, not the file's own modification time.
			fileEntity.setLastModified(System.currentTimeMillis());

			Log.i("entity","onAdd: "+fileEntity.getVideo_name());

		list.add(fileEntity);
		}

		@Override
		public void end() {
			//end说明数据已经传递完了
			SelectFileActivity.this.end();
		}



		/**
		 *
		 * @param newState 0 已经停止滚动
		 */
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);

			// State 0 is the idle state: covers are loaded for the visible range, first to last
			// plus one. Any moving state cancels pending cover tasks so scrolled-past rows do not
			// load.
			if(newState == 0){
				helper.loadImage(firstVisibleItem,lastVisibleItem+1);
			}else{
				helper.cancelAllTask();
			}
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			firstVisibleItem= ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
			int size = ((LinearLayoutManager) (recyclerView.getLayoutManager())).findLastVisibleItemPosition();
			// size is last minus first visible position, so lastVisibleItem equals the last
			// visible position. For rows 3 to 9, size is 6 and lastVisibleItem is 9.
			size -= firstVisibleItem;
			lastVisibleItem = firstVisibleItem + size;
			// On the first scroll callback with more than one row visible, covers are preloaded
			// from the first row to ten rows past the last. For rows 0 to 6 that range is 0 to 16.
			// After that, loading only happens when scrolling stops.
			if(firstEnter && size > 0)
			{
				helper.loadImage(firstVisibleItem,lastVisibleItem+10);
				firstEnter = false;
			}
		}

		synchronized void scannerFile(File file){
			list.clear();
			ThreadUtil.start(new FileSystem.Execute2(this,file));
		}
	}

	List<VideoCaptureEntity> fileData = new ArrayList<>();

	private AtomicBoolean isRefresh = new AtomicBoolean(true);

	public void start(){
		showProgressDialog("正在扫描文件");
	}
	public void end(){

		// The adapter was built on fileData, so it is refilled in place rather than replaced.
		fileData.clear();
		fileData.addAll(selectFileModel.list);

		//拿到数据吧
		String[] temp = new String[fileData.size()];

		for (int i = 0; i < fileData.size(); i++) {
			temp[i] = fileData.get(i).getVideo_path();
		}

		// A new cover loader is built for each finished scan from the current path order, so cover
		// positions match adapter positions.
		helper  = new VideoCoverRecycleHelper(id_recyclerView,temp);

		// Dialog and adapter updates are posted with runOnUiThread, so they run on the main thread
		// whatever thread end is called from.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissProgressDialog();
				id_recyclerView.getAdapter().notifyDataSetChanged();
			}
		});
	}

	@Override
	public int getContentView() {
		return R.layout.activity_select_file;
	}

	/**
	 * The activity's own listener callback does nothing. Scanned files reach the list only through
	 * SelectFileModel.onAdd.
	 */
	@Deprecated
	@Override
	public void onAdd(File file) {
	}
}
