/*
 * Shows an app-update prompt built from an Update record and drives the download and install of
 * the new APK. The constructor picks an optional prompt, a forced prompt or no prompt from the
 * update flag, binds to the download task for the update URL, and attaches loadListener so
 * download callbacks move the progress bar and label. Pressing confirm passes app-store,
 * storage-permission and install-permission checks before it starts the task or, once the task has
 * succeeded, hands the file to checkTaskInstall. That method installs only an APK whose package
 * name and signatures match and whose version code is above a fixed constant, and otherwise
 * deletes the file.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretra.screenrecordlib.data.entity.ScreenAuthortyEntity;
import com.bradatia.R;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.component.manager.download.DownLoadSDK;
import com.bradatia.component.manager.download.ITask;
import com.bradatia.component.manager.download.LoadListener;
import com.bradatia.component.manager.permission.AndroidPermissionManager;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.model.entity.Update;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.framework.thread.UITask;
import com.bradatia.utils.ApkUtil;
import com.bradatia.utils.AppUpdateUtils;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.VersionUtils;

import org.xutils.common.util.DensityUtil;

import java.util.Arrays;

public class UpdateDialog extends BaseDialog implements View.OnClickListener {



    /**
     * Supplies the change log, version text, flag and download URL; the URL is also used to look
     * the task up again when a download succeeds.
     */
    private Update update;
    private Context context;

    private View id_line;
    private TextView id_pro_tv;
    private ProgressBar id_pro_view;
    private View id_pro_layout;
    private TextView confirm;
    private TextView cancel;
    private View id_bottom_text_layout;
    private TextView message;
    private TextView version_text;
    /**
     * Download task for the update URL; it is replaced by a fresh task on the first confirm click,
     * see needClearOldTask.
     */
    ITask iTask;

    public boolean isConstraint() {
        return isConstraint;
    }

    /**
     * True only for the "A" flag, where the dialog has no cancel button and cannot be dismissed by
     * back press or outside touch.
     */
    private boolean isConstraint = false;
    /**
     * Receives download callbacks; every view change it causes is posted to a view rather than
     * made directly in the callback.
     */
    private LoadListener loadListener = new LoadListener() {

        @Override
        public void prepare(String task_url, String absoluteFilePath, String fileName,long startPos,long endPos, int completeRadio) {
            Log.i(TAG, "prepare: ");
            // Swaps the button row for the progress row and sets the bar to the ratio the task
            // reports at prepare time.
            isShowingBootomPro(true);
            setTextMargin(completeRadio);
            UITask.post(new Runnable() {
                @Override
                public void run() {
                    confirm.setText("立即下载");
                }
            });
        }

        @Override
        public void update(String task_url, String absoluteFilePath, String fileName, long startPos, long endPos, int completeRadio) {
            setTextMargin(completeRadio);
        }

        @Override
        public void pause(String task_url, String absoluteFilePath, String fileName,long startPos,long endPos, int completeRadio) {
            Log.i(TAG, "pause: ");
        }

        @Override
        public void sucess(String task_url, String absoluteFilePath, String fileName, long length) {
            Log.i(TAG, "sucess: ");
            // The task is fetched again from DownLoadSDK by URL instead of using the iTask field;
            // checkTaskInstall may post the button row itself, and the next line posts it in any
            // case.
            checkTaskInstall(DownLoadSDK.getUpdateLpdsTask(UpdateDialog.this.update.getUpdate_url()));
            isShowingBootomPro(false);
        }

        @Override
        public void error(String task_url, String absoluteFilePath, String fileName,  long length) {
            Log.i(TAG, "error: ");
            isShowingBootomPro(false);
        }

        // Reports whether this dialog is currently showing.
        @Override
        public boolean isEnable() {
            return isShowing();
        }
    };

    private static String TAG = UpdateDialog.class.getSimpleName();

    /**
     * active names the caller and matters only for the "N" flag, where a toast appears solely when
     * it equals "SettingFragment".
     */
    public UpdateDialog(Context context, Update update,String active) {
        super(context);
        // Clears the interstitial-ad preference flag on every construction, whatever the update
        // flag turns out to be.
        PreferencesHepler.getInstance().setNeedLoadInterstitialAd(false);
        this.update = update;
        this.context = context;
        // Looked up before the views are bound so the progress row can reflect a download that is
        // already running.
        iTask = DownLoadSDK.getUpdateLpdsTask(update.getUpdate_url());

        id_line = findViewById(R.id.id_line);
        id_pro_tv = findViewById(R.id.id_pro_tv);
        id_pro_view = findViewById(R.id.id_pro_view);
        id_pro_layout = findViewById(R.id.id_pro_layout);
        confirm = findViewById(R.id.update_now);
        cancel = findViewById(R.id.update_cancel);
        id_bottom_text_layout = findViewById(R.id.id_bottom_text_layout);
        message = findViewById(R.id.update_message);
        version_text = findViewById(R.id.update_version);

        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        String message_ = "";
        if ("U".equals(update.getUpdate_flag())) {
            // The change log is split on ';' and rejoined with newlines, so "a;b;c" becomes three
            // lines; String.split drops trailing empty pieces, so a trailing ';' adds no blank
            // line.
            String[] messages = update.getChange_log().split(";");
            for (int i = 0; i < messages.length; i++) {
                if (i != messages.length - 1) {
                    message_ = message_ + messages[i] + "\n";
                } else {
                    message_ = message_ + messages[i];
                }
            }
            message.setText("新版特性：\n\n" + message_);
            version_text.setText(update.getVersion_str());
            show();
        } else if ("A".equals(update.getUpdate_flag())) {
            // Forced update: the cancel button and its divider are hidden, leaving confirm as the
            // only way forward.
            isConstraint = true;
            String[] messages = update.getChange_log().split(";");
            for (int i = 0; i < messages.length; i++) {
                if (i != messages.length - 1) {
                    message_ = message_ + messages[i] + "\n";
                } else {
                    message_ = message_ + messages[i];
                }
            }
            id_line.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            VersionUtils.getCurrentVersionName(AppManager.getInstance().getContext());
            message.setText("录屏大师" + update.getVersion_str() + "\n" + "\n" + "\t\t更新日志：" + "\n" + message_);
            version_text.setText(update.getVersion_str());
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            show();
        } else if ("N".equals(update.getUpdate_flag())) {
            if (!active.equals("MainActivity")) {
                if (active.equals("SettingFragment")) {
                    ToastHelper.l(R.string.version_now_new);
                }
            }
        }
        // Runs for every flag, so even a dialog that is never shown attaches the listener to the
        // task.
        isShowingBootomPro(iTask.isRunning());
        iTask.setLoadListener(loadListener);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_update;
    }

    /**
     * Posts to id_pro_layout; true shows the progress row and hides the button row, false does the
     * reverse, so exactly one of the two is visible.
     */
    private void isShowingBootomPro(final boolean isShowingPros) {
        id_pro_layout.post(new Runnable() {
            @Override
            public void run() {
                if (isShowingPros) {
                    id_pro_layout.setVisibility(View.VISIBLE);
                    id_bottom_text_layout.setVisibility(View.GONE);
                } else {
                    id_bottom_text_layout.setVisibility(View.VISIBLE);
                    id_pro_layout.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Checks run in this order and each failure returns early: an app-store hand-off first,
        // then storage permission, which also asks MainActivity to show its permission dialog,
        // then install permission.
        if (v == confirm) {
            if (AppUpdateUtils.checkAndOpenAppStoreForUpdate(context, context.getPackageName())) {
                return;
            }
            if (!AndroidPermissionManager.isHadStoragePermission()) {
                ToastHelper.s("没有存储权限，无法下载与安装apk");
                MainActivity.startMainHandlerScreenPermissionDialog(new ScreenAuthortyEntity(false, ScreenAuthortyEntity._300));
                return;
            }
            if (!IntentHelper._8_instan()) {
                ToastHelper.s("请先授予安装权限！");
                return;
            }else{
                // needClearOldTask is static, so this delete-and-recreate happens only on the
                // first confirm click after the class loads, across all UpdateDialog instances;
                // the new task gets the same listener.
                if (needClearOldTask) {
                    needClearOldTask = false;
                    iTask.delete();
                    iTask = DownLoadSDK.getUpdateLpdsTask(update.getUpdate_url());
                    iTask.setLoadListener(loadListener);
                }
                // A task that has already succeeded is not downloaded again; its file goes
                // straight to the install check.
                if (!iTask.isSucceed()) {
                    iTask.start();
                    ToastHelper.s("开始下载");
                } else {
                    checkTaskInstall(iTask);
                }
            }
        } else {
            // Any other clicked view, in practice cancel, only closes the dialog.
            dismiss();
        }
    }
    private static boolean needClearOldTask = true;

    /**
     * Reads package info from the downloaded file; only a package named "com.bradatia" is acted
     * on, and any other package is left as it is with no message.
     */
    private void checkTaskInstall(ITask iTask) {
        PackageInfo packageInfo = ApkUtil.getPackageInfo(iTask.getEntity().getFilePath());
        Log.i(TAG, String.format("versioncode = %d,versionname = %s, pname = %s", packageInfo.versionCode, packageInfo.versionName, packageInfo.packageName));

        if ("com.bradatia".equals(packageInfo.packageName)) {
            // A file whose signatures differ from the installed app's is deleted and not
            // installed.
            if (!isSignedLikeThisApp(iTask.getEntity().getFilePath())) {
                iTask.delete();
                return;
            }
            // only install when the downloaded apk is newer than this build
            if (320260816 < packageInfo.versionCode) {
                ApkUtil.installApp(context,iTask.getEntity().getFilePath());
                ToastHelper.s("正在前往安装录屏大师");
            } else {
                // Not newer: the file is deleted and the button row is shown again, so a new
                // download starts only when confirm is pressed.
                iTask.delete();
                isShowingBootomPro(false);
            }
        }
    }

    /**
     * True only when both signature arrays are present, the archive has at least one entry, and
     * the two arrays are equal element by element in the same order; a missing installed package
     * also yields false.
     */
    private boolean isSignedLikeThisApp(String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed == null || installed.signatures == null) {
                return false;
            }
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Moves the percentage label along the bar: the free width is the layout width minus the label
     * width minus 2 dp, scaled by the ratio. With a 300 px layout, a 40 px label, 2 dp as 6 px and
     * completeRadio 50, (300 - 40 - 6) * 50 / 100 gives a left margin of 127 px.
     */
    private void setTextMargin(final int completeRadio) {
        id_pro_tv.post(new Runnable() {
            @Override
            public void run() {
                if (id_pro_view != null) {
                    id_pro_view.setProgress(completeRadio);
                }
                if (id_pro_tv != null) {
                    int leftMargin = (int) ((id_pro_layout.getWidth() - id_pro_tv.getWidth() - DensityUtil.dip2px(2)) * completeRadio / 100.0f);
                    ((RelativeLayout.LayoutParams) id_pro_tv.getLayoutParams()).leftMargin = leftMargin;
                    // Changing leftMargin on the existing params does not by itself start a layout
                    // pass, so one is requested here.
                    id_pro_tv.requestLayout();
                    id_pro_tv.setText(completeRadio + "%");
                }
            }
        });
    }
}
