/*
 * Shows the rows of a download list and keeps them in step with download events. getView binds
 * each GameDownloaderEntity to a reused row through a ViewHolder, fills the title, summary and
 * mark text, then calls setRight to pick the status label, progress, colours and click actions
 * from the entity's state flags. The adapter is also the download listener: each callback finds
 * the row whose download link equals the event's, copies sizes and the downloading flag onto it,
 * and redraws the list. The isProgress flag passes a signal from onProgress to the next getView
 * call, which then skips one icon load.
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
import com.bradatia.component.activity.MainActivity;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.database.GameDownloaderEntity;
import com.bradatia.data.database.GameDownloaderManager;
import com.bradatia.data.download.GameDownLoadListener;
import com.bradatia.data.download.GameDownLoadManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.BaseActivity;
import com.bradatia.framework.adapter.BaseArrayAdapter;
import com.bradatia.framework.storage.FileUtil;
import com.bradatia.framework.thread.LightTask;
import com.bradatia.utils.ApkUtil;
import com.bradatia.utils.NetUtil;
import com.bradatia.utils.VersionUtils;
import com.bradatia.utils.ViewUtil;
import com.bradatia.views.RoundedImageView;

import java.io.File;
import java.util.List;

/**
 * 下载管理适配器
 */
public class GameDownloadAdapter extends BaseArrayAdapter<GameDownloaderEntity>
        implements GameDownLoadListener {

    /**
     * Set by onProgress and cleared by the first getView call that sees it; that call leaves its
     * row's icon as it is instead of loading the image again, and every later call loads icons
     * normally.
     */
    private boolean isProgress = false;

    // 构造函数
    public GameDownloadAdapter(Context context,
                               List<GameDownloaderEntity> objects) {
        // Hands the row layout to the base adapter, while getView inflates the same layout itself
        // through the inflater field.
        super(context, R.layout.adapter_gamedownload, objects);
    }

    /**
     * 设置Right的属性值
     *
     * @param entity
     * @param holder
     */
    private void setRight(final GameDownloaderEntity entity,
                          final ViewHolder holder) {
        Log.d(tag, "setRight: isDownloading=" + entity.isDownloading());
        // The label in the downloading state is the same number followed by %, so the bar runs
        // from 0 to 100 and getProgress is read as a percentage.
        holder.progress.setMax(100);
        Log.i(tag, "entity.isPausing()" + entity.isPausing());
        if (entity == null || holder == null) {
            holder.delete.setVisibility(View.GONE);
        } else if (entity.isDownloading()) {// 下载中
            Log.d(tag, "setRight: isDownloading");
            holder.progress.setProgress(entity.getProgress());
            holder.text.setText(entity.getProgress() + "%");
            holder.text.setBackgroundResource(0);
            holder.text.setTextColor(Color.parseColor("#565656"));
            holder.delete.setVisibility(View.VISIBLE);
        } else if (entity.isPausing()) {// 暂停
            Log.d(tag, "setRight: isPausing");
            // A paused row keeps the bar at the progress it reached and offers resume, with the
            // same plain text style as the downloading state.
            holder.progress.setProgress(entity.getProgress());
            holder.text.setText(R.string.applicationdownload_resume);
            holder.text.setBackgroundResource(0);
            holder.text.setTextColor(Color.parseColor("#565656"));
            holder.delete.setVisibility(View.VISIBLE);
        } else if (entity.isInstalled()) {// 已安装
            Log.d(tag, "setRight: isInstalled");
            // Installed and downloaded rows clear the bar and switch to the filled button
            // background with light text.
            holder.progress.setProgress(0);
            holder.text.setText(R.string.applicationdownload_open);
            holder.text.setBackgroundResource(R.drawable.downloadmanager_install_bg);
            holder.text.setTextColor(Color.parseColor("#f9f9f9"));
            holder.delete.setVisibility(View.VISIBLE);
        } else if (entity.isDownloaded()) {// 下载完成
            Log.d(tag, "setRight: isDownloaded");
            holder.progress.setProgress(0);
            holder.text.setText(R.string.applicationdownload_install);
            holder.text.setBackgroundResource(R.drawable.downloadmanager_install_bg);
            holder.text.setTextColor(Color.parseColor("#f9f9f9"));
            holder.delete.setVisibility(View.VISIBLE);
        } else {// 等待下载
            Log.d(tag, "setRight: download");
            holder.progress.setProgress(0);
            //如果entity的gamename等于本应用的名字才显示   更新
            if (null!=entity.getGamename()&&entity.getGamename().equals(getContext().getString(R.string.app_name))){
            	holder.text.setText(R.string.applicationdownload_update);
            }else{
            	holder.text.setText(R.string.applicationdownload_download);
            }
            holder.text.setBackgroundResource(R.drawable.downloadmanager_donwload_bg);
            holder.text.setTextColor(getContext().getResources().getColor(R.color.menu_main_blue));
            holder.delete.setVisibility(View.VISIBLE);
        }
        // The flags are read again at click time, in the same order as above, so the action
        // follows the entity's state at the moment of the tap, which listener callbacks may have
        // changed since the row was bound.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (entity == null || holder == null) {
                } else if (entity.isDownloading()) {
                    Log.d(tag, "onClick: isDownloading");
                    // Only the label changes here at once; within this adapter the entity's flags
                    // are set only by the listener callbacks further down.
                    GameDownLoadManager.getInstance().stopGameDownLoader(
                            entity.getDownlink());
                    holder.text.setText(R.string.applicationdownload_resume);

                } else if (entity.isPausing()) {
                    // Resume and new download check the connection here and again inside
                    // startTask, where the toast uses a different message.
                    if (!NetUtil.isConnected()) {
                        ToastHelper.s(R.string.connectivity_null);
                        return;
                    }
                    Log.d(tag, "onClick: isPausing");
                    startTask(holder);
                } else if (entity.isInstalled()) {
                    Log.d(tag, "onClick: isInstalled");
                    // Opening the package that matches this app's own package only shows a toast,
                    // and a null package name does nothing.
                    if (entity.getPackageName() != null) {
                        if (entity.getPackageName().equals(
                                VersionUtils
                                        .getCurrentPackageName(getContext()))) {
                            Log.d(tag, "onClick: isInstalled/1");
                            ToastHelper.s(R.string.applicationdownload_open_opened);
                        } else {
                            Log.d(tag, "onClick: isInstalled/2");
                            ApkUtil.launchApp(getContext(),
                                    entity.getPackageName());
                        }
                    }
                } else if (entity.isDownloaded()) {
                    Log.d(tag, "onClick: isDownloaded");
                    // Hands the stored file path of the finished download to the installer.
                    ApkUtil.installApp(getContext(), entity.getFilePath());
                } else {
                    if (!NetUtil.isConnected()) {
                        ToastHelper.s(R.string.connectivity_null);
                        return;
                    }
                    Log.d(tag, "onClick: download");
                    startTask(holder);
                }
                // Called with the tapped view and 800 ms after the action; the early returns on a
                // missing connection skip this call.
                ViewUtil.enabled(arg0, 800L);
            }

            // On Wi-Fi the download starts at once; on any other connection a dialog asks first,
            // and only its confirm listener starts the download, while the cancel listener is
            // empty.
            private void startTask(final ViewHolder holder) {
                if (!NetUtil.isConnected()) {
                    ToastHelper.s(R.string.connectivity_disabled);
                    return;
                }
                if (NetUtil.isWIFI()) {
                    GameDownLoadManager.getInstance().startGameDownLoader(
                            entity.getDownlink());
                } else {
                    DialogManager.showFileDownloaderDialog(
                            getContext(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GameDownLoadManager.getInstance()
                                            .startGameDownLoader(
                                                    entity.getDownlink());
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // On confirm the steps run in order: stop the download, delete the database
                // record, reload the manager from the database, drop the row from this list and
                // redraw, refresh the activity's second list, then delete the files in the
                // background.
                DialogManager.showDeleteApkDialog(getContext(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // 暫停
                                GameDownLoadManager.getInstance()
                                        .stopGameDownLoader(entity.getDownlink());

                                // 从数据库中删除
                                GameDownloaderManager.deleteByGameid(entity
                                        .getGameid());
                                // Runs after the database delete, so the reload reads the records
                                // with this game already gone.
                                GameDownLoadManager.getInstance()
                                        .updateFromDatabase();

                                // 删除列表和更新列表
                                remove(entity);
                                notifyDataSetChanged();

                                // The cast holds only when the adapter was built with
                                // ApplicationDownloadActivity as its context; with any other
                                // context the exception is printed and the dialog action still
                                // goes on to delete the files.
                                try {
                                    ((ApplicationDownloadActivity) getContext())
                                            .updateListView2();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Both the finished apk path and the temporary apk path are
                                // derived from the download link, and each delete has its own try
                                // block so a failure on the first still lets the second run.
                                LightTask.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 删除文件
                                        File file = LPDSStorageUtil
                                                .createApkPath(entity
                                                        .getDownlink());
                                        File file2 = LPDSStorageUtil
                                                .createTmpApkPath(entity
                                                        .getDownlink());

                                        try {
                                            FileUtil.deleteFile(file.getPath());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            FileUtil.deleteFile(file2
                                                    .getPath());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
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
     * 设置mark的信息
     *
     * @param entity
     * @param holder
     */
    private void setMark(GameDownloaderEntity entity, ViewHolder holder) {
        // Builds the mark from the download count, the suffix 人下载, a tab and the size; a count of
        // 120 gives text starting 120人下载, then the tab and whatever getSize returns, and the
        // result goes through Html.fromHtml.
        if (entity == null || holder == null) {
            return;
        }
        StringBuffer sf = new StringBuffer();
        sf.append(entity.getDowncnt() + "人下载").append("\t")
                .append(entity.getSize());
        holder.mark.setText(Html.fromHtml(sf.toString()));

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GameDownloaderEntity entity = getItem(position);
        ViewHolder holder = null;
        // A new row is inflated and its child views looked up once, then kept in the view's tag; a
        // recycled row only takes its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_gamedownload, null);
            holder.icon = (RoundedImageView) convertView
                    .findViewById(R.id.gamedownload_icon);
            holder.title = (TextView) convertView
                    .findViewById(R.id.gamedownload_title);
            holder.delete = (ImageView) convertView
                    .findViewById(R.id.gamedownload_delete);
            holder.mark = (TextView) convertView
                    .findViewById(R.id.gamedownload_mark);
            holder.content = (TextView) convertView
                    .findViewById(R.id.gamedownload_content);
            holder.progress = (ProgressBar) convertView
                    .findViewById(R.id.gamedownload_progress);
            holder.text = (TextView) convertView
                    .findViewById(R.id.gamedownload_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (!isProgress) {
            ImageHelper.displayImage(getContext(), entity.getIcon(), holder.icon);
        } else {
            isProgress = false;
        }
        // Every field is set on each bind, so a recycled row never shows the previous entity's
        // text or state.
        holder.title.setText(entity.getGamename());
        holder.content.setText(entity.getOneword());
        setMark(entity, holder);
        setRight(entity, holder);
        return convertView;
    }

    @Override
    public void preStart(GameDownloaderEntity e) {
    }

    @Override
    public void onStart(GameDownloaderEntity e) {
        // Rows are matched by download link and only the first match is updated; an event for a
        // link not in the list changes nothing and causes no redraw.
        for (GameDownloaderEntity entity : getAll()) {
            if (entity.getDownlink().equals(e.getDownlink())) {
                entity.setDownloadSize(e.getDownloadSize());
                entity.setFileSize(e.getFileSize());
                entity.setDownloading(e.isDownloading());
                Log.d(tag, "onStart: e=" + entity);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onProgress(GameDownloaderEntity e) {
        for (GameDownloaderEntity entity : getAll()) {
            if (entity.getDownlink().equals(e.getDownlink())) {
                entity.setDownloadSize(e.getDownloadSize());
                entity.setFileSize(e.getFileSize());
                entity.setDownloading(e.isDownloading());
                Log.d(tag, "onProgress: progress=" + e.getProgress());
                // Makes the next getView call skip its icon load during this redraw.
                isProgress = true;
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onStop(GameDownloaderEntity e) {
        for (GameDownloaderEntity entity : getAll()) {
            if (entity.getDownlink().equals(e.getDownlink())) {
                entity.setDownloadSize(e.getDownloadSize());
                entity.setFileSize(e.getFileSize());
                entity.setDownloading(e.isDownloading());
                Log.d(tag, "onStop: e=" + entity);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onError(GameDownloaderEntity e) {
        for (GameDownloaderEntity entity : getAll()) {
            if (entity.getDownlink().equals(e.getDownlink())) {
                // On error only the downloading flag is copied, so the row's size fields keep the
                // values they last had.
                entity.setDownloading(e.isDownloading());
                Log.d(tag, "onError: e=" + entity);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onSuccess(GameDownloaderEntity e) {
        for (GameDownloaderEntity entity : getAll()) {
            if (entity.getDownlink().equals(e.getDownlink())) {
                entity.setDownloadSize(e.getDownloadSize());
                entity.setFileSize(e.getFileSize());
                entity.setDownloading(e.isDownloading());
                Log.d(tag, "onSuccess: e=" + entity);

                // The install starts with MainActivity as its context, looked up through
                // AppManager; if that activity isn't found no install starts, but the row is still
                // redrawn.
                BaseActivity activity = AppManager.getInstance().getActivity(
                        MainActivity.class);
                File file = LPDSStorageUtil.createApkPath(e.getDownlink());
                if (null != file && null != activity) {
                    ApkUtil.installApp(activity, file.getPath());
                }
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Holds one row's child views so that recycled rows skip the findViewById lookups.
     */
    private static class ViewHolder {
        RoundedImageView icon;
        TextView title;
        ImageView delete;
        TextView mark;
        TextView content;
        ProgressBar progress;
        TextView text;
    }
}
