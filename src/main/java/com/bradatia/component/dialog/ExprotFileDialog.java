/*
 * Shows copy progress while FileCopyManager exports a video file, and through start2 decides
 * whether the user may export at all. start2 checks the file and VIP state on a background thread.
 * It then posts either this dialog or a tip dialog to the UI thread. Once shown, the dialog starts
 * the copy and receives start, process and end callbacks as a CopyListener. end replaces it with a
 * success, free-export or error dialog. The listener is added in the constructor and removed in
 * dismiss, so only a dialog that has not been dismissed gets updates.
 */
package com.bradatia.component.dialog;

import android.app.Activity;
import android.content.Context;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.manager.FileCopyManager;
import com.bradatia.component.manager.ScreenManager;
import com.bradatia.component.manager.VipManager;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.framework.thread.ThreadUtil;
import com.bradatia.framework.thread.UITask;
import com.bradatia.utils.UmengAnalyticsHelper2;

import java.io.File;
import java.lang.ref.WeakReference;

public class ExprotFileDialog extends BaseDialog implements FileCopyManager.CopyListener {

    /**
     * The video to export; getFileName also uses its name when no export name is stored.
     */
    private File file;
    private TextView id_percent_tv;
    private View id_cencel_tv;
    private ProgressBar id_ProgressBar;
    /**
     * Chooses the dialog that end shows after a successful copy: empty gives
     * ExprotFileSuccessDialog, any other text gives ExportFreeDialog.
     */
    private String mMsg = "";

    public ExprotFileDialog(Context context, File file, String msg) {
        super(context);
        // Not cancelable, so the user can leave only through the cancel view, which also stops the
        // copy.
        setCancelable(false);
        // Registered here, before show starts the copy, so no callback from that copy is missed.
        FileCopyManager.getInstance().addCopyListener(this);
        this.file = file;
        mMsg = msg;
    }

    @Override
    public void show() {
        super.show();
        // The copy starts here rather than in the constructor, so building the dialog alone copies
        // nothing.
        FileCopyManager.getInstance().copyFileToCamera(file, getFileName());
    }

    /**
     * A stored export name wins and gets ".mp4" appended if it lacks it, e.g. "trip" becomes
     * "trip.mp4". Otherwise a leading dot is dropped from the source name, e.g. ".clip.mp4"
     * becomes "clip.mp4". A name that is just "." is kept as it is.
     */
    private String getFileName(){
        String newName = PreferencesHepler.getInstance().getExportFileName();
        if(!TextUtils.isEmpty(newName)){
            if(newName.endsWith(".mp4")){
                return newName;
            }else{
                return newName + ".mp4";
            }
        }else{
            if(file != null && file.exists() && file.getName().startsWith(".") && file.getName().length() > 1){
                return file.getName().substring(1);
            }else{
                return file.getName();
            }

        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_export_file;
    }

    @Override
    protected void afterContentView(Context context) {
        super.afterContentView(context);
        id_percent_tv = (TextView) findViewById(R.id.id_percent_tv);
        id_cencel_tv = findViewById(R.id.id_cencel_tv);
        id_ProgressBar = (ProgressBar) findViewById(R.id.id_ProgressBar);

        id_cencel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isShowing guard stops a late tap from cancelling the copy or dismissing a
                // second time.
                if(isShowing()) {
                    FileCopyManager.getInstance().cancelCopy();
                    dismiss();
                }
            }
        });
    }

    /**
     * Prefers the preview context and falls back to the main activity; this can still be null, and
     * start2 then returns without showing anything.
     */
    private static Activity getActivity(){
        Activity activity = AppManager.getInstance().getPreviewContext();
        if(activity == null){
            activity = AppManager.getInstance().getMainActivity();
        }
        return activity;
    }

    public static void start2(final String path, final String msg, final boolean isFirstExport){
        start2(getActivity(), path, msg, isFirstExport);
    }

    /**
     * The analytics events fire before any check, so they count even when the path is not a
     * regular file or the context is null.
     */
    public static void start2(Context context, final String path, final String msg, final boolean isFirstExport){

        UmengAnalyticsHelper2.onEvent("shipin", "导出-导出次数");
        UmengAnalyticsHelper3.onEvent("101_local_video", "l_video_manage", "点击导出按钮一次+1");


        final File exportFile = new File(path);
        if(!exportFile.isFile()) return;

        if(context == null) return;

        // The context is held weakly so the background check does not keep it alive; each posted
        // runnable checks it before building a dialog.
        final WeakReference<Context> weakReference = new WeakReference<>(context);

        ThreadUtil.start(new Runnable() {
            @Override
            public void run() {
                try {
                    // A level-3 VIP or a first export goes straight to the copy dialog. Otherwise
                    // a level-2 VIP gets ExprotVip2TipDialog, and other users get
                    // ExprotVip3TipNewDialog when msg is empty or ExportFreeSuccessDialog when it
                    // is not.
                    if(VipManager.getInstance().isLevel3() || isFirstExport){
                        UmengAnalyticsHelper3.onEvent("101_local_video", "l_video_manage", "当用户为SVIP会员时，点击导出按钮+1");
                        UITask.post(new Runnable() {
                            @Override
                            public void run() {
                                if(weakReference.get() != null){
                                    new ExprotFileDialog(weakReference.get(), exportFile, msg).show();
                                }
                            }
                        });
                    }else{
                        UITask.post(new Runnable() {
                            @Override
                            public void run() {
                                if (weakReference.get() != null) {
                                    if (VipManager.getInstance().isLevel2()) {
                                        new ExprotVip2TipDialog(weakReference.get()).show();
                                    } else {
                                        if (TextUtils.isEmpty(msg)) {
                                            new ExprotVip3TipNewDialog(weakReference.get()).show();
                                        } else {
                                            new ExportFreeSuccessDialog(weakReference.get()).show();
                                        }
                                    }
                                }
                            }
                        });
                    }
                }catch (Exception e){
                    // Any exception from the VIP checks ends in ExprotErrorDialog, so the user
                    // still gets a response.
                    e.printStackTrace();
                    UITask.post(new Runnable() {
                        @Override
                        public void run() {
                            if(weakReference.get() != null){
                                new ExprotErrorDialog(weakReference.get()).show();
                            }
                        }
                    });
                }
            }
        });

    }

    @Override
    public void dismiss() {
        // Unregistering first stops further progress or end callbacks to this dialog;
        // ScreenManager is told only after the window is closed.
        FileCopyManager.getInstance().removeCopyListener(this);
        super.dismiss();
        ScreenManager.getInstance().previewDialogDismiss();
    }

    @Override
    public void start(File src, File tar) {
        Log.i(tag, "start: ");
    }

    @Override
    public void process(long maxLeng, long currentleng) {
        Log.i(tag, "process: maxLeng = " + maxLeng + "  currentleng = " +currentleng);
        // For example, maxLeng 200 and currentleng 50 give 25, so the bar is set to 25 and the
        // label reads "25%".
        int p = sum(maxLeng, currentleng);
        id_ProgressBar.setProgress(p);
        id_percent_tv.setText(p + "%");
    }

    @Override
    public void end(File src, File tar, boolean isok) {

        Log.i(tag, "end: isok = " + isok);
        if(isok){
            // Signals a change on the external video content URI so its observers re-query and
            // find the copied file.
            getBaseContext().getContentResolver().notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
            UITask.post(new Runnable() {
                @Override
                public void run() {
                    // This dialog is dismissed before the follow-up is shown, so only one of them
                    // is on screen.
                    ExprotFileDialog.this.dismiss();
                    if (TextUtils.isEmpty(mMsg)) {
                        new ExprotFileSuccessDialog(getBaseContext()).show();
                    } else {
                        new ExportFreeDialog(getBaseContext()).show();
                    }
                }
            });
        }else{
            UITask.post(new Runnable() {
                @Override
                public void run() {
                    ExprotFileDialog.this.dismiss();
                    new ExprotErrorDialog(getBaseContext()).show();
                }
            });
        }
    }

    private int sum(long maxLeng, long currentleng){
        // The 1.0f factor forces float division; in integer math 50 / 200 would be 0 before
        // scaling, whereas here 0.25 * 100 gives 25.
        return (int) (1.0f * currentleng / maxLeng * 100);
    }
}
