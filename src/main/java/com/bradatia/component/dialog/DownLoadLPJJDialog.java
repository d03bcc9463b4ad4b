/*
 * Shows a progress dialog for one download task fetched from DownLoadSDK. initTask creates and
 * starts the task once and registers the listener. The download callbacks then drive the progress
 * bar, the percentage label and the action button text. A finished download launches installation
 * of the file at the reported path. show does nothing until initTask has made a task, so initTask
 * must be called first.
 */
package com.bradatia.component.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.manager.download.DownLoadSDK;
import com.bradatia.component.manager.download.ITask;
import com.bradatia.component.manager.download.LoadListener;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.utils.ApkUtil;

public class DownLoadLPJJDialog extends BaseDialog {

    private ITask task;
    /**
     * Download callbacks: prepare, update and pause all feed the progress bar through change.
     * Success marks the bar complete and starts installation immediately.
     */
    private LoadListener l=new LoadListener() {
        @Override
        public void prepare(String entityid, String url, String path, long totalSize, long bytesWritten, int progress) {
            change(progress);
        }

        @Override
        public void update(String entityid, String url, String path, long totalSize, long bytesWritten, int progress) {
            change(progress);
        }

        @Override
        public void pause(String entityid, String url, String path, long totalSize, long bytesWritten, int progress) {
            DownLoadLPJJDialog.this.pause();
            change(progress);
        }

        @Override
        public void sucess(String entityid, String url, String path, long totalSize) {
            succeed();
            //启动安装过程
            ApkUtil.installApp(AppManager.getInstance().getContext(),path);
        }

        @Override
        public void error(String entityid, String url, String path, long totalSize) {
            DownLoadLPJJDialog.this.error();
        }
    };
    ProgressBar applicationdownload_progress;
    TextView id_tv_progress;
    TextView update_now;

    public DownLoadLPJJDialog(Context context) {
        super(context);
    }

    private void pause() {
        if(update_now!=null){
            update_now.setText("下载已暂停");
        }
    }

    private void error() {
        if(update_now!=null){
            update_now.setText("下载错误!");
        }
    }

    @Override
    protected void afterContentView(Context context) {
        super.afterContentView(context);
        applicationdownload_progress = (ProgressBar) findViewById(R.id.applicationdownload_progress);
        id_tv_progress = (TextView) findViewById(R.id.id_tv_progress);
        update_now = (TextView) findViewById(R.id.update_now);
        // The bar runs from 0 to 100, matching the percent values the listener passes and the 100
        // set on success.
        applicationdownload_progress.setMax(100);
        applicationdownload_progress.setProgress(0);
        update_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button installs the finished file if the task succeeded. Otherwise it
                // retries when the task's status equals the failed-status text, and in any other
                // state it just closes the dialog.
                if(task!=null&&task.isSucceed()){
                    dismiss();
                    ApkUtil.installApp(AppManager.getInstance().getContext(),task.getEntity().getFilePath());
                }else {
                    if("下载失败".equals(task.getEntity().getStatus())){
                        task.start();
                    }else{
                        dismiss();
                    }
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_down_load_lpjj;
    }

    public void initTask(String lpjjUrl) {
        // Later calls are ignored while a task exists, so the first URL passed wins and the
        // running download is not restarted.
        if (task == null) {
            task= DownLoadSDK.getLpjjTask(lpjjUrl);
            task.setLoadListener(l);
            task.start();
        }
    }

    public void change(final int count) {
        // Updates are dropped while the dialog is hidden or when the context is not an Activity,
        // because runOnUiThread needs an Activity. For example, progress 42 shows as "42 %".
        if (isShowing() && context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    applicationdownload_progress.setProgress(count);
                    id_tv_progress.setText(String.format("%d %s", count, "%"));
                }
            });

        }
    }

    public void succeed() {
        // Unlike change, this does not check isShowing. If the context is not an Activity, the
        // cast throws inside the try, the exception is only printed, and the views stay unchanged.
        try {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    applicationdownload_progress.setProgress(100);
                    id_tv_progress.setText(String.format("%d %s", 100, "%"));
                    succeedClickChange();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void succeedClickChange() {
        if(update_now!=null){
            update_now.setText("立即安装");
        }
    }

    @Override
    public void show() {
        // Without a task the dialog stays hidden.
        if(task!=null){

            super.show();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
