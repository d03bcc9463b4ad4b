/*
 * Runs a single export or share flow for a recorded video handed in through start, then finishes.
 * beforeOnCreate reads the video entity and the share flag, and the first onResume picks
 * shareVideo or exportVideo. Exporting checks storage permission, whether the file is already in
 * the system Movies folder, level 3 VIP and login. A logged-in user without level 3 goes through a
 * praise check, whose PraiseEntity reply may lead to an export permission request; the
 * ExportEntity reply to that request opens the export dialog. Sharing needs a login and either
 * shares an existing transcoded file or first adds a watermark while a TransCodingDialog shows
 * progress. Dismissing that dialog cancels the export and finishes the activity, and a recharge
 * event restarts the share without watermarking.
 */
package com.bradatia.component.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.huawei.hms.videoeditor.ui.mediaexport.utils.ExportUtils;
import com.briretra.screenrecordlib.data.entity.ScreenAuthortyEntity;
import com.lorrorex.util.UmengAnalyticsHelper3;
import com.pelberix.rxffmpeg.listener.MyFFmpegListener;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.dialog.ExprotFileDialog;
import com.bradatia.component.dialog.ExprotFileSuccessDialog;
import com.bradatia.component.dialog.ExprotVip3TipNewDialog;
import com.bradatia.component.dialog.TransCodingDialog;
import com.bradatia.component.manager.FileCopyManager;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.permission.AndroidPermissionManager;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.data.model.entity.ExportEntity;
import com.bradatia.data.model.entity.praise.PraiseDetail;
import com.bradatia.data.model.entity.praise.PraiseEntity;
import com.bradatia.data.model.event.enCodecingAndRechargeEvent;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.framework.activity.BaseActivity;
import com.bradatia.logic.videoedit.VideoDuration;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.TextUtil;
import com.bradatia.utils.UmengAnalyticsHelper2;
import com.bradatia.utils.VideoUtil;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDialogActivity extends BaseActivity {
    private VideoCaptureEntity mVideoInfo;
    private TransCodingDialog mTransCodingDialog;

    /**
     * One minute as 1 × 60 × 1000 = 60000. The PraiseEntity handler compares the parsed video
     * duration against it.
     */
    private final int one_min = 1 * 60 * 1000;

    /**
     * The extra keys must match the ones read in beforeOnCreate. The entity travels as a
     * Serializable extra.
     */
    public static void start(Context context, VideoCaptureEntity mVideoCaptureBean, boolean isShare) {
        Intent intent = new Intent(context, VideoDialogActivity.class);
        intent.putExtra("import_bean", mVideoCaptureBean);
        intent.putExtra("share_boolean", isShare);
        context.startActivity(intent);
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();

        // Every flow below dereferences mVideoInfo, so it is read here before the layout is set
        // and before the first onResume.
        mVideoInfo = (VideoCaptureEntity) getIntent().getSerializableExtra("import_bean");
        isShare = getIntent().getBooleanExtra("share_boolean", false);
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setContentView(R.layout.activity_video_dialog);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    /**
     * isFirstStart makes the share or export flow start on the first onResume only. Coming back
     * from login, recharge or a dialog activity does not start it again.
     */
    private boolean isShare = false;
    private boolean isFirstStart = true;
    /**
     * Handler on the looper of the thread that builds the activity, which is the main thread.
     * Posts from FFmpeg callbacks therefore run toasts and dismissals on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper());

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("dev", "====onResume====11");
        if (isFirstStart) {
            if (isShare) {
                shareVideo();
            } else {
                exportVideo();
            }
        }
        isFirstStart = false;
    }

    private void exportVideo() {
        //没有存储权限
        if (!AndroidPermissionManager.isHadStoragePermission()) {
            // Without storage permission, MainActivity is asked to show the screen permission
            // dialog with code _300, and this activity ends.
            MainActivity.startMainHandlerScreenPermissionDialog(new ScreenAuthortyEntity(false, ScreenAuthortyEntity._300));
            finish();
            return;
        }
        // A path that already contains the system Movies path counts as exported, so only the
        // success dialog appears. It is skipped if the activity is already finishing.
        if (mVideoInfo.getVideo_path().contains(FileCopyManager.getSystemMoviesPath())) {
            if (!isFinishing()) {
                new ExprotFileSuccessDialog(this).show();
            }
        } else if (VipManager.getInstance().isLevel3()) {
            // Level 3 users open the export dialog straight away with result true. Logged-in users
            // wait for the praise reply in onMessage(PraiseEntity). Everyone else gets the VIP tip
            // dialog.
            ExprotFileDialog.start2(this, mVideoInfo.getVideo_path(),"",true);
        } else if (PreferencesHepler.getInstance().isLogin()) {
            DataManager.checkPraiseSVip(PreferencesHepler.getInstance().getMember_id());
        } else {
            new ExprotVip3TipNewDialog(this).show();
        }
    }

    private void shareVideo() {
        // These analytics events are sent before the login check, so a press that redirects to
        // login is still counted.
        UmengAnalyticsHelper2.onEvent("fenxiang", "本地分享");
        UmengAnalyticsHelper2.onEvent("fenxiang", "分享总次数");
        UmengAnalyticsHelper2.onEvent("shipin", "本地视频-分享");
        UmengAnalyticsHelper3.onEvent("101_local_video", "l_video_manage",
                "在本地视频页面，点击分享按钮一次+1");
        //友盟 点击分享按钮次数 总次数	+1  id:101
        UmengAnalyticsHelper3.onEvent("101_share", "share",
                "本地视频点击分享按钮次数一次+1");

        //未登录先去登录
        if (!PreferencesHepler.getInstance().isLogin()) {
            ActivityManager.startLoginPhoneActivity(this, true);
            finish();
            return;
        }
        // While an export is already running no second transcode starts. The toast appears, and
        // the dialog is shown again only if this instance created one.
        if (ExportUtils.getInstance().isExporting()) {
            ToastHelper.s("视频正在转码中！");
            if (mTransCodingDialog != null) {
                mTransCodingDialog.show();
            }
            return;
        }
        // Both callbacks end in dismiss, which runs the dismiss listener set below. Choosing SVIP
        // therefore starts recharge and also finishes this activity.
        mTransCodingDialog = DialogManager.showTransCodingDialog(this, new TransCodingDialog.CallBack() {
            @Override
            public void openSvip() {
                //开通SVIP
                ActivityManager.startRechargeActivityByCallBack(VideoDialogActivity.this);
                mTransCodingDialog.dismiss();
            }

            @Override
            public void onStop() {
                //关闭
                mTransCodingDialog.dismiss();
            }
        });

        // Dismissals come here unless the listener is cleared first, including the one after a
        // finished transcode. It cancels any export, clears the exporting flag, releases VideoUtil
        // and finishes this activity.
        mTransCodingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ExportUtils.getInstance().setCancelExport(true);
                ExportUtils.getInstance().setExporting(false);
                VideoUtil.release();
                finish();
            }
        });

        //没有可用的转码文件且不是svip时先加水印转码
        if ((!mVideoInfo.isEncoding_state() || StringUtil.isNull(mVideoInfo.getEncoding_path())) && !VipManager.getInstance().isLevel3()) {
            // The watermarked copy goes to a new recording path. It is final so that the callbacks
            // can check, share or delete it.
            final String tmpPath = LPDSStorageUtil.createRecPath().getPath();
            VideoUtil.addWaterMark(this, mVideoInfo.getVideo_path(), tmpPath, new MyFFmpegListener() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    String path = tmpPath;
                    if (new File(path).exists()) {
                        // isShowing is captured before dismiss. If the user still had the dialog
                        // open the share screen opens directly; otherwise only a toast tells them
                        // the file is ready. dismiss also runs the listener, which finishes the
                        // activity.
                        boolean isShowDialog = mTransCodingDialog.isShowing();
                        // The encoded path is saved to the database and to the entity, so the next
                        // share of this video skips transcoding.
                        VideoCaptureManager.updateEncodStateByPath(mVideoInfo.getVideo_path(), new File(path).exists(), path);
                        mVideoInfo.setEncoding_path(path);
                        mVideoInfo.setEncoding_state(true);
                        mTransCodingDialog.dismiss();
                        mTransCodingDialog = null;
                        //分享
                        if (isShowDialog) {
                            ActivityManager.startShareActivity_MyLocalVideo(VideoDialogActivity.this,path);
                        }else {
                            // The toast is posted to the main thread.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastHelper.s("视频已转码，请返回录屏大师点击视频分享。");
                                }
                            });
                        }
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastHelper.s("生成失败。");
                            }
                        });
                    }
                }

                @Override
                public void onProgress(int progress, long progressTime) {
                    super.onProgress(progress, progressTime);
                    // Progress is applied only while the dialog is visible.
                    if (mTransCodingDialog.isShowing()) {
                        mTransCodingDialog.getProgressBar().setProgress(progress);
                    }
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    // A cancelled transcode leaves a partial output file, which is deleted here.
                    if (new File(tmpPath).exists()) {
                        new File(tmpPath).delete();
                    }
                    ToastHelper.s("已取消分享");
                }

                @Override
                public void onError(String message) {
                    super.onError(message);
                    // The error toast and the dismiss run on the main thread. The dismiss also
                    // triggers the listener's cleanup and finish.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastHelper.s("生成失败。");
                            if (mTransCodingDialog != null) {
                                mTransCodingDialog.dismiss();
                            }
                        }
                    });
                }
            });
            // The dialog is shown after transcoding has been started, unless it is already
            // showing.
            if (mTransCodingDialog != null && !mTransCodingDialog.isShowing()) {
                mTransCodingDialog.show();
            }
        } else {
            String videoPath = mVideoInfo.getVideo_path();
            // In this else branch the video either has an encoded path with encoding state set, or
            // the user is level 3. This condition picks the non-level-3 case, which shares the
            // existing encoded file.
            if (!VipManager.getInstance().isLevel3() && (mVideoInfo.isEncoding_state() || !StringUtil.isNull(mVideoInfo.getEncoding_path())) ){
                String path = mVideoInfo.getEncoding_path();
                // If the encoded file is gone, the state is reset in the database and in the
                // entity. The retry after 1.5 s then takes the watermark branch.
                if (new File(path).exists() == false) {
                    ToastHelper.s("转码文件不存在,正在重新转码");
                    VideoCaptureManager.updateEncodStateByPath(mVideoInfo.getVideo_path(), false, "");
                    mVideoInfo.setEncoding_path("");
                    mVideoInfo.setEncoding_state(false);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shareVideo();
                        }
                    }, 1500);
                }else {
                    ActivityManager.startShareActivity_MyLocalVideo(this, path);
                    finish();
                }
            }else {
                // Both choices give the original video path, so level 3 users share the
                // unwatermarked recording.
                String tmpPath_new = VipManager.getInstance().isLevel3() ? mVideoInfo.getVideo_path() : videoPath;
                //隐藏文案和充值按钮
                ((TextView) mTransCodingDialog.findViewById(R.id.trans_cording_tips2)).setVisibility(View.INVISIBLE);
                ((TextView) mTransCodingDialog.findViewById(R.id.open_svip)).setVisibility(View.GONE);
                ActivityManager.startShareActivity_MyLocalVideo(this, tmpPath_new);
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(enCodecingAndRechargeEvent messageEvent) {
        // Switches from watermark transcoding after a recharge. The dismiss listener is cleared
        // first so this activity stays open, and shareVideo is posted again 1 s later.
        if (ExportUtils.getInstance().isExporting()) {
            // Acts only while an export is running; otherwise the event is ignored.
            ExportUtils.getInstance().setCancelExport(true);
            ToastHelper.s("正在为您切换快速转码");
            ExportUtils.getInstance().setExporting(false);
            VideoUtil.release();
            mTransCodingDialog.setOnDismissListener(null);
            mTransCodingDialog.dismiss();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shareVideo();
                }
            }, 1000);
        }
    }

    /**
     * 保存好评状态后按视频时长继续导出
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PraiseEntity messageEvent) {
        // A valid reply stores the praise switch, the tip and the detail, but a detail that is
        // null or has status 0 is stored as null. A failed or empty reply turns praise off and
        // clears the detail.
        if (messageEvent != null && messageEvent.isResult() && messageEvent.getData() != null) {
            PreferencesHepler.getInstance().setIsPraiseOpen(messageEvent.getData().getEntry_open());
            PreferencesHepler.getInstance().setPraiseTip(messageEvent.getData().getTip());
            PraiseDetail entryBean = messageEvent.getData().getDetail();
            if (entryBean == null || entryBean.getStatus() == 0) {
                PreferencesHepler.getInstance().setPraiseDetail(null);
            } else {
                PreferencesHepler.getInstance().setPraiseDetail(entryBean);
            }
        } else {
            PreferencesHepler.getInstance().setIsPraiseOpen(0);
            PreferencesHepler.getInstance().setPraiseDetail(null);
        }
        // The duration string is parsed only when it is numeric, otherwise it stays 0. For example
        // "45000" is below 60000, so export permission is requested and the ExportEntity handler
        // continues the flow. 0 or a minute or more opens the export dialog directly with result
        // false.
        String durationSS = VideoDuration.getDuration( mVideoInfo.getVideo_path());
        long duration_l = 0L;
        if (!TextUtils.isEmpty(durationSS) && TextUtil.isNumeric(durationSS))
            duration_l = Long.parseLong(durationSS);
        Log.e("dev", "时长：" + duration_l);

        if (duration_l < one_min && duration_l != 0L) {
            DataManager.checkVideoExportPermission(PreferencesHepler.getInstance().getMember_id());
            return;
        }
        ExprotFileDialog.start2(this, mVideoInfo.getVideo_path(),"",false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ExportEntity messageEvent) {
        // A null event gives result false and an empty GIF path. Otherwise the reply's message is
        // passed on as the GIF path.
        boolean result = false;
        String gifPath = "";
        if (messageEvent != null) {
            result = messageEvent.isResult();
            gifPath = messageEvent.getMsg();
        }
        ExprotFileDialog.start2(this, mVideoInfo.getVideo_path(), gifPath,result);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here runs the dismiss listener if it is still set. That cancels any running
        // export and releases VideoUtil before the activity is torn down.
        if (mTransCodingDialog != null) {
            mTransCodingDialog.dismiss();
            mTransCodingDialog = null;
        }
        super.onDestroy();
    }
}
