/*
 * Binds a list of local video records, mixed with ad entries of several ad SDK types, to the rows
 * of a ListView, and runs each video's actions: play or edit, rename, copy, delete, export, cloud
 * upload and share with transcoding. getView picks what to bind from each entry's ad mold, wires
 * the listeners and restores delete-mode and upload state, then setAdStatus shows one of the row's
 * five containers. Upload progress arrives through updateProgress, the VideoShareTask.Callback,
 * which finds the row's ViewHolder in a map keyed by path and reloads the entry from the database.
 * Delete-mode selection lives in static lists on VideoManagerFragment, indexed like data. Cover
 * loading is cancelled while the list scrolls and restarted for the visible range when it stops.
 */
package com.bradatia.component.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.adsdk.base.callback.AdListener;
import com.huawei.hms.ads.AppDownloadButton;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.videoeditor.ui.mediaexport.utils.ExportUtils;
import com.briretra.screenrecordlib.data.entity.ScreenAuthortyEntity;
import com.lorrorex.baselib.JSONHelper;
import com.lorrorex.util.UmengAnalyticsHelper3;
import com.pelberix.rxffmpeg.listener.MyFFmpegListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.activity.DenoiseActivity;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.component.activity.VideoActivity;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.dialog.ExprotFileDialog;
import com.bradatia.component.dialog.ExprotFileSuccessDialog;
import com.bradatia.component.dialog.NormalDialog;
import com.bradatia.component.dialog.TransCodingDialog;
import com.bradatia.component.dialog.UploadVideoPhoneDialog;
import com.bradatia.component.dialog.VideoManagerCopyDialog;
import com.bradatia.component.dialog.VideoManagerRenameDialog;
import com.bradatia.component.fragment.VideoManagerFragment;
import com.bradatia.component.manager.FileCopyManager;
import com.bradatia.component.manager.ScreenManager;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.advertisement.itf.IAD;
import com.bradatia.component.manager.permission.AndroidPermissionManager;
import com.bradatia.component.popupwindows.InvitePopupWindow;
import com.bradatia.component.popupwindows.LocalVideoMorePopWindow;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.component.manager.advertisement.AdvertisementManager;
import com.bradatia.data.DataManager;
import com.bradatia.data.LocalManager;
import com.bradatia.data.UploadManager;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.image.VideoCoverHelper;
import com.bradatia.data.image.VideoDurationHelper;
import com.bradatia.data.model.entity.Ad;
import com.bradatia.data.model.entity.EventMessage;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.event.enCodecingAndRechargeEvent;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.data.preferences.UserPreferences;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.data.storage.VideoCaptureHelper;
import com.bradatia.data.upload.VideoShareTask;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.BaseActivity;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.network.RequestService;
import com.bradatia.framework.storage.FileUtil;
import com.bradatia.framework.thread.ThreadUtil;
import com.bradatia.framework.thread.UITask;
import com.bradatia.logic.videoedit.VideoDuration;
import com.bradatia.utils.ClickUtils;
import com.bradatia.utils.GDTUnionSDKUtil;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.MediaUtil;
import com.bradatia.utils.NetUtil;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.TextUtil;
import com.bradatia.utils.URLUtil;
import com.bradatia.utils.UmengAnalyticsHelper;
import com.bradatia.utils.UmengAnalyticsHelper2;
import com.bradatia.utils.UploadUtils;
import com.bradatia.utils.VideoUtil;
import com.bradatia.views.CircleProgressBar;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter, scroll listener and upload callback in one object: the constructor registers it as the
 * ListView's scroll listener, and VideoShareTask reports progress to it. The data list is kept by
 * reference, so code that changes it must call notifyDataSetChanged, which also refreshes the
 * cover helper's path array.
 */
public class MyLocalVideoAdapter extends BaseAdapter implements AbsListView.OnScrollListener, VideoShareTask.Callback {
    private static final String TAG = MyLocalVideoAdapter.class.getSimpleName();
    /**
     * The what code used by popWindowDismiss; the handler callback dismisses the
     * LocalVideoMorePopWindow carried in msg.obj only when the message has this code.
     */
    private final int msg_what_dismiss = 100;
    /**
     * Loads cover images from a path array indexed like data; notifyDataSetChanged rebuilds that
     * array, so the positions passed from the scroll callbacks point at the right files.
     */
    public VideoCoverHelper helper;
    /**
     * True until the first onScroll call that reports visible rows; that call loads the first
     * screen of covers and then clears the flag.
     */
    public boolean firstEnter = true;
    private List<VideoCaptureEntity> data; // 视频数据
    private LayoutInflater inflater; // 视图填充器，根据Layout布局生成填充View
    /**
     * 设置 holders
     */
    private Map<String, ViewHolder> holders = new HashMap<String, ViewHolder>();

    /**
     * Fills each row's duration text. Its target view is tagged with the path written twice, while
     * the cover is tagged with the plain path, so the two views never share a tag value.
     */
    private VideoDurationHelper durationHelper;
    /**
     * Visible range taken from onScroll and passed to the cover helper once scrolling goes idle.
     */
    private int firstVisibleItem;
    /**
     * One past the last visible index: a first visible row of 3 with 5 visible rows gives 8.
     */
    private int lastVisibleItem;
    private TBaseActivity mainActivity;
    // 进度
    private int pro;
    //上传返回结果
    private boolean result;
    //状态信息
    private int status;
    /**
     * Last upload report, stored with pro, result and status above. pro is read again by
     * refreshProgressState for the row that is currently uploading, so a rebind shows the latest
     * reported percent.
     */
    private String msg;
    private VideoManagerFragment fragment;
    /**
     * Dialog of the current share transcode. shareVideo shows it again when a transcode is already
     * running, and the transcode's onFinish sets it back to null after a successful run.
     */
    private TransCodingDialog mTransCodingDialog = null;
    /**
     * -1 means unset. uploadVideoPrepare stores the row position here before its login prompt
     * opens the login screen, and videoShare resets it to -1 once it starts.
     */
    private int upLoadPosition = -1;
    /**
     * Tip popup for the transcoded marker; it is built on the first tap and reused for every later
     * tap on any row.
     */
    private InvitePopupWindow code_state_tips_window;
    /**
     * Download confirmation dialog for GDT_AD rows; its dismiss listener sets this field back to
     * null.
     */
    private NormalDialog dialog;
    /**
     * Last more-actions popup opened from a row; uploadVideoPrepare dismisses it at each early
     * exit and before its membership check.
     */
    private LocalVideoMorePopWindow localVideoMorePopWindow = null;
    /**
     * One-shot callback armed by shareVideo's SVIP button and consumed by changeCodecingStatus.
     */
    private RechargeCallBack rechargeCallBack;
    /**
     * Built with the looper of the thread that creates the adapter. Returning false lets the
     * message continue to Handler's own handleMessage, which does nothing here.
     */
    private Handler mHandler = new Handler(msg -> {
        if (msg.what == msg_what_dismiss) {
            LocalVideoMorePopWindow localVideoMorePopWindow = (LocalVideoMorePopWindow) msg.obj;
            if (localVideoMorePopWindow != null) {
                localVideoMorePopWindow.dismiss();
            }
        }
        return false;
    });

    /**
     * Resets the fragment's static selection list to one false per entry, so flag i tracks data
     * index i, and gives the cover helper the paths in data order. setOnScrollListener replaces
     * any listener already set on listView.
     */
    public MyLocalVideoAdapter(final TBaseActivity mainActivity, List<VideoCaptureEntity> data, ListView listView,
                               VideoManagerFragment fragment) {
        this.data = data;
        this.mainActivity = mainActivity;
        this.fragment = fragment;
        inflater = LayoutInflater.from(mainActivity);
        durationHelper = new VideoDurationHelper(listView);
        String[] filePaths = new String[this.data.size()];
        VideoManagerFragment.myLocalVideoDeleteData.clear();
        for (int i = 0; i < this.data.size(); i++) {
            VideoCaptureEntity record = data.get(i);
            VideoManagerFragment.myLocalVideoDeleteData.add(false);
            filePaths[i] = record.getVideo_path();
        }
        helper = new VideoCoverHelper(listView, filePaths);
        listView.setOnScrollListener(this);
    }

    public LocalVideoMorePopWindow getLocalVideoMorePopWindow() {
        return localVideoMorePopWindow;
    }

    public int getUpLoadPosition() {
        return upLoadPosition;
    }

    public void setUpLoadPosition(int upLoadPosition) {
        this.upLoadPosition = upLoadPosition;
    }

    /**
     * Writes each path-to-holder entry to standard output. Recycled holders are put under every
     * path they bind, so several keys can print the same holder.
     */
    private void printHolders() {
        for (String key : holders.keySet()) {
            System.out.println("key= " + key + "/value= " + holders.get(key));
        }
    }

    /**
     * Upload callback. Stores the report in the shared fields and turns the fraction into a whole
     * percent by truncation, so 0.456 becomes 45. If the holder mapped to filepath still shows
     * that file, the row switches to its progress look. Then, for every status except 4, the entry
     * is reloaded from the database and the list rebound; status 7 also shows msg as a toast.
     */
    @Override
    public void updateProgress(String filepath, boolean result, int status, String msg, double progress) {
        Log.d(TAG, "updateProgress: filePath=" + filepath);
        Log.d(TAG, "updateProgress: result=" + result);
        Log.d(TAG, "updateProgress: status=" + status);
        Log.d(TAG, "updateProgress: msg=" + msg);
        Log.d(TAG, "updateProgress: percent=" + progress);
        this.result = result;
        this.status = status;
        this.msg = msg;
        this.pro = (int) (progress * 100);
        printHolders();

        // The holders map can keep an old path pointing at a holder that a recycled view now uses
        // for another video; checking holder.filePath keeps progress from being drawn on the wrong
        // row.
        final ViewHolder holder = holders.get(filepath);
        if (holder != null && holder.filePath != null) {
            if (holder.filePath.equals(filepath)) {
                Log.d(TAG, "holder=" + holder);
                Log.d(TAG, "holder.filePath=" + holder.filePath);
                holder.cover.setClickable(false);
                holder.root.setClickable(true);
                holder.play.setVisibility(View.GONE);
                holder.progressContainer.setVisibility(View.VISIBLE);
                holder.pause.setVisibility(View.GONE);
                holder.progressText.setVisibility(View.VISIBLE);
                // The bar only moves forward: with the bar at 50, a late report of 40 is ignored,
                // so reports that arrive out of order do not make it jump back.
                if (pro - holder.progress.getProgress() > 0) {
                    holder.progressText.setText(pro + "%");
                    holder.progress.setMax(100);
                    holder.progress.setProgress(pro);
                }
            }
        }

        // Every status except 4 ends in updataRecordAndView, which copies the stored entity into
        // data and calls notifyDataSetChanged; status 4 only updates the row drawn above.
        if (status == 6 || status == 8 || status == 2 || status == 1) {
            updataRecordAndView(filepath);
            Log.d(TAG, "updateProgress: 1");
        } else if (status == 7) {
            updataRecordAndView(filepath);
            ToastHelper.l(msg);
            Log.d(TAG, "updateProgress: 2");
        } else if (status == 4) {
            Log.d(TAG, "updateProgress: 3");
        } else {
            updataRecordAndView(filepath);
            Log.d(TAG, "updateProgress: 4");
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public VideoCaptureEntity getItem(int i) {
        return data.get(i);
    }

    /**
     * Ids are positions, so an entry's id changes when entries before it are added or removed.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Rebuilds the cover helper's path array from data before the list rebinds, keeping its
     * indexes in step with positions after entries are added, removed or reordered. Every refresh
     * in this class goes through this override.
     */
    @Override
    public void notifyDataSetChanged() {
        String[] filePaths = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            VideoCaptureEntity record = data.get(i);
            filePaths[i] = record.getVideo_path();
        }
        helper.setFilePaths(filePaths);
        super.notifyDataSetChanged();
    }


    /**
     * In delete mode the checkbox and select button are shown and the action icons hidden; outside
     * it the static selection list is rebuilt to one false per entry and the icons come back. Rows
     * whose index has no slot in the selection list are left unchanged.
     */
    private void refreshDeleteState(ViewHolder holder, View convertView, int i, VideoCaptureEntity record) {
        if (fragment != null && fragment.getBooleanByKey("isDeleteMode")) {
            if (VideoManagerFragment.myLocalVideoDeleteData.size() <= i) {
                return;
            }
            holder.play.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteState.setVisibility(View.VISIBLE);
            holder.local_video_right_more.setVisibility(View.INVISIBLE);
            holder.local_video_right_share.setVisibility(View.INVISIBLE);
            holder.local_video_right_edit.setVisibility(View.INVISIBLE);
            holder.local_video_right_container_export.setVisibility(View.INVISIBLE);

            // 长按进入删除模式的条目默认选中
            if (holder.root.getId() != -1) {
                // The long-click listener stores the row position in the root view's id. A value
                // other than -1 marks the long-pressed row, which is preselected, added to
                // myLocalData and counted in the title, then the marker goes back to -1 so a later
                // bind does not add the record a second time.
                VideoManagerFragment.myLocalVideoDeleteData.set(i, true);
                VideoManagerFragment.myLocalData.add(record);
                if (fragment != null) {
                    fragment.refreshAbTitle();
                }
                holder.root.setId(-1);
            }

            // The checkbox is always set from the shared flag, because a recycled view may still
            // show another row's state.
            holder.deleteState.setChecked(VideoManagerFragment.myLocalVideoDeleteData.get(i));

        } else {
            // Leaving delete mode drops every selection flag. The list is rebuilt on each bind
            // outside delete mode, so its size always follows data.size().
            VideoManagerFragment.myLocalVideoDeleteData.clear();
            for (int index = 0; index < data.size(); index++) {
                VideoManagerFragment.myLocalVideoDeleteData.add(false);
            }
            holder.play.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.deleteState.setVisibility(View.GONE);
            holder.local_video_right_more.setVisibility(View.VISIBLE);
            holder.local_video_right_share.setVisibility(View.VISIBLE);
            holder.local_video_right_edit.setVisibility(View.VISIBLE);
            holder.local_video_right_container_export.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates and scales a row only when no view is recycled, then binds by ad mold. NO_AD gets
     * the full video row and all its listeners; FM_AD, GDT_AD and the SDK molds fill their own
     * containers; ONEWAY_AD and BAIDU_AD bind nothing. setAdStatus then picks the visible
     * container, and the root id is reset to -1 at the end of every bind.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final VideoCaptureEntity record = getItem(position);
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_mylocalvideo, null);
            holder.root = convertView.findViewById(R.id.root);
            // -1 is the no-long-press marker that refreshDeleteState checks.
            holder.root.setId(-1);
            holder.cover = (ImageView) convertView.findViewById(R.id.mylocalvideo_cover);
            holder.title = (TextView) convertView.findViewById(R.id.mylocalvideo_title);
            holder.play = (ImageView) convertView.findViewById(R.id.mylocalvideo_play);
            holder.pause = (ImageView) convertView.findViewById(R.id.mylocalvideo_pause);
            holder.deleteState = (CheckBox) convertView.findViewById(R.id.mylocalvideo_deleteState);
            holder.createTime = (TextView) convertView.findViewById(R.id.mylocalvideo_createTime);
            holder.allTime = (TextView) convertView.findViewById(R.id.mylocalvideo_allTime);
            holder.rename = convertView.findViewById(R.id.mylocalvideo_rename);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.mylocalvideo_deleteButton);
            holder.progressContainer = convertView.findViewById(R.id.mylocalvideo_progress_container);
            holder.progress = (CircleProgressBar) convertView.findViewById(R.id.mylocalvideo_progress);
            holder.progressText = (TextView) convertView.findViewById(R.id.mylocalvideo_progress_text);

            holder.share = (ImageView) convertView.findViewById(R.id.mylocalvideo_share);

            holder.cut = (ImageView) convertView.findViewById(R.id.mylocalvideo_cut);
            holder.delete = (ImageView) convertView.findViewById(R.id.mylocalvideo_delete);
            holder.copy = (ImageView) convertView.findViewById(R.id.mylocalvideo_copy);
            holder.id_export_layout = convertView.findViewById(R.id.id_export_layout);
            holder.code_state = (TextView) convertView.findViewById(R.id.local_video_state_container_text);
            holder.code_state_tips = (TextView) convertView.findViewById(R.id.local_video_state_container_tips);
            holder.local_video_right_share = (ImageView) convertView.findViewById(R.id.local_video_right_container_share);
            holder.local_video_right_edit = (ImageView) convertView.findViewById(R.id.local_video_right_container_edit);
            holder.local_video_right_container_export = (ImageView) convertView.findViewById(R.id.local_video_right_container_export);
            holder.local_video_right_more = (ImageView) convertView.findViewById(R.id.local_video_right_container_more);


            //rename text padding
            holder.rename.setPadding(0, TextUtil.getScaleValue(6), 0, TextUtil.getScaleValue(6));
            //leftTop
            View leftTop = convertView.findViewById(R.id.leftTop);
            // Sizes and margins from here on are design units passed through
            // TextUtil.getScaleValue. They are applied once per inflated view, and recycled views
            // keep them.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftTop.getLayoutParams();
            layoutParams.height = TextUtil.getScaleValue(128);
            layoutParams.width = TextUtil.getScaleValue(152);
            layoutParams.setMargins(TextUtil.getScaleValue(22)
                    , TextUtil.getScaleValue(23)
                    , TextUtil.getScaleValue(15)
                    , TextUtil.getScaleValue(24));

            //title
            holder.title.getLayoutParams().width = TextUtil.getScaleValue(305);
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(28));
            //size
            holder.size = (TextView) convertView.findViewById(R.id.local_file_size);
            holder.size.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(20));
            holder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(20));
            holder.allTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(20));
            //code
            holder.code_state.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(16));
            holder.code_state_tips.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(18));

            //progress
            holder.progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(22));
            holder.progressText.setTextColor(Color.parseColor("#FFFFFF"));
            RelativeLayout.LayoutParams layoutParamsProgressText = (RelativeLayout.LayoutParams) holder.progressText.getLayoutParams();
            layoutParamsProgressText.setMargins(0, TextUtil.getScaleValue(10), 0, 0);

            ViewGroup.LayoutParams layoutParams1 = holder.local_video_right_share.getLayoutParams();
            ViewGroup.LayoutParams layoutParams2 = holder.local_video_right_container_export.getLayoutParams();
            ViewGroup.LayoutParams layoutParams3 = holder.local_video_right_more.getLayoutParams();
            ViewGroup.LayoutParams layoutParams4 = holder.local_video_right_edit.getLayoutParams();
            // The four icons on the right share one scaled square size.
            layoutParams4.width = layoutParams3.width = layoutParams2.width = layoutParams1.width = TextUtil.getScaleValue(46);
            layoutParams4.height = layoutParams3.height = layoutParams2.height = layoutParams1.height = TextUtil.getScaleValue(46);
            ((RelativeLayout.LayoutParams) holder.local_video_right_share.getLayoutParams()).setMargins(0, 0, TextUtil.getScaleValue(25), 0);
            ((RelativeLayout.LayoutParams) holder.local_video_right_container_export.getLayoutParams()).setMargins(0, 0, TextUtil.getScaleValue(25), 0);
            ((RelativeLayout.LayoutParams) holder.local_video_right_edit.getLayoutParams()).setMargins(0, 0, TextUtil.getScaleValue(25), 0);
            ((RelativeLayout.LayoutParams) holder.local_video_right_more.getLayoutParams()).setMargins(0, 0, TextUtil.getScaleValue(11), 0);
            ((RelativeLayout.LayoutParams) convertView.findViewById(R.id.local_video_right_container).getLayoutParams()).setMargins(0, 0, TextUtil.getScaleValue(22), 0);
            ((RelativeLayout.LayoutParams) convertView.findViewById(R.id.local_file_size).getLayoutParams()).setMargins(0, TextUtil.getScaleValue(6), 0, 0);
            ((RelativeLayout.LayoutParams) convertView.findViewById(R.id.local_video_middle_container).getLayoutParams()).setMargins(0, 0, TextUtil.getScaleValue(10), 0);
            RelativeLayout.LayoutParams local_video_state_container_tips = (RelativeLayout.LayoutParams) holder.code_state_tips.getLayoutParams();
            local_video_state_container_tips.setMargins(0, TextUtil.getScaleValue(8), 0, 0);


            // ad
            holder.ad_layout = (RelativeLayout) convertView.findViewById(R.id.mylocalvideo_ad_layout);
            holder.ad_image = (ImageView) convertView.findViewById(R.id.mylocalvideo_ad_image);
            holder.ad_title = (TextView) convertView.findViewById(R.id.mylocalvideo_ad_title);

            holder.gdt_layout = convertView.findViewById(R.id.mylocalvideo_source_ad_layout);
            holder.gdt_pic = (ImageView) convertView.findViewById(R.id.mylocalvideo_source_ad_image);
            holder.gdt_title = (TextView) convertView.findViewById(R.id.mylocalvideo_source_ad_title);
            holder.gdt_desc = (TextView) convertView.findViewById(R.id.mylocalvideo_source_ad_desc);
            holder.gdt_referral = (TextView) convertView.findViewById(R.id.mylocalvideo_referrals);
            holder.id_all_ad_warrp_id = convertView.findViewById(R.id.id_all_ad_warrp_id);
            holder.id_ad_close_iv = convertView.findViewById(R.id.id_ad_close_iv);
            holder.id_other_logo_ic = convertView.findViewById(R.id.id_other_logo_ic);

            //华为广告
            holder.mHwAdLayout = convertView.findViewById(R.id.hw_root_layout);
            holder.mAdPicHw = (MediaView) convertView.findViewById(R.id.hw_ad_pic);
            holder.mAdTitleHw = convertView.findViewById(R.id.hw_ad_title);
            holder.mAdIntroHw = convertView.findViewById(R.id.hw_ad_content);
            holder.mAdCloseHw = convertView.findViewById(R.id.hw_ad_close);
            holder.mAdCallAction = convertView.findViewById(R.id.ad_call_to_action);
            holder.mAdDownloadView = convertView.findViewById(R.id.app_download_btn);

            //荣耀模板广告
            holder.mHonorAdLayout = convertView.findViewById(R.id.honor_ad_layout);
            holder.mHonorAdContainer = convertView.findViewById(R.id.honor_ad_container);
            holder.mHonorAdClose = convertView.findViewById(R.id.honor_ad_close);
            holder.mHonorAdReferrals = convertView.findViewById(R.id.honor_ad_referrals);


            // Tagging the holder lets recycled views skip all the lookups and scaling above.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A preference flag decides whether the referral label on the native ad layout is shown.
        // It is set on every bind because a recycled view may hold the other state.
        if (PreferencesHepler.getInstance().getStatement62()) {
            holder.gdt_referral.setVisibility(View.VISIBLE);
        } else {
            holder.gdt_referral.setVisibility(View.GONE);
        }
        holder.gdt_layout.setOnTouchListener(null);

        // Close handler shared by every ad mold. It passes data, this row's position and this
        // adapter to VipManager.handlerAdDeleteLogic with the fixed arguments 1 and "13"; any
        // exception is only printed.
        final View.OnClickListener adOnDelete = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    VipManager.handlerAdDeleteLogic(data, position, MyLocalVideoAdapter.this, 1, "13");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Only level-3 members get the close icon, and only on SDK ad rows, never on NO_AD or
        // FM_AD entries.
        if (VipManager.getInstance().isLevel3()) {//SVIP显示广告图标
            if (record.getAdMold() != IAD.NO_AD && record.getAdMold() != IAD.FM_AD) {
                holder.id_ad_close_iv.setVisibility(View.VISIBLE);
                holder.id_ad_close_iv.bringToFront();
                holder.id_ad_close_iv.setOnClickListener(adOnDelete);
            }
        }

        // A long press stores the position in the root view's id for refreshDeleteState, then
        // calls fragment.performClickSelect. Returning true consumes the event, so no click
        // follows it.
        final View.OnLongClickListener itemLongClick = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.root.setId(position);
                if (fragment != null) {
                    fragment.performClickSelect();
                }
                return true;
            }
        };

        // 0 是我的录屏，1 是广告
        if (record.getAdMold() == IAD.NO_AD) {
            String filePath = record.getVideo_path();
            String videoName = record.getVideo_name();
            // A leading dot is hidden from the title, so ".rec1" shows as "rec1". A name that is
            // only "." is shown as it is, because stripping it would leave nothing.
            if (videoName != null && videoName.startsWith(".")) {
                if (videoName.length() > 1) {
                    holder.title.setText(videoName.substring(1));
                } else {
                    holder.title.setText(videoName);
                }
            } else {
                holder.title.setText(videoName);
            }
            // The saved-at text comes from the file's last-modified time on disk, not from the
            // database entry.
            holder.createTime.setText("保存于：" + VideoCaptureHelper.getLastModified(record.getVideo_path()));
            // 保存filepath作为文本
            holder.filePath = filePath;
            // 存放多个holder的视图，保存视图中的filepath
            holders.put(filePath, holder);
            // 设置封面
            holder.cover.setTag(filePath);
            helper.displayImage(filePath, holder.cover);

            // 视频时长
            holder.allTime.setTag(filePath + filePath);

            // The duration view is tagged with the path written twice so that its tag never equals
            // the cover's tag, which is the plain path.
            durationHelper.displayDuration(filePath, holder.allTime);

            // 视频大小
            long fileSize = FileUtil.getFileSize(filePath);
            // The size is read from disk on every bind.
            holder.size.setText(FileUtil.formatFileSize(fileSize));

            //实时刷新刷新状态
            holder.position = position;
            //转码状态
            holder.code_state.setVisibility(record.isEncoding_state()
                    && !StringUtil.isNull(record.getEncoding_path()) ? View.VISIBLE : View.INVISIBLE);
            // Both transcoded markers appear only when the entry is flagged as transcoded and has
            // a non-empty transcoded path. INVISIBLE keeps their space in the layout, so the row
            // does not shift.
            holder.code_state_tips.setVisibility(record.isEncoding_state()
                    && !StringUtil.isNull(record.getEncoding_path()) ? View.VISIBLE : View.INVISIBLE);

            // Builds the tip popup on first use, anchored to the tips label of whichever row was
            // tapped first. Later taps reuse that window, restyle it, and show it at the current
            // row's label.
            final View.OnClickListener codeTips = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (code_state_tips_window == null) {
                        SpannableString spannableString = new SpannableString("分享后视频标记\"已转码\"，再次分享不再转码，更快捷便利!");
                        code_state_tips_window = InvitePopupWindow.newInstance(AppManager
                                        .getInstance()
                                        .getMainActivity(),
                                holder.code_state_tips,
                                spannableString);
                    }
                    code_state_tips_window.getContentView().
                            findViewById(R.id.container).getLayoutParams().width = TextUtil.getScaleValue(432);
                    code_state_tips_window.getContentView().
                            findViewById(R.id.container).getLayoutParams().height = TextUtil.getScaleValue(105);
                    code_state_tips_window.getContentView().
                            findViewById(R.id.container).setBackground(v.getResources().getDrawable(R.drawable.encodec_tips_bg));
                    ((TextView) code_state_tips_window.getContentView().findViewById(R.id.popup_apply_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(22));
                    ((TextView) code_state_tips_window.getContentView().findViewById(R.id.popup_apply_text)).setTextColor(Color.parseColor("#333333"));
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((TextView) code_state_tips_window.getContentView().findViewById(R.id.popup_apply_text)).getLayoutParams();
                    layoutParams.setMargins(TextUtil.getScaleValue(29), TextUtil.getScaleValue(16), TextUtil.getScaleValue(29), 0);
                    code_state_tips_window.showPopupWindow(holder.code_state_tips);
                }
            };
            View bottomLine = convertView.findViewById(R.id.bottom_line);
            bottomLine.setVisibility(View.VISIBLE);
            // The export icon forwards to the export layout's click handler, so both entry points
            // run exportVideo.
            holder.local_video_right_container_export.setOnClickListener(v -> {
                holder.id_export_layout.performClick();
            });
            // Clears the preview context so that shareVideo falls back to the main activity as its
            // host. Valid VIPs share at once; other users cause EventMessage 10 to be posted on
            // the EventBus with this record and holder, for a subscriber to handle.
            holder.local_video_right_share.setOnClickListener(v -> {
                AppManager.getInstance().setPreviewContext(null);
                if (VipManager.getInstance().isValidVip()) {
                    shareVideo(record, holder);
                } else {
                    EventMessage eventMessage = new EventMessage(10);
                    eventMessage.setRecord(record);
                    eventMessage.setHolder(holder);
                    EventBus.getDefault().post(eventMessage);
                }
            });

            holder.cover.setOnLongClickListener(itemLongClick);
            convertView.findViewById(R.id.local_video_middle_container).setOnLongClickListener(itemLongClick);
            holder.code_state_tips.setOnClickListener(codeTips);

            // Delete-mode state is applied before upload state, so the play-icon visibility set by
            // refreshProgressState is the one that stays.
            refreshDeleteState(holder, convertView, position, record);
            refreshProgressState(record, holder);

            //导入本地系统
            holder.id_export_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the preview context so that a success dialog from exportVideo is
                    // shown on the main activity.
                    AppManager.getInstance().setPreviewContext(null);
                    exportVideo(record);
                }
            });

            // Shared by the cover, the edit icon, the left block and the middle block. Checks run
            // in order: fast-click guard, storage permission, upload in progress (which offers to
            // stop it), missing file (which removes its record), and only then the editor. While
            // an export runs, a tips dialog must be confirmed before the editor opens.
            View.OnClickListener onClickIteming = new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (ClickUtils.isFastClick()) {
                        ToastHelper.s(v.getContext().getString(R.string.click_fast));
                    } else {
                        UmengAnalyticsHelper2.onEvent("shipin",
                                "本地视频-播放");
                        UmengAnalyticsHelper3.onEvent("101_local_video", "l_video_manage", "在本地视频页面，点击视频播放一次+1");
                    /*如果没有内存权限*/
                        if (!AndroidPermissionManager.isHadStoragePermission()) {
                            MainActivity.startMainHandlerScreenPermissionDialog(new ScreenAuthortyEntity(false, ScreenAuthortyEntity._300));
                            return;
                        }
                    /*文件在分享中不让点击*/
                        if (record.getVideo_station().equals("uploading") || record.getVideo_station().equals("pause")) {
                            ToastHelper.s("该视频正在上传");
                            showStopUploadDialog(record);
                            return;
                        }
                    /*视频文件不存在，文件删除*/
                        if (!new File(record.getVideo_path()).exists()) {
                            ToastHelper.s("视频文件不存在");
                            VideoCaptureManager.deleteByPath(record.getVideo_path());
                        } else {
                            UmengAnalyticsHelper3.onEvent("101_local_video", "l_video_manage", "在本地视频页面，10秒及以上的视频点击剪辑一次+1");
                            Activity mainActivity = AppManager.getInstance().getMainActivity();
                            if (mainActivity != null) {
                                UmengAnalyticsHelper.onEvent(mainActivity,
                                        "210_video_edit");
                            }

                            // Both branches open the editor the same way: a progress dialog on the
                            // main activity that closes after 1500 ms, then the editor. The
                            // exporting branch only adds a confirmation step in front.
                            if (ExportUtils.getInstance().isExporting()) {
                                DialogManager.showEncodecingAfterEditTips(AppManager.getInstance().getMainActivity(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // 短暂显示进度框，1.5秒后关闭
                                        if (mainActivity instanceof TBaseActivity && mainActivity != null && !mainActivity.isFinishing()) {
                                            // The delayed dismissal reaches the activity through a
                                            // weak reference and returns early if the activity is
                                            // gone or finishing, so the posted runnable never
                                            // calls into a destroyed activity.
                                            WeakReference<TBaseActivity> mainActivityWeakReference = new WeakReference<>((TBaseActivity) mainActivity);
                                            mainActivityWeakReference.get().showProgressDialog("");
                                            mainActivityWeakReference.get().getHandler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (mainActivityWeakReference.get() == null || mainActivityWeakReference.get().isFinishing()) {
                                                        return;
                                                    }
                                                    mainActivityWeakReference.get().dismissProgressDialog();
                                                }
                                            }, 1500);
                                        }
                                        // The last argument tells the editor whether the tap came
                                        // from the cover, found by comparing view ids; the edit
                                        // icon, the blocks and the more popup all pass false.
                                        ActivityManager.startVideoEditorActivity(MyLocalVideoAdapter.this.mainActivity, record,
                                                v.getId() == holder.cover.getId());
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        return;
                                    }
                                });
                            } else {

                                // 短暂显示进度框，1.5秒后关闭
                                if (mainActivity instanceof TBaseActivity && mainActivity != null && !mainActivity.isFinishing()) {
                                    WeakReference<TBaseActivity> mainActivityWeakReference = new WeakReference<>((TBaseActivity) mainActivity);
                                    mainActivityWeakReference.get().showProgressDialog("");
                                    mainActivityWeakReference.get().getHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mainActivityWeakReference.get() == null || mainActivityWeakReference.get().isFinishing()) {
                                                return;
                                            }
                                            mainActivityWeakReference.get().dismissProgressDialog();
                                        }
                                    }, 1500);
                                }

                                ActivityManager.startVideoEditorActivity(MyLocalVideoAdapter.this.mainActivity, record,
                                        v.getId() == holder.cover.getId());
                            }

                        }
                    }
                }
            };
            // One listener serves four views; only the cover makes the editor's last argument
            // true.
            holder.cover.setOnClickListener(onClickIteming);
            holder.local_video_right_edit.setOnClickListener(onClickIteming);
            convertView.findViewById(R.id.leftTop).setOnClickListener(onClickIteming);
            convertView.findViewById(R.id.local_video_middle_container).setOnClickListener(onClickIteming);


            // 重命名
            final View.OnClickListener reNameListener = new View.OnClickListener() {
                // Rename checks storage permission first, refuses while the entry is uploading or
                // paused, and otherwise opens the rename dialog for this row.
                @Override
                public void onClick(View v) {
                    UmengAnalyticsHelper2.onEvent("shipin",
                            "本地视频-重命名");
                    UmengAnalyticsHelper3.onEvent("101_local_video", "l_video_manage", "在本地视频页面，点击重命名按钮一次+1");
                    if (!AndroidPermissionManager.isHadStoragePermission()) {
                        MainActivity.startMainHandlerScreenPermissionDialog(new ScreenAuthortyEntity(false, ScreenAuthortyEntity._300));
                        return;
                    }
                    if (record.getVideo_station().equals("uploading") || record.getVideo_station().equals("pause")) {
                        ToastHelper.s("该视频正在上传");
                        showStopUploadDialog(record);
                    } else {
                        BaseActivity mainActivity = AppManager.getInstance().getMainActivity();
                        if (mainActivity != null) {
                            UmengAnalyticsHelper.onEvent(mainActivity,
                                    "210_video_remane");
                        }
                        showRenameDialog(v, position, record, holder);
                    }
                }
            };

            // Each tap builds a new popup and replaces the stored reference. Upload, denoise,
            // rename and delete are refused while an export runs, edit asks for confirmation
            // first, and copy is not checked. Dismissals go through popWindowDismiss, so they run
            // after the callback that asked for them has returned.
            holder.local_video_right_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (localVideoMorePopWindow != null) {
                        localVideoMorePopWindow = null;
                    }
                    localVideoMorePopWindow = showMorePopWindow(holder.allTime.getText().toString(), record, new MoreListenerCallBack() {
                        @Override
                        public void upload(LocalVideoMorePopWindow popWindow) {
                            if (ExportUtils.getInstance().isExporting()) {
                                ToastHelper.s("视频正在转码中！");
                                popWindowDismiss(popWindow);
                                return;
                            }
                            // Upload reuses the hidden share button, whose listener runs
                            // uploadVideoPrepare; that method dismisses the popup itself.
                            holder.share.performClick();
                        }

                        @Override
                        public void denoise(LocalVideoMorePopWindow popWindow) {
                            if (ExportUtils.getInstance().isExporting()) {
                                ToastHelper.s("视频正在转码中！");
                                popWindowDismiss(popWindow);
                                return;
                            }
                            // Denoise needs the adapter's activity; when that is null, nothing
                            // happens and the popup stays open.
                            if (mainActivity != null) {
                                DenoiseActivity.Companion.start(mainActivity, record);
                                UmengAnalyticsHelper3.onEvent("2022_more_video_denoise", "type", "统计用户使用视频声音降噪的次数，点击一次，次数+1");
                                popWindowDismiss(popWindow);
                            }
                        }

                        @Override
                        public void edit(LocalVideoMorePopWindow popWindow) {
                            if (ExportUtils.getInstance().isExporting()) {

                                popWindowDismiss(popWindow);
                                DialogManager.showEncodecingAfterEditTips(AppManager.getInstance().getMainActivity(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Edit reuses onClickIteming with the more button as the
                                        // view, so the editor opens with the cover flag false.
                                        // onClickIteming also runs its own export check.
                                        onClickIteming.onClick(v);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                            } else {
                                onClickIteming.onClick(v);
                            }
                        }

                        @Override
                        public void rename(LocalVideoMorePopWindow popWindow) {
                            if (ExportUtils.getInstance().isExporting()) {
                                ToastHelper.s("视频正在转码中！");
                            } else {
                                reNameListener.onClick(v);
                            }
                            popWindowDismiss(popWindow);
                        }

                        @Override
                        public void copy(LocalVideoMorePopWindow popWindow) {
                            // Copy reuses the hidden copy button's listener, which checks
                            // permission and opens the copy dialog.
                            holder.copy.performClick();
                            popWindowDismiss(popWindow);
                        }

                        @Override
                        public void delete(LocalVideoMorePopWindow popWindow) {
                            if (ExportUtils.getInstance().isExporting()) {
                                ToastHelper.s("视频正在转码中！");
                            } else {
                                holder.delete.performClick();
                            }
                            popWindowDismiss(popWindow);
                        }
                    });
                }
            });
            // 分享
            final View.OnClickListener shareClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share button, also triggered by the popup's upload action, starts the
                    // cloud upload flow with fromErrorDialog false, so an entry already in the
                    // cloud still gets the re-upload prompt.
                    uploadVideoPrepare(record, position, false);
                }
            };


            holder.share.setOnClickListener(shareClickListener);

            // 剪切
            holder.cut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cut is refused while the entry is uploading or paused. Otherwise edit() must
                    // accept the file (it exists, its duration can be read, and it is at least 10
                    // s long) before the editor opens.
                    if (record.getVideo_station().equals("uploading") || record.getVideo_station().equals("pause")) {
                        ToastHelper.s("该视频正在上传");
                        showStopUploadDialog(record);
                    } else {
                        boolean clipedVideo = MyLocalVideoAdapter.this.edit(record.getVideo_path());
                        if (!clipedVideo) {
                            return;
                        }

                        BaseActivity mainActivity = AppManager.getInstance().getMainActivity();
                        if (mainActivity != null) {
                            UmengAnalyticsHelper.onEvent(mainActivity,
                                    "210_video_edit");
                        }
                        ActivityManager.startVideoEditorActivity(MyLocalVideoAdapter.this.mainActivity, record,
                                v.getId() == holder.cover.getId());
                    }
                }
            });

            // 复制
            holder.copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengAnalyticsHelper2.onEvent("shipin",
                            "本地视频-复制");
                    UmengAnalyticsHelper3.onEvent("101_local_video", "l_video_manage", "在本地视频页面，点击复制按钮一次+1");
                    if (!AndroidPermissionManager.isHadStoragePermission()) {
                        MainActivity.startMainHandlerScreenPermissionDialog(new ScreenAuthortyEntity(false, ScreenAuthortyEntity._300));
                        return;
                    }
                    // Shows the copy dialog; name checks and the copy itself happen in
                    // showCopyDialog.
                    showCopyDialog(record);
                }
            });

            // 删除
            holder.delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    UmengAnalyticsHelper2.onEvent("shipin",
                            "本地视频-删除");
                    UmengAnalyticsHelper3.onEvent("101_local_video", "l_video_manage", "在本地视频页面，点击删除按钮一次+1");
                    if (!AndroidPermissionManager.isHadStoragePermission()) {
                        MainActivity.startMainHandlerScreenPermissionDialog(new ScreenAuthortyEntity(false, ScreenAuthortyEntity._300));
                        return;
                    }
                    // The fragment carries out the delete of this single item; without a fragment
                    // the tap only records analytics.
                    if (fragment != null) {
                        fragment.deleteMyLocalVideo(record);
                    }
                }
            });
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AndroidPermissionManager.isHadStoragePermission()) {
                        MainActivity.startMainHandlerScreenPermissionDialog(new ScreenAuthortyEntity(false, ScreenAuthortyEntity._300));
                        return;
                    }

                    // The upload state is read from the database record, not from the in-memory
                    // entry, so a state that changed after this row was bound is still caught.
                    VideoCaptureEntity findByPath = VideoCaptureManager.findByPath(record.getVideo_path());
                    if (findByPath != null && (findByPath.getVideo_station().equals("uploading") || findByPath.getVideo_station().equals("pause"))) {
                        ToastHelper.s("该视频正在上传中");
                        showStopUploadDialog(record);
                        return;
                    }

                    // Toggles this row in both shared structures, the flag list by position and
                    // myLocalData by record, then rebinds so the checkbox follows. An unchecked
                    // row becomes true and its record is added; a second tap sets it back to false
                    // and removes the record.
                    boolean deleteState = VideoManagerFragment.myLocalVideoDeleteData.get(position);
                    if (deleteState) {
                        VideoManagerFragment.myLocalVideoDeleteData.set(position, false);
                        VideoManagerFragment.myLocalData.remove(record);
                        if (fragment != null) {
                            fragment.refreshAbTitle();
                        }
                    } else {
                        VideoManagerFragment.myLocalVideoDeleteData.set(position, true);
                        VideoManagerFragment.myLocalData.add(record);
                        if (fragment != null) {
                            fragment.refreshAbTitle();
                        }
                    }
                    MyLocalVideoAdapter.this.notifyDataSetChanged();
                }
            });
        } else if (record.getAdMold() == IAD.FM_AD) {
            // FM_AD rows show a title and an image, and the entry is marked as shown on its first
            // bind.
            holder.ad_title.setText(record.getAd_title());
            ImageHelper.displayImage(mainActivity, record.getAd_flag(), holder.ad_image);
            if (!record.isShow()) {
                record.setShow(true);
            }
            holder.ad_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks do nothing in delete mode. Otherwise the stored ad list is searched
                    // by ad id; the matching ad is handled only when its server_pic_a is a URL,
                    // and the loop stops at the first id match either way.
                    if (fragment.getBooleanByKey("isDeleteMode")) {
                        return;
                    }
                    List<Ad> ads = PreferencesHepler.getInstance().getAd_13();
                    for (int i = 0; i < ads.size(); i++) {
                        if (ads.get(i).getAd_id().equals(record.getAd_id())) {
                            if (ads.get(i).getServer_pic_a() != null && URLUtil.isURL(ads.get(i).getServer_pic_a())) {
                                AdvertisementManager.handlerAdlogic(mainActivity, ads.get(i));
                            }
                            break;
                        }
                    }
                }
            });
        } else if (record.getAdMold() == IAD.GDT_AD) {
            // The logo slot is hidden for this mold. loadCsjAd shows the same view for its ads, so
            // every bind sets it.
            holder.id_other_logo_ic.setVisibility(View.GONE);
            ImageHelper.displayImage(mainActivity, record.getAd_flag(), holder.gdt_pic);
            holder.gdt_title.setText(record.getAd_title());
            holder.gdt_desc.setText(record.getAd_desc());
            // 获取广点通广告
            NativeUnifiedADData data = (NativeUnifiedADData) record.getAdEntity();
            // A failed settings read leaves 0, and with 0 no download confirmation listener is
            // installed on this ad.
            int dl_confirm = 0;
            try {
                dl_confirm = PreferencesHepler.getInstance().getInitializationSetting().getData().getDl_confirm();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dl_confirm != 0) {
                // The confirmation dialog is built inside runOnUiThread. Its cancel and confirm
                // buttons forward to the SDK's callback and then close the dialog; the dismiss
                // listener clears the dialog field.
                data.setDownloadConfirmListener(new DownloadConfirmListener() {
                    @Override
                    public void onDownloadConfirm(Activity activity, int i, String s, DownloadConfirmCallBack downloadConfirmCallBack) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog = new NormalDialog(AppManager.getInstance().getMainActivity(),
                                        holder.gdt_layout.getContext().getString(R.string.app_name),
                                        holder.gdt_layout.getContext().getString(R.string.download_app),
                                        holder.gdt_layout.getContext().getString(R.string.download),
                                        holder.gdt_layout.getContext().getString(R.string.download_cancel),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                downloadConfirmCallBack.onCancel();
                                                dialog.dismiss();

                                            }
                                        },
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                downloadConfirmCallBack.onConfirm();
                                                dialog.dismiss();
                                            }
                                        },
                                        new NormalDialog.OnDialogDismissListener() {
                                            @Override
                                            public void dismiss() {
                                                MyLocalVideoAdapter.this.dialog = null;
                                            }
                                        });
                                dialog.show();
                            }
                        });
                    }
                });
            }

            // This listener only logs and records analytics; exposure, clicks and errors do not
            // change the list.
            data.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    Log.i(TAG, "onADExposed: ");
                    UmengAnalyticsHelper2.onEvent("GDT_message", "onADPresent");
                }

                @Override
                public void onADClicked() {
                    Log.i(TAG, "onADClicked: ");
                    GDTUnionSDKUtil.onclickshow();
                }

                @Override
                public void onADError(AdError adError) {
                    Log.i(TAG, "onADError: ");
                    UmengAnalyticsHelper2.onEvent("GDT_message", "onError ");
                }

                @Override
                public void onADStatusChanged() {
                    Log.i(TAG, "onADStatusChanged: ");
                }
            });

            // The wrapper view is the only clickable view passed to bindAdToView, with gdt_layout
            // cast to NativeAdContainer; the close icon keeps adOnDelete.
            List list = new ArrayList();
            list.add(holder.id_all_ad_warrp_id);
            data.bindAdToView(mainActivity, (NativeAdContainer) holder.gdt_layout, null, list);
            holder.id_ad_close_iv.setOnClickListener(adOnDelete);
        } else if (record.getAdMold() == IAD.ONEWAY_AD) {
            // 不做处理
        } else if (record.getAdMold() == IAD.BAIDU_AD) {
            // 不做处理
        } else if (record.getAdMold() == IAD.CSJ_AD) {
            loadCsjAd(holder, record, adOnDelete);
        } else if (record.getAdMold() == IAD.HUAWEI_AD) {
            loadHuaweiAdLayout(holder, record, adOnDelete);
        } else if (record.getAdMold() == IAD.HONOR_AD) {
            loadHonorAdLayout(holder, record, adOnDelete);
        } else if (record.getAdMold() == IAD.VIVO_AD) {
            loadVivoAdLayout(holder, record, adOnDelete);
        } else if (record.getAdMold() == IAD.OPPO_AD) {
            loadOppoAdLayout(holder, record, adOnDelete);
        }
        // Runs for every mold, so a recycled view that was showing another layout switches to the
        // one for this entry.
        setAdStatus(holder, record.getAdMold());

        // Clearing the marker here means a stored long-press id lasts only until the row is bound
        // again.
        holder.root.setId(-1);
        holder.root.setOnLongClickListener(itemLongClick);

        return convertView;
    }

    /**
     * Offers to stop an upload. The first listener does nothing. The second stops the upload at
     * once, then 500 ms later, through mHandler, sets the stop flag in preferences, stops the
     * request service, marks the entry "hide" in memory, clears its station in the database and
     * rebinds; failures in that step are only printed.
     */
    private void showStopUploadDialog(VideoCaptureEntity record) {
        DialogManager.showNormalDialog(AppManager.getInstance().getMainActivity(),
                "上传提示", "该视频文件正在上传中，请耐心等待，如遇异常可以取消任务", "停止", "继续",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UploadManager.stopVideo();
                        mHandler.postDelayed(() -> {
                            try {
                                PreferencesHepler.getInstance().setStopUploadTask(true);
                                RequestService.stopRequestService();
                                record.setVideo_station("hide");
                                VideoCaptureManager.removeStationByPath(record.getVideo_path());
                                VideoCaptureManager.deleteStationByPath(record.getVideo_path());
                                notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }, 500);
                    }
                }, null);
    }

    /**
     * Queues the dismissal on mHandler instead of dismissing directly, so it runs after the popup
     * callback that called it has returned; the handler skips a null window.
     */
    private void popWindowDismiss(LocalVideoMorePopWindow popWindow) {
        Message message = Message.obtain();
        message.what = msg_what_dismiss;
        message.obj = popWindow;
        mHandler.sendMessage(message);
    }

    /**
     * Reuses the GDT_AD views, which setAdStatus shows for CSJ_AD through its default branch. The
     * ad's own logo fills the logo slot, the cover image is centre-cropped, and the wrapper is
     * registered as both container and clickable view; the interaction callbacks only log.
     */
    private void loadCsjAd(ViewHolder holder, VideoCaptureEntity record, View.OnClickListener adOnDelete) {
        holder.id_other_logo_ic.setVisibility(View.VISIBLE);
        holder.gdt_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageHelper.displayImage(mainActivity, record.getAd_flag(), holder.gdt_pic);
        holder.gdt_title.setText(record.getAd_title());
        holder.gdt_desc.setText(record.getAd_desc());
        holder.id_ad_close_iv.setOnClickListener(adOnDelete);
        TTFeedAd ttFeedAd = (TTFeedAd) record.getAdEntity();
        holder.id_other_logo_ic.setImageBitmap(ttFeedAd.getAdLogo());
        ttFeedAd.registerViewForInteraction((ViewGroup) holder.id_all_ad_warrp_id, holder.id_all_ad_warrp_id, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                Log.e("csj-l", "onAdClicked");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                Log.e("csj-l", "onAdCreativeClick");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Log.e("csj-l", "onAdShow");
            }
        });
    }

    /**
     * Assigns the row's views to their NativeView roles, fills them from the ad, then calls
     * setNativeAd. For creative types 103 and 106 it tries to register the download button: if
     * that succeeds the button replaces the call-to-action text, and if it fails, as for every
     * other type, the text is shown instead.
     */
    private void loadHuaweiAdLayout(ViewHolder holder, VideoCaptureEntity record, View.OnClickListener adOnDelete) {
        // 获取广告素材并显示广告内容。
        NativeAd ad = (NativeAd) record.getAdEntity();
        holder.mHwAdLayout.setMediaView(holder.mAdPicHw);
        holder.mHwAdLayout.setTitleView(holder.mAdTitleHw);
        holder.mHwAdLayout.setAdSourceView(holder.mAdIntroHw);
        holder.mHwAdLayout.setCallToActionView(holder.mAdCallAction);
        ((TextView) holder.mHwAdLayout.getTitleView()).setText(ad.getTitle());
        ((TextView) holder.mHwAdLayout.getAdSourceView()).setText(ad.getAdSource());
        holder.mHwAdLayout.getMediaView().setMediaContent(ad.getMediaContent());
        ((TextView) holder.mHwAdLayout.getCallToActionView()).setText(ad.getCallToAction());
        holder.mHwAdLayout.setNativeAd(ad);
        // 显示下载类广告。

        if (ad.getCreativeType() == 103 || ad.getCreativeType() == 106) {
            if (holder.mHwAdLayout.register(holder.mAdDownloadView)) {
                holder.mAdDownloadView.setVisibility(View.VISIBLE);
                holder.mAdDownloadView.refreshAppStatus();
                holder.mHwAdLayout.getCallToActionView().setVisibility(View.GONE);
            } else {
                holder.mAdDownloadView.setVisibility(View.GONE);
                holder.mHwAdLayout.getCallToActionView().setVisibility(View.VISIBLE);
            }
        } else {
            // 显示非下载类广告。
            holder.mAdDownloadView.setVisibility(View.GONE);
            holder.mHwAdLayout.getCallToActionView().setVisibility(View.VISIBLE);
        }
        holder.mAdCloseHw.setOnClickListener(adOnDelete);
    }


    /**
     * The SDK's close event is routed to the close button's click, which runs adOnDelete, and a
     * failed impression hides the whole layout. The container is emptied before the express view
     * is added; if that view still has another parent, addView throws and the exception is only
     * printed. The close button is INVISIBLE, so it takes no taps, but performClick still reaches
     * its listener.
     */
    private void loadHonorAdLayout(ViewHolder holder, VideoCaptureEntity record, View.OnClickListener adOnDelete) {
        PictureTextExpressAd ad = (PictureTextExpressAd) record.getAdEntity();
        ad.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                holder.mHonorAdClose.performClick();
            }

            @Override
            public void onAdSkip(int i) {
                super.onAdSkip(i);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdImpressionFailed(int i, String s) {
                super.onAdImpressionFailed(i, s);
                holder.mHonorAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void onMiniAppStarted() {
                super.onMiniAppStarted();
            }
        });
        try {
            holder.mHonorAdContainer.removeAllViews();
            holder.mHonorAdContainer.addView(ad.getExpressAdView());
            holder.mHonorAdClose.setVisibility(View.INVISIBLE);
            holder.mHonorAdClose.setOnClickListener(adOnDelete);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the container and close button of the HONOR_AD layout, which setAdStatus also shows for
     * VIVO_AD. The media listener has only empty handlers, and here the close button is visible at
     * full alpha.
     */
    private void loadVivoAdLayout(ViewHolder holder, VideoCaptureEntity record, View.OnClickListener adOnDelete) {
        VivoNativeExpressView vivoNativeExpressView = (VivoNativeExpressView) record.getAdEntity();
        MediaListener mediaListener = new MediaListener() {
            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoPlay() {

            }

            @Override
            public void onVideoCompletion() {

            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
            }

            @Override
            public void onVideoCached() {
            }
        };
        vivoNativeExpressView.setMediaListener(mediaListener);
        try {
            holder.mHonorAdContainer.removeAllViews();
            holder.mHonorAdContainer.addView(vivoNativeExpressView);
            holder.mHonorAdClose.setVisibility(View.VISIBLE);
            holder.mHonorAdClose.setImageAlpha(255);
            holder.mHonorAdClose.setOnClickListener(adOnDelete);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Also uses the HONOR_AD container. The close button is VISIBLE but has alpha 0, so it draws
     * nothing yet still receives taps. render() is called only after the ad view is attached, and
     * any exception is printed.
     */
    private void loadOppoAdLayout(ViewHolder holder, VideoCaptureEntity record, View.OnClickListener adOnDelete) {
        INativeTempletAdView ad = (INativeTempletAdView) record.getAdEntity();
        try {
            holder.mHonorAdContainer.removeAllViews();
            holder.mHonorAdContainer.addView(ad.getAdView());
            holder.mHonorAdClose.setVisibility(View.VISIBLE);
            holder.mHonorAdClose.setImageAlpha(0);
            holder.mHonorAdClose.setOnClickListener(adOnDelete);
            ad.render();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the popup on the main activity with this entry and its duration text, shows it, and
     * returns it so the caller can keep the reference.
     */
    private LocalVideoMorePopWindow showMorePopWindow(String durationText, VideoCaptureEntity record, MoreListenerCallBack listenerCallBack) {
        LocalVideoMorePopWindow localVideoMorePopWindow = LocalVideoMorePopWindow.newInstance(AppManager
                        .getInstance()
                        .getMainActivity(),
                record,
                listenerCallBack, durationText);
        localVideoMorePopWindow.showPopupWindow();
        return localVideoMorePopWindow;
    }

    /**
     * 上传新流程
     *
     * @param record
     */
    public void uploadVideoPrepare(final VideoCaptureEntity record, final int position, boolean fromErrorDialog) {
        // Checks run in order: any upload running, this entry uploading or paused, not logged in
        // (a prompt whose second listener saves the position and opens login), not level 3 (a
        // recharge prompt), MediaUtil.share must return true, a re-upload prompt for entries in
        // "show" state, and finally a phone number check before videoShare.
        UmengAnalyticsHelper2.onEvent("fenxiang", "本地分享");
        UmengAnalyticsHelper2.onEvent("fenxiang", "分享总次数");
        UmengAnalyticsHelper2.onEvent("shipin",
                "本地视频-分享");
        UmengAnalyticsHelper3.onEvent("101_local_video", "l_video_manage", "在本地视频页面，点击分享按钮一次+1");
        UmengAnalyticsHelper3.onEvent("101_share", "share", "本地视频点击分享按钮次数一次+1");
        // Only one upload runs at a time across all entries.
        if (VideoShareTask.isUploading()) {
            ToastHelper.s("当前有视频在上传");
            if (localVideoMorePopWindow != null) {
                localVideoMorePopWindow.dismiss();
            }
            return;
        }
        /**
         * 文件正在分享不可再次点击分享
         */
        if (record.getVideo_station().equals("uploading") || record.getVideo_station().equals("pause")) {
            ToastHelper.s("该视频正在上传");
            if (localVideoMorePopWindow != null) {
                localVideoMorePopWindow.dismiss();
            }
            return;
        }

        if (!PreferencesHepler.getInstance().isLogin()) {
            DialogManager.showNormalDialog(AppManager.getInstance().getMainActivity(),
                    "登录提示", "该功能需要拥有录屏大师帐号，请登录您需上传的帐号", "去登陆", "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            upLoadPosition = position;
                            ActivityManager.startLoginPhoneActivityByUpload(mainActivity, true);
                        }
                    }, null);
            return;
        }
        if (localVideoMorePopWindow != null) {
            localVideoMorePopWindow.dismiss();
        }
        if (!VipManager.getInstance().isLevel3()) {
            DialogManager.showNormalDialog(AppManager.getInstance().getMainActivity(), "开通会员尊享上传云端",
                    "由于云端维护费用较高，功能仅SVIP使用，立即开通即可享服务",
                    "开通会员", "再想想",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityManager.startRechargeActivityByUpload(AppManager.getInstance().getMainActivity());
                        }
                    }, null);
        } else {
            // When MediaUtil.share returns false, the method ends here with no message.
            if (MediaUtil.share(record.getVideo_path(), false)) {
                // fromErrorDialog is true only on the recursive call below, which skips this
                // prompt because the state has just been reset to "local".
                if (record.getVideo_station().equals("show") && !fromErrorDialog) {
                    DialogManager.showNormalDialog(AppManager.getInstance().getMainActivity(),
                            "温馨提示", "该视频已上传云盘，是否继续上传？", "继续上传", "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Clears the stored upload state in the database, resets every
                                    // upload field on record and on the entry at position, then
                                    // starts the flow again once.
                                    VideoCaptureManager.deleteStationByPath(record.getVideo_path());
                                    record.setVideo_station("local");
                                    record.setUpvideo_precent(0);
                                    record.setJoin_id("");
                                    record.setUpvideo_id("");
                                    record.setUpvideo_qnkey("");
                                    record.setUpvideo_key("");
                                    record.setUpvideo_token("");
                                    record.setUpvideo_tokentime(0);
                                    data.get(position).setVideo_station("local");
                                    data.get(position).setUpvideo_precent(0);
                                    data.get(position).setJoin_id("");
                                    data.get(position).setUpvideo_id("");
                                    data.get(position).setUpvideo_qnkey("");
                                    data.get(position).setUpvideo_key("");
                                    data.get(position).setUpvideo_token("");
                                    data.get(position).setUpvideo_tokentime(0);
                                    uploadVideoPrepare(record, position, true);
                                }
                            }, null);
                } else {
                    // Upload needs a mobile number on the profile. If it is missing, the number
                    // typed into the dialog is set on the profile, sent through DataManager and
                    // saved as JSON before the upload. With no profile at all the number is not
                    // saved, but the upload still starts.
                    Member userProfileMember = PreferencesHepler.getInstance().getUserProfilePersonalInformation();
                    if (userProfileMember != null && !StringUtil.isNull(userProfileMember.getMobile())) {
                        videoShare(record);
                    } else {
                        DialogManager.showUploadVideoPhoneDialog(mainActivity, new UploadVideoPhoneDialog.Callback() {
                            @Override
                            public void onCall(String phone) {
                                if (userProfileMember != null) {
                                    userProfileMember.setMobile(phone);
                                    DataManager.userProfileFinishMemberInfo(userProfileMember);
                                    UserPreferences.getInstance().putString("userProfilePersonalInformation", JSONHelper.to(userProfileMember));
                                }
                                videoShare(record);
                            }
                        });
                    }
                }
            }
        }
    }


    /**
     * 导出
     *
     * @param record
     */
    public void exportVideo(final VideoCaptureEntity record) {
        /*如果没有内存权限*/
        if (!AndroidPermissionManager.isHadStoragePermission()) {
            // Without storage permission only the permission dialog is shown.
            MainActivity.startMainHandlerScreenPermissionDialog(new ScreenAuthortyEntity(false, ScreenAuthortyEntity._300));
            return;
        }
        // A path that already contains the system movies path counts as exported: only the success
        // dialog appears, on the preview activity if one is set and otherwise on the main
        // activity.
        if (record.getVideo_path().contains(FileCopyManager.getSystemMoviesPath())) {
            Activity previewContext = AppManager.getInstance().getPreviewContext();
            Activity activity = previewContext;
            if (activity == null) {
                activity = AppManager.getInstance().getMainActivity();
            }
            if (activity != null && !activity.isFinishing()) {
                new ExprotFileSuccessDialog(activity).show();
            }
            return;
        }

        // The video name is saved before the branch, so both the level-3 export dialog and the
        // EventMessage 2 path run after it is stored.
        PreferencesHepler.getInstance().saveExportFileName(record.getVideo_name());
        if (VipManager.getInstance().isLevel3()) {//svip
            ExprotFileDialog.start2(record.getVideo_path(), "", true);
        } else {
            //展示后开通界面
            EventMessage eventMessage = new EventMessage(2);
            eventMessage.setVideoPath(record.getVideo_path());
            EventBus.getDefault().post(eventMessage);
        }
    }

    /**
     * 分享视频转码
     *
     * @param record
     * @param holder
     */
    public void shareVideo(final VideoCaptureEntity record, final ViewHolder holder) {
        // The host is the preview activity when one is set, otherwise the main activity; the calls
        // in this file clear the preview context first, so they get the main activity.
        Activity activity = AppManager.getInstance().getPreviewContext();
        final Activity finalActivity = activity == null ? AppManager.getInstance().getMainActivity() : activity;
        UmengAnalyticsHelper2.onEvent("fenxiang", "本地分享");
        UmengAnalyticsHelper2.onEvent("fenxiang", "分享总次数");
        UmengAnalyticsHelper2.onEvent("shipin",
                "本地视频-分享");
        UmengAnalyticsHelper3.onEvent("101_local_video", "l_video_manage", "在本地视频页面，点击分享按钮一次+1");
        UmengAnalyticsHelper3.onEvent("101_share", "share", "本地视频点击分享按钮次数一次+1");

        if (!PreferencesHepler.getInstance().isLogin()) {
            ActivityManager.startLoginPhoneActivity(finalActivity, true);
            return;
        }
        //判断转码中
        if (ExportUtils.getInstance().isExporting()) {
            // While an export is running, a second share only shows again the dialog from the
            // earlier call, if there is one.
            ToastHelper.s("视频正在转码中！");
            if (mTransCodingDialog != null) {
                mTransCodingDialog.show();
            }
            return;
        } else {

            // onStop cancels the export, hides the row's progress and releases the transcoder.
            // openSvip opens recharge; with no preview context it arms a one-shot RechargeCallBack
            // that, when changeCodecingStatus fires it, cancels the running transcode and retries
            // the share 1 s later. With a preview context it only cancels.
            mTransCodingDialog = DialogManager.showTransCodingDialog(finalActivity, new TransCodingDialog.CallBack() {
                @Override
                public void onStop() {
                    //转码停止，取消转码任务，调用转码释放
                    ExportUtils.getInstance().setCancelExport(true);
                    ExportUtils.getInstance().setExporting(false);
                    mTransCodingDialog.dismiss();
                    holder.progressContainer.setVisibility(View.GONE);
                    VideoUtil.release();
                }

                @Override
                public void openSvip() {
                    //开通svip
                    ActivityManager.startRechargeActivityByCallBack(finalActivity);
                    if (AppManager.getInstance().getPreviewContext() == null) {
                        int position = holder.position;
                        setRechargeCallBack(new RechargeCallBack() {

                            @Override
                            public void reChargeSuccess() {
                                ExportUtils.getInstance().setCancelExport(true);
                                ToastHelper.s("正在为您切换快速转码");
                                ExportUtils.getInstance().setExporting(false);
                                mTransCodingDialog.dismiss();
                                VideoUtil.release();
                                holder.share.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppManager.getInstance().setPreviewContext(null);
                                        shareVideo(record, holder);
                                    }
                                }, 1000);
                            }
                        });
                        // When GodDebug.isDebug() is true, an enCodecingAndRechargeEvent is posted
                        // at once.
                        if (GodDebug.isDebug()) {
                            EventBus.getDefault().post(new enCodecingAndRechargeEvent());
                        }
                    } else {
                        //转码停止，取消转码任务，调用转码释放
                        ExportUtils.getInstance().setCancelExport(true);
                        ExportUtils.getInstance().setExporting(false);
                        mTransCodingDialog.dismiss();
                        holder.progressContainer.setVisibility(View.GONE);
                        VideoUtil.release();
                    }
                }
            });
            // On dismissal, a toast warns if the export is still running, and ScreenManager is
            // told the dialog closed.
            mTransCodingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (ExportUtils.getInstance().isExporting()) {
                        ToastHelper.s("弹窗已收起，请不要关闭录屏大师");
                    }
                    ScreenManager.getInstance().previewDialogDismiss();
                }
            });

            // There are three outcomes. Level-3 users always share the original file. Other users
            // with a transcoded path share that file if it exists; if it was deleted, the stored
            // state is cleared and the share is retried after 1.5 s, which then transcodes.
            // Everyone else transcodes first. A non-level-3 entry with encoding_state true and an
            // existing transcoded file goes straight to the share screen with that path.
            if ((record.isEncoding_state()
                    && !StringUtil.isNull(record.getEncoding_path())
            ) || VipManager.getInstance().isLevel3()) {
                String newPath = record.getVideo_path();
                // Because of the outer test, this inner test is true for level-3 users. The
                // dialog's tip and its SVIP button are hidden before the share screen opens.
                if (VipManager.getInstance().isLevel3() || (!record.isEncoding_state() && StringUtil.isNull(record.getEncoding_path()))) {
                    if (VipManager.getInstance().isLevel3()) {
                        newPath = record.getVideo_path();
                        //无需转换
                    }
                    ((TextView) mTransCodingDialog.findViewById(R.id.trans_cording_tips2)).setVisibility(View.INVISIBLE);
                    ((TextView) mTransCodingDialog.findViewById(R.id.open_svip)).setVisibility(View.GONE);
                    ActivityManager.startShareActivity_MyLocalVideo(finalActivity, newPath);
                    return;
                } else {
                    newPath = record.getEncoding_path();
                    if (!new File(newPath).exists()) {
                        ToastHelper.s("转码文件不存在,正在重新转码");
                        VideoCaptureManager.updateEncodStateByPath(record.getVideo_path(), false, "");
                        record.setEncoding_path("");
                        record.setEncoding_state(false);
                        holder.cover.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AppManager.getInstance().setPreviewContext(null);
                                shareVideo(record, holder);
                            }
                        }, 1500);
                        return;
                    }
                }
                ActivityManager.startShareActivity_MyLocalVideo(finalActivity, newPath);
            } else {
                // The bar is set to 1 before the watermark transcode writes to a freshly created
                // recording path.
                holder.progress.setProgress(1);
                final String tmpPath = LPDSStorageUtil.createRecPath().getPath();
                VideoUtil.addWaterMark(mainActivity, record.getVideo_path(), tmpPath, new MyFFmpegListener() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        holder.progress.setVisibility(View.GONE);
                        holder.progressText.setVisibility(View.GONE);
                        holder.progressContainer.setVisibility(View.GONE);
                        holder.play.setVisibility(View.VISIBLE);
                        holder.allTime.setVisibility(View.VISIBLE);
                        if (new File(tmpPath).exists()) {
                            // isShowing is read before dismiss. If the dialog was still up, the
                            // share screen opens with the new file; otherwise a toast asks the
                            // user to go back and share the video.
                            boolean showing = mTransCodingDialog.isShowing();
                            // The database flag is set from the file's existence, which is true
                            // inside this branch.
                            VideoCaptureManager.updateEncodStateByPath(record.getVideo_path(), new File(tmpPath).exists(), tmpPath);
                            record.setEncoding_path(tmpPath);
                            record.setEncoding_state(true);
                            mTransCodingDialog.dismiss();
                            holder.code_state.setVisibility(View.VISIBLE);
                            holder.code_state_tips.setVisibility(View.VISIBLE);
                            mTransCodingDialog = null;
                            if (showing) {//当前是否展示中
                                ActivityManager.startShareActivity_MyLocalVideo(finalActivity, tmpPath);
                            } else {
                                // Toasts in these callbacks are wrapped in prepareLooper and
                                // startLoop, which give the current thread a looper when it has
                                // none.
                                prepareLooper();
                                ToastHelper.s("视频已转码，请返回录屏大师点击视频分享。");
                                startLoop();
                            }
                        } else {
                            prepareLooper();
                            ToastHelper.s("生成失败。");
                            startLoop();
                        }
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                        super.onProgress(progress, progressTime);


                        // The dialog's bar follows the transcode only while the dialog is shown.
                        // The row's progress container is set up on the first call and is made
                        // visible only if an export is flagged as running.
                        if (mTransCodingDialog.isShowing()) {
                            mTransCodingDialog.getProgressBar().setProgress(progress);
                        }
                        if (holder.progressContainer.getVisibility() == View.INVISIBLE || holder.progressContainer.getVisibility() == View.GONE) {//更新转码显示
                            holder.progressContainer.setVisibility(ExportUtils.getInstance().isExporting() ? View.VISIBLE : View.GONE);
                            holder.pause.setVisibility(View.GONE);
                            holder.progress.setMax(100);
                            holder.progressText.setVisibility(View.VISIBLE);
                            holder.progress.setVisibility(View.VISIBLE);
                        }

                        if (holder.play.getVisibility() != View.GONE) {
                            holder.play.setVisibility(View.GONE);
                            holder.allTime.setVisibility(View.GONE);
                        }
                        holder.progress.setProgress(progress);
                        holder.progressText.setText("转码中");

                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        holder.progress.setVisibility(View.GONE);
                        holder.progressText.setVisibility(View.GONE);
                        holder.progressContainer.setVisibility(View.GONE);
                        holder.play.setVisibility(View.VISIBLE);
                        holder.allTime.setVisibility(View.VISIBLE);
                        // Cancelling deletes the partial output file.
                        if (new File(tmpPath).exists()) {
                            new File(tmpPath).delete();
                        }
                        ToastHelper.s("已取消分享");
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        holder.progress.setVisibility(View.GONE);
                        holder.progressText.setVisibility(View.GONE);
                        holder.progressContainer.setVisibility(View.GONE);
                        holder.play.setVisibility(View.VISIBLE);
                        holder.allTime.setVisibility(View.VISIBLE);
                        mTransCodingDialog.dismiss();
                        prepareLooper();
                        ToastHelper.s("生成失败。");
                        startLoop();
                    }
                });
                if (mTransCodingDialog != null && !mTransCodingDialog.isShowing()) {
                    mTransCodingDialog.show();
                }


            }
        }
    }

    /**
     * Creates a looper only for a thread that has none; Looper.prepare throws on a thread that
     * already has one.
     */
    private void prepareLooper() {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
    }

    /**
     * Runs the current thread's message loop; Looper.loop does not return until that looper quits.
     */
    private void startLoop() {
        if (Looper.myLooper() != null) {
            Looper.loop();
        }
    }

    /**
     * Requires level 3. Network type 0 stops with a toast. Type 1 goes straight to the upload,
     * through a confirmation dialog while the preference is still true. Any other type first shows
     * the mobile-data dialog and then the same confirmation step. The confirmation's second
     * listener stores false, so that dialog is not shown again.
     */
    public void videoShare(final VideoCaptureEntity record) {
        if (!VipManager.getInstance().isLevel3()) {
            ActivityManager.startRechargeActivity3(AppManager.getInstance().getMainActivity());
            return;
        }
        upLoadPosition = -1;
        int networkType = NetUtil.getNetworkType(mainActivity);
        // 0：无网络，1：WiFi
        if (networkType == 0) {
            ToastHelper.s("当前网络不可用，请检查后再上传");
            return;
        }
        if (networkType == 1) {
            if (NormalPreferences.getInstance().getBoolean("isUploadVideoDialogShow", true)) {
                DialogManager.showUploadVideoDialog2(mainActivity, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                UploadUtils.initUpload(record);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                NormalPreferences.getInstance().putBoolean("isUploadVideoDialogShow", false);
                                UploadUtils.initUpload(record);
                            }
                        });
            } else {
                UploadUtils.initUpload(record);
            }
        } else {
            DialogManager.showUploadVideoDialog(mainActivity, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (NormalPreferences.getInstance().getBoolean("isUploadVideoDialogShow", true))
                        DialogManager.showUploadVideoDialog2(mainActivity, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        UploadUtils.initUpload(record);
                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        NormalPreferences.getInstance().putBoolean("isUploadVideoDialogShow", false);
                                        UploadUtils.initUpload(record);
                                    }
                                });
                    else {
                        UploadUtils.initUpload(record);
                    }
                }
            });
        }
    }

    public void onClick2(View v) {
    }

    /**
     * Shows one of the five containers for each mold: ad_layout for FM_AD, root for NO_AD,
     * mHwAdLayout for HUAWEI_AD, mHonorAdLayout for HONOR_AD, VIVO_AD and OPPO_AD, and gdt_layout
     * for GDT_AD, ONEWAY_AD and any other value, which covers CSJ_AD and BAIDU_AD.
     */
    private void setAdStatus(ViewHolder holder, int mold) {
        if (mold == IAD.FM_AD) {
            holder.ad_layout.setVisibility(View.VISIBLE);
            holder.root.setVisibility(View.GONE);
            holder.gdt_layout.setVisibility(View.GONE);
            holder.mHwAdLayout.setVisibility(View.GONE);
            holder.mHonorAdLayout.setVisibility(View.GONE);
        } else if (mold == IAD.NO_AD) {
            holder.ad_layout.setVisibility(View.GONE);
            holder.root.setVisibility(View.VISIBLE);
            holder.gdt_layout.setVisibility(View.GONE);
            holder.mHwAdLayout.setVisibility(View.GONE);
            holder.mHonorAdLayout.setVisibility(View.GONE);
        } else if (mold == IAD.GDT_AD) {
            holder.ad_layout.setVisibility(View.GONE);
            holder.root.setVisibility(View.GONE);
            holder.gdt_layout.setVisibility(View.VISIBLE);
            holder.mHwAdLayout.setVisibility(View.GONE);
            holder.mHonorAdLayout.setVisibility(View.GONE);
        } else if (mold == IAD.ONEWAY_AD) {
            holder.ad_layout.setVisibility(View.GONE);
            holder.root.setVisibility(View.GONE);
            holder.gdt_layout.setVisibility(View.VISIBLE);
            holder.mHwAdLayout.setVisibility(View.GONE);
            holder.mHonorAdLayout.setVisibility(View.GONE);
        } else if (mold == IAD.HUAWEI_AD) {
            holder.ad_layout.setVisibility(View.GONE);
            holder.root.setVisibility(View.GONE);
            holder.gdt_layout.setVisibility(View.GONE);
            holder.mHwAdLayout.setVisibility(View.VISIBLE);
            holder.mHonorAdLayout.setVisibility(View.GONE);
        } else if (mold == IAD.HONOR_AD || mold == IAD.VIVO_AD || mold == IAD.OPPO_AD) {
            holder.ad_layout.setVisibility(View.GONE);
            holder.root.setVisibility(View.GONE);
            holder.gdt_layout.setVisibility(View.GONE);
            holder.mHwAdLayout.setVisibility(View.GONE);
            holder.mHonorAdLayout.setVisibility(View.VISIBLE);
        } else {
            holder.ad_layout.setVisibility(View.GONE);
            holder.root.setVisibility(View.GONE);
            holder.gdt_layout.setVisibility(View.VISIBLE);
            holder.mHwAdLayout.setVisibility(View.GONE);
            holder.mHonorAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新当前上传的状态
     *
     * @param record
     * @param holder
     */
    private void refreshProgressState(final VideoCaptureEntity record, final ViewHolder holder) {
        // The stored fraction is truncated to a percent, so 0.37 becomes 37.
        int precent = (int) (record.getUpvideo_precent() * 100); // 转换成百分比
        // Four states, checked in order: this entry is the active upload (live percent from the
        // shared pro field); it is marked uploading or paused but is not active (pause icon,
        // stored percent, which only ever rises); "hide" or "show" (idle look with the bar reset);
        // anything else, such as "local" (idle look). The cover is clickable only in the two idle
        // states.
        if (VideoShareTask.isUploading() && VideoShareTask.getUploadingPath().equals(record.getVideo_path())) {
            Log.d(TAG, "02");
            holder.cover.setClickable(false);
            holder.root.setClickable(true);
            holder.play.setVisibility(View.GONE);
            holder.progressContainer.setVisibility(View.VISIBLE);
            holder.pause.setVisibility(View.GONE);
            holder.progressText.setVisibility(View.VISIBLE);
            holder.progressText.setText("云端上传");
            holder.progress.setMax(100);
            holder.progress.setProgress(pro);
        } else if (record.getVideo_station().equals("uploading") || record.getVideo_station().equals("pause")) {
            Log.d(TAG, "03");
            holder.cover.setClickable(false);
            holder.root.setClickable(true);
            holder.play.setVisibility(View.GONE);
            holder.progressContainer.setVisibility(View.VISIBLE);
            holder.pause.setVisibility(View.VISIBLE);
            holder.progressText.setVisibility(View.GONE);
            holder.progressText.setText("云端上传");
            if (precent - holder.progress.getProgress() > 0) {
                holder.progress.setMax(100);
                holder.progress.setProgress(precent);
            }
        } else if (record.getVideo_station().equals("hide") || record.getVideo_station().equals("show")) {
            Log.d(TAG, "04");
            holder.cover.setClickable(true);
            holder.root.setClickable(false);
            holder.play.setVisibility(View.VISIBLE);
            holder.progressContainer.setVisibility(View.GONE);
            holder.pause.setVisibility(View.GONE);
            holder.progressText.setVisibility(View.GONE);
            holder.progressText.setText("");
            holder.progress.setMax(100);
            holder.progress.setProgress(0);
        } else {
            Log.d(TAG, "05");
            holder.cover.setClickable(true);
            holder.root.setClickable(false);
            holder.play.setVisibility(View.VISIBLE);
            holder.progressContainer.setVisibility(View.GONE);
            holder.pause.setVisibility(View.GONE);
            holder.progressText.setVisibility(View.GONE);
            holder.progressText.setText("云端上传");
            holder.progress.setMax(100);
            holder.progress.setProgress(0);
        }

        // Tapping the progress ring stops the active upload when it belongs to this entry, and
        // resumes this entry when nothing is uploading and the entry is marked paused or
        // uploading; every other case only logs.
        holder.progressContainer.setOnClickListener(new View.OnClickListener() {//停止上传

            @Override
            public void onClick(View v) {
                boolean uploading = VideoShareTask.isUploading();
                if (uploading) {
                    if (VideoShareTask.getUploadingPath().equals(record.getVideo_path())) {
                        Log.d(TAG, "refreshProgressState: 11");
                        UploadManager.stopVideo();//停止上传点击
                    } else {
                        Log.d(TAG, "refreshProgressState: 12");
                    }
                } else if (record.getVideo_station().equals("local")) {
                    Log.d(TAG, "refreshProgressState: 13");
                } else if (record.getVideo_station().equals("pause") || record.getVideo_station().equals("uploading")) {
                    Log.d(TAG, "refreshProgressState: 14");
                    UploadManager.startVideo(record);
                } else if (record.getVideo_station().equals("show")) {
                    Log.d(TAG, "refreshProgressState: 15");
                } else if (record.getVideo_station().equals("hide")) {
                    Log.d(TAG, "refreshProgressState: 16");
                }
            }
        });
    }

    /**
     * Refreshes each path in turn; each match triggers its own rebind.
     */
    public void updataRecordsAndViews(String[] filepaths) {
        for (String filepath : filepaths) {
            updataRecordAndView(filepath);
        }
    }

    /**
     * Finds the first data entry with this path, copies the stored database entity into it in
     * place, and rebinds. A null path, empty data, no matching entry or no stored entity each
     * leave the list unchanged.
     */
    public void updataRecordAndView(String filepath) {
        Log.d(TAG, "updataRecordAndView: filePath=" + filepath);
        // 刷新处于上传状态的文件
        if (data != null && data.size() > 0 && filepath != null) {
            VideoCaptureEntity videoCaptureEntity = null;
            for (VideoCaptureEntity record : data) {
                if (record.getVideo_path().equals(filepath)) {
                    videoCaptureEntity = record;
                    break;
                }
            }
            if (videoCaptureEntity != null) {
                VideoCaptureEntity localEntity = VideoCaptureManager.findByPath(videoCaptureEntity.getVideo_path());
                if (localEntity != null) {
                    tramsformEntity(videoCaptureEntity, localEntity);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Copies the upload metadata, name, source, station, game and match fields, image path, join
     * and member ids and the percent from the stored entity. The video path, record id and
     * transcoding fields stay as they are on record.
     */
    private void tramsformEntity(VideoCaptureEntity record, VideoCaptureEntity localEntity) {
        Log.d(TAG, "tramsformEntity: record=" + record);
        Log.d(TAG, "tramsformEntity: entity=" + localEntity);
        record.setUpvideo_title(localEntity.getUpvideo_title());
        record.setUpvideo_description(localEntity.getUpvideo_description());

        record.setUpvideo_id(localEntity.getUpvideo_id());
        record.setUpvideo_key(localEntity.getUpvideo_key());
        record.setUpvideo_qnkey(localEntity.getUpvideo_qnkey());
        record.setUpvideo_title(localEntity.getUpvideo_title());
        record.setUpvideo_token(localEntity.getUpvideo_token());
        record.setUpvideo_tokentime(localEntity.getUpvideo_tokentime());

        record.setUpvideo_gametags(localEntity.getUpvideo_gametags());

        record.setUpvideo_covertoken(localEntity.getUpvideo_covertoken());

        record.setUpvideo_flag(localEntity.getUpvideo_flag());
        record.setUpvideo_isofficial(localEntity.getUpvideo_isofficial());

        record.setVideo_name(localEntity.getVideo_name());
        record.setVideo_source(localEntity.getVideo_source());
        record.setVideo_station(localEntity.getVideo_station());

        record.setGame_id(localEntity.getGame_id());
        record.setGame_name(localEntity.getGame_name());
        record.setImage_path(localEntity.getImage_path());

        record.setJoin_id(localEntity.getJoin_id());
        record.setMatch_id(localEntity.getMatch_id());
        record.setMatch_name(localEntity.getMatch_name());
        record.setMember_id(localEntity.getMember_id());

        record.setUpvideo_precent(localEntity.getUpvideo_precent());
    }

    /**
     * 停止滑动时才开始加载
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Covers load only for the visible range once scrolling stops; any state other than idle
        // cancels the pending loads, and errors are only printed.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 加载视图中的图片资源
            helper.loadImage(firstVisibleItem, lastVisibleItem);
        } else {
            try {
                // 停止更新封面
                helper.cancelAllTask();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // lastVisibleItem is exclusive: a first row of 3 with 5 visible rows gives 8.
        this.firstVisibleItem = firstVisibleItem;
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        // The first onScroll call with visible rows loads the covers once, because no idle state
        // is reported until the user scrolls.
        if (firstEnter && visibleItemCount > 0) {
            helper.loadImage(firstVisibleItem, lastVisibleItem);
            firstEnter = false;
        }
    }

    private void showRenameDialog(View view, final int position, final VideoCaptureEntity record, final ViewHolder holder) {
        // oldFile keeps the current path, which the database update needs.
        final File oldFile = new File(record.getVideo_path());
        String name = record.getVideo_name();
        // The name is cut at the last ".mp4", so "clip.mp4" becomes "clip"; a name without ".mp4"
        // is shown whole.
        if (record.getVideo_name().contains(".mp4"))
            name = record.getVideo_name().substring(0, record.getVideo_name().lastIndexOf(".mp4"));
        DialogManager.showVideoManagerRenameDialog(mainActivity, name, new VideoManagerRenameDialog.Callback() {

            @Override
            public void onCall(DialogInterface dialog, String filename) {
                // Empty names, and names containing / * ? : < > | or a double quote, are rejected,
                // and the dialog stays open.
                if (filename.isEmpty()) {
                    ToastHelper.s("不能为空");
                    return;
                }
                if (filename.contains("/") ||
                        filename.contains("*") ||
                        filename.contains("?") ||
                        filename.contains(":") ||
                        filename.contains("<") ||
                        filename.contains(">") ||
                        filename.contains("|") ||
                        filename.contains("\"")) {
                    ToastHelper.s("包含非法字符");
                    return;
                }
                // updateNamePathById returns 0 when the name is taken and 1 on success; any other
                // value counts as a failure. Only success closes the dialog, updates the row title
                // and reloads the captures.
                int check = VideoCaptureManager.updateNamePathById(record.getId(), filename, oldFile.getPath());
                if (check == 0) {
                    ToastHelper.s("文件名已存在，请重新命名");
                } else if (check == 1) {
                    dialog.dismiss();
                    holder.title.setText(filename);
                    ToastHelper.s("修改成功");
                    UmengAnalyticsHelper3.onEvent("101_local_video", "l_video_manage", "在本地视频页面，点击重命名成功保存一次+1");
                    LocalManager.loadVideoCaptures();
                } else {
                    ToastHelper.s("修改失败，请重试");
                }
            }
        });
    }

    /**
     * Needs a record and a main activity. A null name, or a name already in the database, is
     * refused. The copy runs on a worker thread: the video file first, then the cover and subtitle
     * files, whose failures are ignored, then a new database entry with station "local" and a
     * reload; UI work is posted back through UITask.
     */
    protected void showCopyDialog(final VideoCaptureEntity record) {
        if (record != null) {
            final TBaseActivity activity = (TBaseActivity) AppManager.getInstance().getMainActivity();
            if (activity != null) {
                DialogManager.showVideoManagerCopyDialog(activity, record.getVideo_name(), new VideoManagerCopyDialog.Callback() {
                    @Override
                    public void onCall(final DialogInterface dialog, final String filename) {
                        if (filename == null) {
                            ToastHelper.s(R.string.videomanagercopy_tip_empty);
                        } else if (VideoCaptureManager.findByName(filename) != null) {
                            ToastHelper.s(R.string.videomanagercopy_tip_remane);
                        } else {
                            dialog.dismiss();
                            // 复制
                            try {
                                activity.showProgressDialogCancelable("复制中...");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ThreadUtil.start(new Runnable() {
                                @Override
                                public void run() {
                                    String copyPath = record.getVideo_path();
                                    File file = LPDSStorageUtil.createRecPath(filename);
                                    if (file != null && FileUtil.copyFileToFile(copyPath, file.getPath())) {
                                        String newPath = file.getPath();
                                        try {
                                            FileUtil.copyFileToFile(LPDSStorageUtil.createCoverPath(copyPath).getPath(),
                                                    LPDSStorageUtil.createCoverPath(newPath).getPath());
                                            FileUtil.copyFileToFile(LPDSStorageUtil.createSubtitlePath(copyPath).getPath(),
                                                    LPDSStorageUtil.createSubtitlePath(newPath).getPath());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        VideoCaptureManager.save(newPath, record.getVideo_source(), "local");
                                        LocalManager.loadVideoCaptures();
                                        UITask.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    activity.dismissProgressDialog();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                ToastHelper.s("视频复制完成");
                                            }
                                        });
                                    }
                                    // This post runs whether or not the copy succeeded, so the
                                    // progress dialog also closes when the copy fails.
                                    UITask.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                activity.dismissProgressDialog();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * Accepts a file that exists and whose duration parses to at least 10000 ms. A missing file
     * also loses its database entry, a failed duration read rejects the file, and a value that is
     * not an integer leaves 0 and is rejected. "9500" is refused and "12000" accepted.
     */
    private boolean edit(String path) {
        if (!new File(path).exists()) {
            ToastHelper.s("视频文件不存在");
            VideoCaptureManager.deleteByPath(path);
            return false;
        }
        String duration;
        try {
            duration = VideoDuration.getDuration(path);
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.s("视频存在错误，不能编辑");
            return false;
        }
        long timeMillisecond = 0;
        try {
            timeMillisecond = Integer.valueOf(duration);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (timeMillisecond < 10000) {
            ToastHelper.s("视频长度不能少于10秒");
            return false;
        }
        return true;

    }

    /**
     * Tries the in-app player first; if that throws, it falls back to a generic view intent for
     * the MP4 path, and a second failure is only logged. A null record does nothing.
     */
    public static void startPlayerActivity(Context context, VideoCaptureEntity record) {
        if (record != null) {
            try {
                VideoActivity.startVideoActivity(context, record.getVideo_path(), record.getVideo_name(),
                        null);
                Log.d(TAG, "startPlayerActivity: 1");
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    IntentHelper.startActivity_View_Video_MP4(context, record.getVideo_path());
                    Log.d(TAG, "startPlayerActivity: 2");
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Log.d(TAG, "startPlayerActivity: 3");
                }
            }
        }
    }

    public void setRechargeCallBack(RechargeCallBack rechargeCallBack) {
        this.rechargeCallBack = rechargeCallBack;
    }

    /**
     * 开通Svip或者拥有转码中断权限，切换转码状态
     */
    public void changeCodecingStatus() {
        // Fires the pending callback only while an export is running and then drops it, so it runs
        // at most once; with no export running it stays armed.
        if (rechargeCallBack != null && ExportUtils.getInstance().isExporting()) {
            rechargeCallBack.reChargeSuccess();
            this.rechargeCallBack = null;
        }
    }

    /**
     * One-shot hook armed by shareVideo's SVIP button and fired by changeCodecingStatus.
     */
    public interface RechargeCallBack {

        void reChargeSuccess();
    }

    /**
     * Actions of the more popup. Each one receives the popup so the handler can dismiss it through
     * popWindowDismiss.
     */
    public interface MoreListenerCallBack {
        void upload(LocalVideoMorePopWindow windowDismiss);

        void denoise(LocalVideoMorePopWindow windowDismiss);

        void edit(LocalVideoMorePopWindow windowDismiss);

        void rename(LocalVideoMorePopWindow windowDismiss);

        void copy(LocalVideoMorePopWindow windowDismiss);

        void delete(LocalVideoMorePopWindow windowDismiss);
    }

    /**
     * Cached views of one row. A single holder type serves every mold, so a recycled holder keeps
     * the video views, the FM_AD and GDT_AD views, the NativeView and the container shared by
     * HONOR_AD, VIVO_AD and OPPO_AD together, and setAdStatus decides which of them is visible.
     */
    public static class ViewHolder {
        TextView title;
        ImageView cover;
        ImageView play;
        ImageView pause;
        CheckBox deleteState;
        TextView createTime;
        TextView deleteButton;
        TextView allTime;
        View rename;
        View progressContainer;
        CircleProgressBar progress;
        TextView progressText;
        ImageView share;
        ImageView cut;
        ImageView delete;
        ImageView copy;
        TextView size;
        View root;
        RelativeLayout ad_layout;
        ImageView ad_image;
        TextView ad_title;
        private TextView code_state;
        private TextView code_state_tips;
        private ImageView local_video_right_share;
        private ImageView local_video_right_edit;
        private ImageView local_video_right_container_export;
        private ImageView local_video_right_more;
        View id_export_layout;

        private NativeView mHwAdLayout;
        private MediaView mAdPicHw;
        private TextView mAdTitleHw;
        private TextView mAdIntroHw;
        private TextView mAdCallAction;
        private ImageView mAdCloseHw;
        private AppDownloadButton mAdDownloadView;

        private RelativeLayout mHonorAdLayout;
        private FrameLayout mHonorAdContainer;
        private ImageView mHonorAdClose;
        private TextView mHonorAdReferrals;

        /**
         * 广点通
         */
        private View gdt_layout;
        private ImageView gdt_pic;
        private TextView gdt_title;
        private TextView gdt_desc;
        private TextView gdt_referral;
        private View id_all_ad_warrp_id;
        private View id_ad_close_iv;
        /**
         * Shown with the ad's own logo for CSJ_AD rows and hidden for GDT_AD rows.
         */
        public ImageView id_other_logo_ic;

        /**
         * Set only for NO_AD rows; updateProgress compares it with the reported path before
         * drawing progress on this holder.
         */
        String filePath;
        /**
         * Position of the NO_AD row last bound to this holder.
         */
        int position;
    }

}
