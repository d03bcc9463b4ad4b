/*
 * Shows downloadable apps as list rows and drives their downloads. getView binds each
 * FileDownloaderEntity. setMark fills the play count and size line. setRight picks the progress
 * bar, the action text and its click handler by checking the entity's state in this order:
 * downloading, pausing, installed, downloaded, otherwise not yet downloaded. Clicks start or stop
 * downloads through the DownLoadManager singleton, install or launch the APK, or delete files
 * after a dialog. As a DownLoadListener the adapter copies each event's sizes and flags onto its
 * own list item with the same file URL and redraws.
 */
package com.bradatia.component.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.DialogManager;
import com.bradatia.component.activity.ApplicationDownloadActivity;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.database.FileDownloaderEntity;
import com.bradatia.data.download.DownLoadListener;
import com.bradatia.data.download.DownLoadManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.framework.adapter.BaseArrayAdapter;
import com.bradatia.framework.storage.FileUtil;
import com.bradatia.framework.thread.LightTask;
import com.bradatia.framework.thread.UITask;
import com.bradatia.utils.ApkUtil;
import com.bradatia.utils.NetUtil;
import com.bradatia.utils.VersionUtils;
import com.bradatia.views.RoundedImageView;

import java.io.File;
import java.util.List;

/**
 * 应用下载列表适配器
 *
 */
public class ApplicationDownloadAdapter extends BaseArrayAdapter<FileDownloaderEntity> implements DownLoadListener {
    /**
     * Set by onProgress just before notifyDataSetChanged and cleared by the next getView call; the
     * icon check in getView reads it.
     */
    private boolean isProgress = false;
    /**
     * When true, the first bind of the row with the fixed app name starts that download by
     * clicking its action text; only the three-argument constructor sets it.
     */
    private boolean downloadSYSJ = false;

    public ApplicationDownloadAdapter(Context context, List<FileDownloaderEntity> list) {
        super(context, R.layout.adapter_applicationdownload, list);
    }

    public ApplicationDownloadAdapter(Context context, List<FileDownloaderEntity> list, boolean downloadSYSJ) {
        super(context, R.layout.adapter_applicationdownload, list);
        this.downloadSYSJ = downloadSYSJ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled through a ViewHolder kept in the view's tag, so the findViewById
        // lookups happen only when a new row is inflated.
        final FileDownloaderEntity entity = getItem(position);
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_applicationdownload, null);
            holder.icon = (RoundedImageView) convertView.findViewById(R.id.applicationdownload_icon);
            holder.title = (TextView) convertView.findViewById(R.id.applicationdownload_title);
            holder.mark = (TextView) convertView.findViewById(R.id.applicationdownload_mark);
            holder.content = (TextView) convertView.findViewById(R.id.applicationdownload_content);
            holder.progress = (ProgressBar) convertView.findViewById(R.id.applicationdownload_progress);
            holder.text = (TextView) convertView.findViewById(R.id.applicationdownload_text);
            holder.delete = (ImageView) convertView.findViewById(R.id.applicationdownload_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the first getView after a progress update may skip the icon, and only if its row
        // already shows this entity; that call resets the flag, so later rows load their icons
        // as usual.
        if (!isProgress || holder.iconEntity != entity) {
            ImageHelper.displayImage(getContext(), entity.getFlag(), holder.icon);
            // Remembers which entity's icon this recycled row now shows, so the progress shortcut
            // above can tell whether the row still shows the same item.
            holder.iconEntity = entity;
        }
        isProgress = false;

        holder.title.setText(entity.getApp_name());
        holder.content.setText(entity.getApp_intro());
        setMark(entity, holder);
        // setRight must run before the auto-download below, because performClick runs the click
        // listener that setRight installs for this entity.
        setRight(entity, holder);

		/*
         * 需要时自动开始下载手游视界（只触发一次）
		 */
        if (downloadSYSJ) {
            if (entity.getApp_name().equals("手游视界")) {
                if (!entity.isDownloading()) {
                    holder.text.performClick();
                }
                // The flag is cleared on the first matching row even when that entity is already
                // downloading, so no later bind clicks again.
                downloadSYSJ = false;
                Log.i(tag, "下载手游视界");
            }
        }
        return convertView;
    }

    /**
     * 设置标识  播放量  文件大小
     * @param entity
     * @param holder
     */
    private void setMark(FileDownloaderEntity entity, ViewHolder holder) {
        if (entity == null || holder == null) {
            return;
        }
        // Play number and text, a tab, then size number and text are joined and parsed as HTML, so
        // markup inside these fields is rendered as styled text.
        StringBuffer buffer = new StringBuffer().append(entity.getPlay_num() + entity.getPlay_text()).append("\t")
                .append(entity.getSize_num() + entity.getSize_text());

        holder.mark.setText(Html.fromHtml(buffer.toString()));
    }

    /**
     * 设置右边进度条及按钮
     * @param entity
     * @param holder
     */
    private void setRight(final FileDownloaderEntity entity, final ViewHolder holder) {
        Log.d(tag, "setRight: isDownloading=" + entity.isDownloading());
        // A maximum of 100 lets getProgress, also shown as a percentage in the text, map straight
        // onto the bar.
        holder.progress.setMax(100);
        if (entity == null || holder == null) {
            holder.delete.setVisibility(View.GONE);
        } else if (entity.isDownloading()) {
            Log.d(tag, "setRight: isDownloading");
			/*
			 * 下载中
			 */
            holder.progress.setProgress(entity.getProgress());
            // While downloading, the text repeats the bar's value as a percentage, for example a
            // progress of 42 gives "42%", and the button background is removed.
            holder.text.setText(entity.getProgress() + "%");
            holder.text.setBackgroundResource(0);
            holder.text.setTextColor(Color.parseColor("#565656"));
            holder.delete.setVisibility(View.GONE);
        } else if (entity.isPausing()) {
            Log.d(tag, "setRight: isPausing");
			/*
			 * 暂停
			 */
            holder.progress.setProgress(entity.getProgress());
            holder.text.setText(R.string.applicationdownload_resume);
            holder.text.setBackgroundResource(0);
            holder.text.setTextColor(Color.parseColor("#565656"));
            holder.delete.setVisibility(View.GONE);
        } else if (entity.isInstalled()) {
            Log.d(tag, "setRight: isInstalled");
			/*
			 * 已安装
			 */
            holder.progress.setProgress(0);
            holder.text.setText(R.string.applicationdownload_open);
            holder.text.setBackgroundResource(R.drawable.downloadmanager_open_bg);
            holder.text.setTextColor(Color.parseColor("#f9f9f9"));
            holder.delete.setVisibility(View.GONE);
        } else if (entity.isDownloaded()) {
            Log.d(tag, "setRight: isDownloaded");
			/*
			 * 下载完成
			 */
            holder.progress.setProgress(0);
            holder.text.setText(R.string.applicationdownload_install);
            holder.text.setBackgroundResource(R.drawable.downloadmanager_install_bg);
            holder.text.setTextColor(Color.parseColor("#f9f9f9"));
			holder.delete.setVisibility(View.GONE);
        } else {
            Log.d(tag, "setRight: download");
			/*
			 * 预处理 开始
			 */
            holder.progress.setProgress(0);
            // When the listed app has the same name as this application, the button reads update
            // instead of download.
            if (entity.getApp_name() != null && entity.getApp_name().equals(getContext().getString(R.string.app_name))) {
                holder.text.setText(R.string.applicationdownload_update);
            } else {
                holder.text.setText(R.string.applicationdownload_download);
            }
            holder.text.setBackgroundResource(R.drawable.downloadmanager_donwload_bg);
            holder.text.setTextColor(getContext().getResources().getColor(R.color.menu_main_blue));
            holder.delete.setVisibility(View.GONE);
        }

        // The listener is set again on every bind and captures this entity and holder, so a
        // recycled row acts on the item it currently shows. The state checks run at click time, so
        // they see any changes the download callbacks made after binding.
        holder.text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (entity == null || holder == null) {
					/*
					 * 什么都不做
					 */
                } else if (entity.isDownloading()) {
                    Log.d(tag, "onClick: isDownloading");
					/*
					 * 正在下载
					 */
                    DownLoadManager.getInstance().stopDownLoader(entity.getFileUrl());
                    // The label switches to resume at once, before onStop arrives and the row is
                    // rebound from the entity.
                    holder.text.setText(R.string.applicationdownload_resume);
                } else if (entity.isPausing()) {
					/*
					 * 暂停
					 */
                    if (!NetUtil.isConnected()) {
                        ToastHelper.s(R.string.connectivity_null);
                        return;
                    }
                    Log.d(tag, "onClick: isPausing");
                    startTask();
                } else if (entity.isInstalled()) {
                    Log.d(tag, "onClick: isInstalled");
					/*
					 * 已安装包名存在
					 */
                    if (entity.getPackageName() != null) {
                        // Tapping open on this application's own package only shows a toast; any
                        // other package is launched, then DataManager.advertisementAdClick204_16
                        // is called with the entity's ad id.
                        if (entity.getPackageName().equals(VersionUtils.getCurrentPackageName(getContext()))) {
                            ToastHelper.s(R.string.applicationdownload_open_opened);
                        } else {
                            ApkUtil.launchApp(getContext(), entity.getPackageName());
                            DataManager.advertisementAdClick204_16(entity.getAd_id());
                        }
                    }
                } else if (entity.isDownloaded()) {
                    Log.d(tag, "onClick: isDownloaded");
					/*
					 * 未安装
					 */
                    ApkUtil.installApp(getContext(), entity.getFilePath());
                    DataManager.advertisementAdClick204_15(entity.getAd_id());
                } else {
                    if (!NetUtil.isConnected()) {
                        ToastHelper.s(R.string.connectivity_null);
                        return;
                    }
                    Log.d(tag, "onClick: download");
					/*
					 * 未下载
					 */
                    startTask();
                }
                // After any click that gets this far, the button ignores taps for 800 ms, so a
                // quick double tap cannot, say, start and then stop the same download. The early
                // returns for a missing connection skip this.
                v.setEnabled(false);
                v.setClickable(false);
                UITask.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                        v.setClickable(true);
                    }
                }, 800);
            }

            // On Wi-Fi the download starts at once. On other connections a confirmation dialog is
            // shown first, and only its confirm listener starts the download; the cancel listener
            // does nothing. If the connection dropped since the caller's check,
            // connectivity_disabled is shown instead.
            private void startTask() {
                if (!NetUtil.isConnected()) {
                    ToastHelper.s(R.string.connectivity_disabled);
                } else if (NetUtil.isWIFI()) {
                    DownLoadManager.getInstance().startDownLoader(entity.getFileUrl(), entity.getAd_id());
                } else {
                    DialogManager.showFileDownloaderDialog(getContext(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DownLoadManager.getInstance().startDownLoader(entity.getFileUrl(), entity.getAd_id());
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }

        });

        // Delete asks for confirmation, then stops the download and removes the finished APK and
        // its temporary file on a background task. It then reloads the download list from the
        // database and refreshes this adapter and the host activity.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.showDeleteApkDialog(getContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownLoadManager.getInstance().stopDownLoader(entity.getFileUrl());
                        LightTask.post(new Runnable() {
                            @Override
                            public void run() {
                                File tmpApk = LPDSStorageUtil.createApkPath(entity.getFileUrl());
                                File tmpApk1 = LPDSStorageUtil.createTmpApkPath(entity.getFileUrl());
                                // Each delete has its own try, so a failure on the finished APK
                                // still lets the temporary file be removed.
                                try {
                                    FileUtil.deleteFile(tmpApk.getPath());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    FileUtil.deleteFile(tmpApk1.getPath());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        DownLoadManager.getInstance().updateFromDatabase();
                        notifyDataSetChanged();

                        // The cast succeeds only when the adapter's context is an
                        // ApplicationDownloadActivity; otherwise the ClassCastException is caught
                        // and only this adapter's own refresh happens.
                        try {
                            ((ApplicationDownloadActivity) getContext()).updateListView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        });
    }

    /**
     * No row changes before a download starts.
     */
    @Override
    public void preStart(FileDownloaderEntity entity) {

    }

    @Override
    public void onStart(FileDownloaderEntity entity) {
        // Callbacks carry their own entity object, so the matching list item is found by file URL
        // and updated in place. Only the first match is updated, and an event for a URL not in the
        // list causes no redraw.
        for (FileDownloaderEntity temp : getAll()) {
            if (temp.getFileUrl().equals(entity.getFileUrl())) {
                temp.setDownloadSize(entity.getDownloadSize());
                temp.setFileSize(entity.getFileSize());
                temp.setDownloading(entity.isDownloading());
                Log.d(tag, "onStart: e=" + temp);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onProgress(FileDownloaderEntity entity) {
        // Setting isProgress lets the bind that follows skip reloading the icon if its row already
        // shows this entity.
        for (FileDownloaderEntity temp : getAll()) {
            if (temp.getFileUrl().equals(entity.getFileUrl())) {
                temp.setDownloadSize(entity.getDownloadSize());
                temp.setFileSize(entity.getFileSize());
                temp.setDownloading(entity.isDownloading());
                Log.d(tag, "onProgress: progress=" + entity.getProgress());
                this.isProgress = true;
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onStop(FileDownloaderEntity entity) {
        for (FileDownloaderEntity temp : getAll()) {
            if (temp.getFileUrl().equals(entity.getFileUrl())) {
                temp.setDownloadSize(entity.getDownloadSize());
                temp.setFileSize(entity.getFileSize());
                temp.setDownloading(entity.isDownloading());
                Log.d(tag, "onStop: e=" + temp);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onSuccess(FileDownloaderEntity entity) {
        for (FileDownloaderEntity temp : getAll()) {
            if (temp.getFileUrl().equals(entity.getFileUrl())) {
                temp.setDownloadSize(entity.getDownloadSize());
                temp.setFileSize(entity.getFileSize());
                temp.setDownloading(entity.isDownloading());
                Log.d(tag, "onSuccess: e=" + temp);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onError(FileDownloaderEntity entity) {
        // On error only the downloading flag is copied; the sizes, and so the shown progress, keep
        // their last values.
        for (FileDownloaderEntity temp : getAll()) {
            if (temp.getFileUrl().equals(entity.getFileUrl())) {
                temp.setDownloading(entity.isDownloading());
                Log.d(tag, "onError: e=" + temp);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Static, so it holds no reference to the adapter; iconEntity works with isProgress in
     * getView.
     */
    private static class ViewHolder {
        RoundedImageView icon;
        FileDownloaderEntity iconEntity;
        TextView title;
        TextView mark;
        TextView content;
        ProgressBar progress;
        TextView text;
        ImageView delete;
    }
}
