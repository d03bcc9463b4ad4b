/*
 * Binds a list of FileDownloaderEntity rows to the download-manager row layout and keeps the rows
 * in step with download events. getView fills each recycled row through a ViewHolder, then writes
 * the stats line with setMark and the progress bar and action button with setRight. The button's
 * click handler picks stop, resume, start, open or install from the entity's state at click time.
 * As a DownLoadListener the adapter copies each event into the list entity with the same file URL
 * and calls notifyDataSetChanged, which reruns getView on those same entity objects.
 */
package com.bradatia.component.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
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

public class FmDownloadAdapter extends BaseArrayAdapter<FileDownloaderEntity> implements DownLoadListener {
    /**
     * When true, the row whose app name equals the literal in getView starts its own download the
     * first time it is bound; getView then clears the flag.
     */
    private boolean downloadSYSJ = false;

    public FmDownloadAdapter(Context context, List<FileDownloaderEntity> lists) {
        super(context, R.layout.adapter_applicationdownload, lists);
    }

    /**
     * Passing true for downloadSYSJ asks getView to auto-start the matching row; the two-argument
     * constructor leaves it false.
     */
    public FmDownloadAdapter(Context context, List<FileDownloaderEntity> lists, boolean downloadSYSJ) {
        super(context, R.layout.adapter_applicationdownload, lists);
        this.downloadSYSJ = downloadSYSJ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FileDownloaderEntity entity = getItem(position);
        final ViewHolder holder;

        // A new row looks up its child views once and stores them in the tag; recycled rows reuse
        // that holder, so every field set below must be reset for each entity.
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
        // A progress tick sets isProgress before notifyDataSetChanged. While it is set, a row's
        // icon is reloaded only when its view last showed a different one, so frequent progress
        // refreshes don't reload the image each time.
        if (!isProgress || !TextUtils.equals(entity.getFlag(), holder.iconFlag)) {
            ImageHelper.displayImage(getContext(), entity.getFlag(), holder.icon);
            // Records which flag the icon now shows, for the isProgress check above on later
            // binds.
            holder.iconFlag = entity.getFlag();
        }
        holder.title.setText(entity.getApp_name());
        holder.content.setText(entity.getApp_intro());

        // 播放数和大小
        setMark(entity, holder);
        //右边布局
        setRight(entity, holder);

        // Auto-start happens only while the flag is set and only for the row with this exact app
        // name.
        if (downloadSYSJ) {
            if ("手游视界".equals(entity.getApp_name())) {
                if (!entity.isDownloading() && !entity.isInstalled() && !entity.isDownloaded()) {// 判断是否正在下载，如果是则不启动任务
                    // performClick fires the click listener that setRight installed just above for
                    // this entity, so setRight must run before this line. A row that is already
                    // downloading, installed or downloaded is not clicked.
                    holder.text.performClick();
                }
                // Cleared once the named row is bound, whether or not it was clicked, so later
                // refreshes cannot start the task again.
                downloadSYSJ = false;
                Log.i(tag, "下载手游视界");
            }
        }

        return convertView;
    }

    /**
     * 设置播放数和大小
     *
     * @param entity
     * @param holder
     */
    private void setMark(FileDownloaderEntity entity, ViewHolder holder) {
        if (entity == null || holder == null) {
            return;
        }
        // Joins each count to its text, then puts a tab between the play part and the size part.
        StringBuffer buffer = new StringBuffer().append(entity.getPlay_num() + entity.getPlay_text()).append("\t")
                .append(entity.getSize_num() + entity.getSize_text());
        // Parsed with Html.fromHtml, so markup inside the texts is rendered rather than shown as
        // literal tags.
        holder.mark.setText(Html.fromHtml(buffer.toString()));
    }

    /**
     * 设置右边布局
     *
     * @param entity
     * @param holder
     */
    private void setRight(final FileDownloaderEntity entity, final ViewHolder holder) {
        Log.d(tag, "setRight: isDownloading=" + entity.isDownloading());
        // With a maximum of 100, getProgress is read as a percentage: a value of 42 fills 42% of
        // the bar and is also shown as "42%" in the downloading branch.
        holder.progress.setMax(100);

        if (entity == null || holder == null) {
            holder.delete.setVisibility(View.GONE);
            return;
        }

        // The branches are checked in this order, so an entity flagged as downloading shows
        // progress even when another state flag is also set.
        if (entity.isDownloading()) {
            Log.d(tag, "setRight: isDownloading");

            holder.progress.setProgress(entity.getProgress());
            holder.text.setText(entity.getProgress() + "%");
            holder.text.setBackgroundResource(0);
            holder.text.setTextColor(Color.parseColor("#565656"));
            holder.delete.setVisibility(View.GONE);
        } else if (entity.isPausing()) {
            Log.d(tag, "setRight: isPausing");

            // A paused row keeps its partial progress on the bar and offers resume.
            holder.progress.setProgress(entity.getProgress());
            holder.text.setText(R.string.applicationdownload_resume);
            holder.text.setBackgroundResource(0);
            holder.text.setTextColor(Color.parseColor("#565656"));
            holder.delete.setVisibility(View.GONE);
        } else if (entity.isInstalled()) {
            Log.d(tag, "setRight: isInstalled");

            holder.progress.setProgress(0);
            holder.text.setText(R.string.applicationdownload_open);
            holder.text.setBackgroundResource(R.drawable.downloadmanager_open_bg);
            holder.text.setTextColor(Color.parseColor("#f9f9f9"));
            holder.delete.setVisibility(View.GONE);
        } else if (entity.isDownloaded()) {
            Log.d(tag, "setRight: isDownloaded");

            holder.progress.setProgress(0);
            holder.text.setText(R.string.applicationdownload_install);
            holder.text.setBackgroundResource(R.drawable.downloadmanager_install_bg);
            holder.text.setTextColor(Color.parseColor("#f9f9f9"));
            holder.delete.setVisibility(View.GONE);
        } else {
            Log.d(tag, "setRight: download");

            holder.progress.setProgress(0);
            // When the entry's name equals this app's own name, the button reads update instead of
            // download.
            if (entity.getApp_name() != null && entity.getApp_name().equals(getContext().getString(R.string.app_name))) {
                holder.text.setText(R.string.applicationdownload_update);
            } else {
                holder.text.setText(R.string.applicationdownload_download);
            }
            holder.text.setBackgroundResource(R.drawable.downloadmanager_donwload_bg);
            holder.text.setTextColor(getContext().getResources().getColor(R.color.menu_main_blue));
            holder.delete.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind and captures this row's entity and holder, so a
        // recycled view always acts on the entity it currently shows.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (entity == null || holder == null) {
                    return;
                }

                // The state is read again when the click happens, because the listener callbacks
                // below change the same entity object after the row was drawn.
                if (entity.isDownloading()) {
                    Log.d(tag, "onClick: isDownloading");

                    DownLoadManager.getInstance().stopDownLoader(entity.getFileUrl());
                    // The label changes at once; the row is redrawn later when the download
                    // manager reports the stop through onStop.
                    holder.text.setText(R.string.applicationdownload_resume);
                } else if (entity.isPausing()) {
                    // Being offline returns before the disable step at the end, so the button
                    // stays clickable.
                    if (!NetUtil.isConnected()) {
                        ToastHelper.s(R.string.connectivity_null);
                        return;
                    }
                    Log.d(tag, "onClick: isPausing");

                    startTask();
                } else if (entity.isInstalled()) {
                    Log.d(tag, "onClick: isInstalled");

                    if (entity.getPackageName() != null) {
                        // When the installed package is this app itself, a toast is shown instead
                        // of launching it.
                        if (entity.getPackageName().equals(VersionUtils.getCurrentPackageName(getContext()))) {
                            ToastHelper.s(R.string.applicationdownload_open_opened);
                        } else {
                            ApkUtil.launchApp(getContext(), entity.getPackageName());
                            // The ad id is reported through DataManager after the launch.
                            DataManager.advertisementAdClick204_16(entity.getAd_id());
                        }
                    }
                } else if (entity.isDownloaded()) {
                    Log.d(tag, "onClick: isDownloaded");

                    // Installs from the stored file path, then reports the ad id through
                    // DataManager.
                    ApkUtil.installApp(getContext(), entity.getFilePath());
                    DataManager.advertisementAdClick204_15(entity.getAd_id());
                } else {
                    if (!NetUtil.isConnected()) {
                        ToastHelper.s(R.string.connectivity_null);
                        return;
                    }
                    Log.d(tag, "onClick: download");

                    startTask();
                }
                // 短时间内禁止重复点击
                v.setEnabled(false);
                v.setClickable(false);
                // Re-enables the button 800 ms later. Paths that returned early never disabled it.
                UITask.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                        v.setClickable(true);
                    }
                }, 800);
            }

            // Checks connectivity again with a different message. On Wi-Fi it starts the download
            // directly; on any other connection it asks for confirmation first.
            private void startTask() {
                if (!NetUtil.isConnected()) {
                    ToastHelper.s(R.string.connectivity_disabled);
                    return;
                }
                if (NetUtil.isWIFI()) {
                    DownLoadManager.getInstance().startDownLoader(entity.getFileUrl(), entity.getAd_id());
                } else {
                    DialogManager.showFileDownloaderDialog(getContext(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DownLoadManager.getInstance().startDownLoader(entity.getFileUrl(), entity.getAd_id());
                        }
                    }, new View.OnClickListener() {
                        // Cancelling the dialog does nothing, so no download starts.
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
        });

        // Removing a download asks for confirmation first; nothing is stopped or deleted if the
        // dialog is dismissed.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.showDeleteApkDialog(getContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops the transfer before its files are removed.
                        DownLoadManager.getInstance().stopDownLoader(entity.getFileUrl());
                        // Removes both the finished APK path and the temporary path on a
                        // background task. Each delete has its own try, so a failure on the first
                        // still lets the second run.
                        LightTask.post(new Runnable() {
                            @Override
                            public void run() {
                                File destApk = LPDSStorageUtil.createApkPath(entity.getFileUrl());
                                File file = LPDSStorageUtil.createTmpApkPath(entity.getFileUrl());
                                try {
                                    FileUtil.deleteFile(destApk.getPath());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    FileUtil.deleteFile(file.getPath());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // Runs right after the deletion task is posted, without waiting for it to
                        // finish.
                        DownLoadManager.getInstance().updateFromDatabase();
                        FmDownloadAdapter.this.notifyDataSetChanged();
                        // The cast throws if the context is not ApplicationDownloadActivity; that
                        // exception is caught and printed, so the list refresh is simply skipped.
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
     * Nothing happens before a download starts; rows change only from onStart onward.
     */
    @Override
    public void preStart(FileDownloaderEntity entity) {

    }

    /**
     * Set only by onProgress; while set, getView skips reloading an icon its row already shows.
     */
    private boolean isProgress = false;

    @Override
    public void onStart(FileDownloaderEntity entity) {
        // Only the first entity with the same file URL is updated, then the loop stops; an event
        // for a URL not in the list changes nothing.
        for (FileDownloaderEntity e : getAll()) {
            if (e.getFileUrl().equals(entity.getFileUrl())) {
                e.setDownloadSize(entity.getDownloadSize());
                e.setFileSize(entity.getFileSize());
                e.setDownloading(entity.isDownloading());

                Log.d(tag, "onStart: e=" + e);

                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onProgress(FileDownloaderEntity entity) {
        // Copies the sizes and downloading flag into the list entity so the next getView shows the
        // new percentage.
        for (FileDownloaderEntity e : getAll()) {
            if (e.getFileUrl().equals(entity.getFileUrl())) {
                e.setDownloadSize(entity.getDownloadSize());
                e.setFileSize(entity.getFileSize());
                e.setDownloading(entity.isDownloading());

                Log.d(tag, "onProgress: progress=" + entity.getProgress());
                isProgress = true;
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onStop(FileDownloaderEntity entity) {
        // Copies the final sizes and the cleared downloading flag, so setRight then picks its
        // branch from the entity's other state flags.
        for (FileDownloaderEntity e : getAll()) {
            if (e.getFileUrl().equals(entity.getFileUrl())) {
                e.setDownloadSize(entity.getDownloadSize());
                e.setFileSize(entity.getFileSize());
                e.setDownloading(entity.isDownloading());

                Log.d(tag, "onStop: e=" + e);

                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onSuccess(FileDownloaderEntity entity) {
        // Same copy-and-refresh as the other callbacks; after it the row's label follows the
        // entity's downloaded or installed flags.
        for (FileDownloaderEntity e : getAll()) {
            if (e.getFileUrl().equals(entity.getFileUrl())) {
                e.setDownloadSize(entity.getDownloadSize());
                e.setFileSize(entity.getFileSize());
                e.setDownloading(entity.isDownloading());

                Log.d(tag, "onSuccess: e=" + e);

                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onError(FileDownloaderEntity entity) {
        for (FileDownloaderEntity e : getAll()) {
            if (e.getFileUrl().equals(entity.getFileUrl())) {
                // Only the downloading flag is copied, so the sizes keep their last reported
                // values.
                e.setDownloading(entity.isDownloading());

                Log.d(tag, "onError: e=" + e);

                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Caches a row's child views; iconFlag remembers the image source last shown so progress
     * refreshes can skip reloading it.
     */
    private static class ViewHolder {
        RoundedImageView icon;
        String iconFlag;
        TextView title;
        TextView mark;
        TextView content;
        ProgressBar progress;
        TextView text;
        ImageView delete;
    }
}
