/*
 * Shows the user's local recorded videos as a list inside the video manager screen, with a banner,
 * ad entries and actions for deleting, exporting, sharing, importing and uploading. A single
 * `data` list is shared: the adapter renders it, the ad delegate and VIP filter observer work on
 * it, and each VideoCaptureResponseObject refills it in place before refreshContentView toggles
 * the empty tip and redraws. Row actions arrive through handleCompletedType. Share and export
 * checks are split across EventBus handlers, so mShareRecord, mShareHolder and mCheckoutPath carry
 * state from a request to the handlers that read it later. onAttach must run before initView,
 * because the adapter is built with the host's video manager fragment.
 */
package com.bradatia.component.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.huawei.hms.videoeditor.MediaManager;
import com.huawei.hms.videoeditor.ui.mediaexport.utils.ExportUtils;
import com.briretra.screenrecordlib.data.entity.ScreenAuthortyEntity;
import com.lorrorex.baselib.JSONHelper;
import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.component.adapter.MyLocalVideoAdapter;
import com.bradatia.component.dialog.ExprotFileDialog;
import com.bradatia.component.dialog.ExprotVip3TipNewDialog;
import com.bradatia.component.dialog.UploadVideoPhoneDialog;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.advertisement.AdDelegate;
import com.bradatia.component.manager.permission.AndroidPermissionManager;
import com.bradatia.data.DataManager;
import com.bradatia.data.EventManager;
import com.bradatia.data.LocalManager;
import com.bradatia.data.banner.Banner2View;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.data.database.VideoCaptureResponseObject;
import com.bradatia.data.model.entity.CheckShareEntity;
import com.bradatia.data.model.entity.EventMessage;
import com.bradatia.data.model.entity.ExportEntity;
import com.bradatia.data.model.entity.ImportEventMessage;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.entity.praise.PraiseDetail;
import com.bradatia.data.model.entity.praise.PraiseEntity;
import com.bradatia.data.model.event.LoginPhoneActivityByUploadEvent;
import com.bradatia.data.model.event.LogoutEvent;
import com.bradatia.data.model.event.ScannerFileEvent;
import com.bradatia.data.model.event.UserInfomationEvent;
import com.bradatia.data.model.event.VideoCaptureEvent;
import com.bradatia.data.model.event.VideoEditor2VideoManagerEvent;
import com.bradatia.data.model.event.enCodecingAndRechargeEvent;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.data.preferences.UserPreferences;
import com.bradatia.data.preferences.VideoPreferences;
import com.bradatia.data.upload.VideoShareTask;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.logic.supprot.FilterArrary;
import com.bradatia.logic.supprot.VipFilterObserver;
import com.bradatia.logic.videoedit.VideoDuration;
import com.bradatia.utils.OverscrollDecorHelper;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.TextUtil;
import com.bradatia.utils.UmengAnalyticsHelper;
import com.bradatia.utils.UmengAnalyticsHelper2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLocalVideoFragment extends TBaseFragment {
    /**
     * Set in onAttach only when the host is a MainActivity; a failed cast is caught and leaves
     * this null, and the adapter is then constructed with null.
     */
    private MainActivity activity;
    public ListView listView;
    private TextView tipEmpty;
    public MyLocalVideoAdapter adapter;
    private Banner2View bannerView;
    /**
     * 60 000 ms; the PraiseEntity handler compares the parsed video duration against it, so that
     * duration must be in milliseconds for the one-minute threshold to hold.
     */
    private final int one_min = 1000 * 60;
    private RelativeLayout container;
    private RelativeLayout gdt;
    /**
     * Written by the type-2 EventMessage and read by the PraiseEntity and ExportEntity handlers; a
     * second export request before those run replaces the path.
     */
    private String mCheckoutPath;
    /**
     * The host's videoManagerFragment, captured in onAttach; every use is null-checked, and it
     * serves deletion, the tab count and leaving delete mode.
     */
    private VideoManagerFragment fragment;
    private VideoCaptureEntity mCompletedBean;
    private int mCompletedType;

    /**
     * Record and row holder kept between a type-10 EventMessage and the CheckShareEntity answer;
     * they are never cleared, so a later positive answer shares the last stored pair.
     */
    private VideoCaptureEntity mShareRecord;
    private MyLocalVideoAdapter.ViewHolder mShareHolder;

    private View id_click_help_authorty;
    private TextView id_click_help_service;

    public void onAuthortyHelp() {
        ActivityManager.startAuthortyActivity(getActivity());
    }

    public void clickService() {
        UmengAnalyticsHelper2.onEvent("shouye", "客服-入口");
        DialogManager.showServiceDialog(getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.activity = (MainActivity) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != this.activity) {
            fragment = this.activity.videoManagerFragment;
        }
    }

    @Override
    protected int getCreateView() {
        return R.layout.fragment_mylocalvideo;
    }

    @Override
    public void initView(View view) {
        tipEmpty = (TextView) view.findViewById(R.id.mylocalvideo_empty);
        bannerView = (Banner2View) view.findViewById(R.id.mylocalvideo_banner);
        gdt = (RelativeLayout) view.findViewById(R.id.mylocalvideo_gdt);
        container = (RelativeLayout) view.findViewById(R.id.mylocalvideo_container);
        id_click_help_authorty = view.findViewById(R.id.id_click_help_authorty);
        id_click_help_service = (TextView) view.findViewById(R.id.id_click_help_service);

        id_click_help_authorty.setOnClickListener(v -> onAuthortyHelp());
        id_click_help_service.setOnClickListener(v -> clickService());
        view.findViewById(R.id.mylocalvideo_delete).setOnClickListener(v -> onClick());
        super.initView(view);
        // "13" is the same value initGDT's getLocal returns; the two need to change together.
        data.setLocal("13");
        vipFilterObserver = new VipFilterObserver<>(data);
        initContentView(view, null);
        initHelpText();
    }

    private void initHelpText() {
        // The colour and underline spans cover the whole string, from 0 to its length.
        String key = getString(R.string.connect_service);
        Spannable span = new SpannableString(key);
        TextUtil.setForegroundColorText(span, 0, span.length(), ActivityCompat.getColor(getActivity(), R.color.menu_help_blue_1));
        TextUtil.setUnderlineSpanText(span, 0, span.length());
        id_click_help_service.setText(span);
    }

    @Override
    public void loadData(View view) {
        super.loadData(view);
        LocalManager.checkVideoCaptures(); //检查视频文件是否存在
        refreshBannerView();
        initGDT();
        videoMixCompleted();
    }

    private void videoMixCompleted() {
        // The listener lives on the MediaManager singleton; onDestroy sets it back to null so the
        // singleton stops referencing this fragment.
        MediaManager.getInstance().setOnVideoExportListener(new MediaManager.OnVideoExportListener() {
            @Override
            public void onExportCompleted(String path) {
                Log.e("合成", "路径：" + path);
                showToastShort("合成完成，请到录屏大师的视频管理查看。");
                // Saved with type "rec", while imported videos use "ext".
                VideoCaptureManager.save(path, "rec", "local");   //直接入库
                // The refresh event is posted one second after the save call returns, through the
                // fragment's handler.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventManager.postVideoCaptureEvent();    //通知刷新视频列表
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshBannerView();
        // Clearing the preview context makes getCurrentActivity fall back to this fragment's
        // activity once the screen is visible again.
        if (AppManager.getInstance().getPreviewContext() != null) {
            AppManager.getInstance().setPreviewContext(null);
        }
    }

    @Override
    public void onDestroy() {
        // Releases what loadData and initContentView set up: banner, ad delegate, the adapter's
        // VideoShareTask callback (paired with addCallbacks) and the export listener.
        super.onDestroy();
        if (bannerView != null) {
            bannerView.destroy();
        }
        if (adDelegate != null) {
            adDelegate.leave();
        }
        VideoShareTask.removeCallbacks(adapter);
        MediaManager.getInstance().setOnVideoExportListener(null);
    }

    public void onClick() {
        // Hides the ad container when the delete control is tapped.
        gdt.setVisibility(View.GONE);
    }

    public AdDelegate<VideoCaptureEntity> adDelegate;    //广告管理

    /**
     * 初始化ListView
     */
    private void initContentView(View view, final Object spannable) {
        listView = (ListView) view.findViewById(R.id.listview);
        //具有弹跳效果的ListView
        OverscrollDecorHelper.listView(listView);
        // The adapter gets the data list itself, so in-place changes to data followed by
        // notifyDataSetChanged update the rows.
        adapter = new MyLocalVideoAdapter(activity, data,listView,fragment);
        VideoShareTask.addCallbacks(adapter);     //视频分享回调
        listView.setAdapter(adapter);
        // Both the empty tip and the list start hidden; the first refreshContentView picks which
        // one shows.
        tipEmpty.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 初始化广告管理，广告项插入到视频列表data中
     */
    private synchronized void initGDT() {
        // synchronized plus the null check create the delegate only once; its callbacks hand it
        // this fragment's data list, the "13" tag and a factory for blank entities.
        if (adDelegate == null) {
            adDelegate = AdDelegate.execute(new AdDelegate.Interactive<VideoCaptureEntity>() {
                @Override
                public VideoCaptureEntity createNewEntity() {
                    return new VideoCaptureEntity();
                }

                @Override
                public void onLoadOtherAd() {
                    // When the delegate reports another ad, the ad and VIP filter steps rerun and
                    // the list redraws.
                    addAdItem();
                    refreshContentView();
                }

                @Override
                public String getLocal() {
                    return "13";
                }

                @Override
                public List<VideoCaptureEntity> getDatas() {
                    return data;
                }

                @Override
                public Context getContext() {
                    return getActivity();
                }
            });
        }
    }

    public FilterArrary<VideoCaptureEntity> data = new FilterArrary<>();
    public VipFilterObserver<VideoCaptureEntity> vipFilterObserver;

    private synchronized void addAdItem() {
        // A failure in handlerData is caught, so the VIP filter check below still runs.
        try {
            if (adDelegate != null) {
                adDelegate.handlerData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (vipFilterObserver != null) {
            // Null until initView has run, so calls made before then skip this step.
            vipFilterObserver.checkStreamlocation();
        }
    }

    private void refreshBannerView() {
        if (bannerView != null) {
            bannerView.refreshData(2);
        }
    }

    public void refreshContentView() {
        // Posting to the handler lets callers on any thread use this; the view changes run later
        // on the handler's thread.
        handler.post(new Runnable() {
             @Override
            public void run() {
                try {
                    //视频列表data不为空
                    if (null != data && data.size() > 0) {   //若data!=null&&data.size()>0,则将自定义的tipEmpty 设置为不可见，将自定义的listview设置为可见。
                        if (tipEmpty != null) {
                            tipEmpty.setVisibility(View.GONE);
                        }
                        if (listView != null) {
                            listView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //（否则）将自定义的tipEmpty 设置为可见，将自定义的listview设置为不可见。
                        if (tipEmpty != null) {
                            tipEmpty.setVisibility(View.VISIBLE);
                        }
                        if (listView != null) {
                            listView.setVisibility(View.GONE);
                        }
                    }
                     //刷新列表
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Filled either through the import dialog, which receives this fragment, or by an
     * ImportEventMessage; importVideos reads it.
     */
    public List<VideoCaptureEntity> myImportData = new ArrayList<>();

    private void showImportDialog(List<VideoCaptureEntity> beans) {
        // Cleared first so the confirm action imports only what is picked in this dialog.
        myImportData.clear();
        DialogManager.showVideoManagerImportDialog(getActivity(), beans, this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                importVideos();
            }
        });
    }

    private void importVideos() {
        UmengAnalyticsHelper.onEvent(getActivity(), "210_video_import_cofirm");
        Log.i(tag, "import=" + myImportData);
        // Each path gets an "ext" record and a true flag under its path in VideoPreferences; with
        // an empty list only the file check below runs.
        for (int i = 0; i < myImportData.size(); i++) {
            Log.i(tag, "import=" + 1);
            //保存导入的视频记录
            VideoCaptureManager.save(myImportData.get(i).getVideo_path(), "ext", "local");
            //标记该视频已导入
            VideoPreferences.getInstance().putBoolean(myImportData.get(i).getVideo_path(), true);
        }
        LocalManager.checkVideoCaptures(); //检测视频文件是否存在
    }

    private Activity getCurrentActivity() {
        // Falls back from the preview context to this fragment's activity to the main activity;
        // the result can still be null.
        Activity activity =   AppManager.getInstance().getPreviewContext();
        if (activity == null) {
            activity = getActivity();
        }
        // 上下文为null时从AppManager获取主Activity
        if (activity == null) {
            activity = AppManager.getInstance().getMainActivity();
        }
        return activity;
    }

    /**
     * Type 4 deletes, 3 exports and 2 shares; any other type does nothing. The record is matched
     * by video path against the first equal entry in data.
     */
    public void handleCompletedType(VideoCaptureEntity record, int type) {
        Log.e("lzr", "录制完成.handleCompletedType");
        try {
            // Empty list or null record ends the call before any lookup.
            if (0 == data.size() || record == null) {
                return;
            }
            int pos = -1;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getVideo_path().equals(record.getVideo_path())) {
                    pos = i;
                    break;
                }
            }
            if (adapter != null && pos >= 0) {
                // E.g. pos 12 with first visible row 10 gives child index 2; pos -1 never gets
                // here.
                View view = listView.getChildAt(pos - listView.getFirstVisiblePosition()); //获取每个item
                // getChildAt is indexed from the first visible row. When no row view exists yet,
                // retry once after 2 seconds; mErrorCount caps this at a single retry per call.
                if (null == view && mErrorCount == 0) {
                    mErrorCount = 1;
                    handler.postDelayed(() -> handleCompletedType(record, type), 2000); //延迟2秒重试
                    return;
                }
                // Reset so the next call can retry once again; a view that is still null after the
                // retry is passed on as a null holder.
                mErrorCount = 0;
                // Delete and export proceed without a holder; only sharing needs it.
                MyLocalVideoAdapter.ViewHolder holder = view != null ? ((MyLocalVideoAdapter.ViewHolder) view.getTag()) : null;
                switch (type) {
                    case 4://点击删除
                        UmengAnalyticsHelper2.onEvent("shipin", "本地视频-删除");
                        //KPI指标：在本地视频页面，点击删除统计按钮一次+1
                        UmengAnalyticsHelper3.onEvent("101_local_video", "l_video_manage", "在本地视频页面，点击删除按钮一次+1");
                        //是否有读写SD卡权限，否则弹窗请求权限
                        if (!AndroidPermissionManager.isHadStoragePermission()) {
                            // Without storage permission the dialog is shown and the delete is
                            // dropped; the user has to tap delete again.
                            MainActivity.startMainHandlerScreenPermissionDialog(new ScreenAuthortyEntity(false, ScreenAuthortyEntity._300));
                            return;
                        }
                        if (fragment != null) {
                            fragment.deleteMyLocalVideo(record);
                        }
                        break;
                    case 3://导出视频
                        adapter.exportVideo(record);
                        break;
                    case 2:  //分享
                        // Sharing shows its progress on the row, so it needs the row's holder.
                        if (holder == null) break;
                        // Valid VIPs share at once; others go through a type-10 EventMessage,
                        // which the EventMessage handler turns into a login prompt or a
                        // share-count check.
                        if (VipManager.getInstance().isValidVip()) {
                            adapter.shareVideo(record, holder);
                        } else {
                            EventMessage msg = new EventMessage(10);
                            msg.setRecord(record);
                            msg.setHolder(holder);
                            EventBus.getDefault().post(msg);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoCaptureResponseObject event) {
        Log.d(tag, "onMessage: event=" + event);
        Log.e("lzr", "录制完成.VideoCaptureResponseObject");
        if (event.getResultCode() == 1
                || event.getResultCode() == 2) {
            if (fragment != null) {
                // On the local page in delete mode, delete mode is cancelled before the rows are
                // replaced.
                if (iExchange.getBooleanByKey("isDeleteMode") && fragment.inWitchPage == 0) {
                    fragment.performClickCancel();
                }
            }

            if (event.getData() != null) {
                // clear and addAll keep the same list instance that the adapter, ad delegate and
                // VIP filter hold.
                data.clear();
                data.addAll(event.getData());
                //更新视频管理中本地视频tab的数量显示
                if (fragment != null) {
                    // Set before addAdItem runs, so the count reflects only the records from the
                    // event; e.g. 5 records give a tab count of 5.
                    fragment.setMyLocalVideoSize(data.size());
                }

            }
            if (adapter != null) {
                adapter.firstEnter = true;
            }
            addAdItem();
            refreshContentView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LogoutEvent event) {
        // Reruns the ad and VIP filter steps and redraws the list.
        addAdItem();
        refreshContentView();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessage(VideoCaptureEvent event) {
        // ThreadMode.ASYNC runs this on a background thread instead of the posting or main thread.
        LocalManager.loadVideoCaptures();
    }

    /**
     * 剪辑结果通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoEditor2VideoManagerEvent event) {
        Log.d(tag, "onMessage: VideoEditor2VideoManagerEvent");
        if (adapter != null) {
            // Index 1 and index 2 are checked independently; other values, or no adapter, do
            // nothing.
            if (event.getIndex() == 1) {//清除对应视频的缩略图缓存
                Log.d(tag, "onMessage: 1");
                if (adapter.helper != null) {
                    adapter.helper.removeCache(event.getVideo_paths());
                }
            }
            if (event.getIndex() == 2) {//刷新对应视频的记录和界面
                Log.d(tag, "onMessage: 2");
                adapter.updataRecordsAndViews(event.getVideo_paths());
            }
        }
    }

    /**
     * SVIP用户信息更新后刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserInfomationEvent event) {
        // Only level-3 members trigger the filter update and redraw.
        if (VipManager.getInstance().isLevel3()) {
            vipFilterObserver.notifyChange();
            refreshContentView();
        }
    }

    /**
     * 扫描并导入视频
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ScannerFileEvent event) {
        // The progress dialog sits in a try block, so a host that is not a TBaseActivity does not
        // stop the import below.
        try {
            ((TBaseActivity) getActivity()).showProgressDialog("扫描视频中...");
            UmengAnalyticsHelper.onEvent(getActivity(), "210_video_import");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LocalManager.importVideoCaptures();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(enCodecingAndRechargeEvent event) {
        // The codecing status changes only while an export is running.
        if (ExportUtils.getInstance().isExporting()) {
            adapter.changeCodecingStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginPhoneActivityByUploadEvent event) {
        // Nothing happens for logged-out users or types other than "svip" and "login".
        if (PreferencesHepler.getInstance().isLogin()) {
            switch (event.getType()) {

                case "svip":
                    Member member = PreferencesHepler.getInstance().getUserProfilePersonalInformation();
                    // A missing profile or empty mobile asks for a phone number before upload.
                    if (member == null || StringUtil.isNull(member.getMobile())) { //绑定手机号
                        DialogManager.showUploadVideoPhoneDialog((TBaseActivity) getActivity(), new UploadVideoPhoneDialog.Callback() {
                            @Override
                            public void onCall(String phone) {
                                // The phone is set on the profile, submitted, and stored as JSON
                                // under "userProfilePersonalInformation".
                                member.setMobile(phone);
                                DataManager.userProfileFinishMemberInfo(member);
                                UserPreferences.getInstance().putString("userProfilePersonalInformation", JSONHelper.to(member));
                                //刷新上传(数据未同步问题)
                                if (adapter != null && adapter.getUpLoadPosition() != -1) {
                                    adapter.uploadVideoPrepare(adapter.getItem(adapter.getUpLoadPosition()), adapter.getUpLoadPosition(), false);
                                    adapter.setUpLoadPosition(-1);
                                }
                                if (adapter != null && adapter.getLocalVideoMorePopWindow() != null && adapter.getLocalVideoMorePopWindow().isShowing()) {
                                    adapter.getLocalVideoMorePopWindow().dismiss();
                                }
                            }
                        });
                    }
                    break;
                case "login":
                    if (!VipManager.getInstance().isLevel3()) {//无权限
                        // Non-level-3 users get the upgrade dialog; its second click listener
                        // opens the recharge screen and the first does nothing.
                        DialogManager.showNormalDialog(AppManager.getInstance().getMainActivity(), "开通会员尊享上传云端", "由于云端维护费用较高，功能仅SVIP使用，立即开通即可享服务", "开通会员", "再想想", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityManager.startRechargeActivityByUpload(getActivity());
                            }
                        }, null);
                    } else {//有权限
                        // Level-3 users get the more popup, opened only if it is not already
                        // showing.
                        if (adapter != null && adapter.getLocalVideoMorePopWindow() != null && !adapter.getLocalVideoMorePopWindow().isShowing()) {
                            adapter.getLocalVideoMorePopWindow().showPopupWindow();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 分享和导出视频验证vip
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage event) {
        // Type 2 starts the export check and type 10 the share check; other types are ignored.
        switch (event.getType()) {
            case 2:
                mCheckoutPath = event.getVideoPath();

                if (PreferencesHepler.getInstance().isLogin()) {
                    // Logged-out users get the tip dialog instead and no check is requested.
                    DataManager.checkPraiseSVip(PreferencesHepler.getInstance().getMember_id());
                } else {
                    new ExprotVip3TipNewDialog(getCurrentActivity()).show();
                }
                break;
            case 10:
                if (!PreferencesHepler.getInstance().isLogin()) {
                    // Logged-out users go to login; the record and holder are not stored in that
                    // case.
                    ActivityManager.startLoginPhoneActivity(getCurrentActivity(), true);
                } else {
                    mShareRecord = event.getRecord();
                    mShareHolder = event.getHolder();
                    DataManager.checkLocalShareCount(PreferencesHepler.getInstance().getMember_id());
                }
                break;
        }

    }
    /**
     * 0 means a delayed retry in handleCompletedType is still allowed; 1 means one is pending.
     */
    private int mErrorCount = 0;

    /**
     * 赞赏开通及状态查询
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PraiseEntity event) {
        // A failed or empty answer turns the praise switch off (0) and clears the detail.
        if (event != null && event.isResult() && event.getData() != null) {
            PreferencesHepler.getInstance().setIsPraiseOpen(event.getData().getEntry_open()); //赞赏开关
            PreferencesHepler.getInstance().setPraiseTip(event.getData().getTip());          //赞赏tip
            PreferencesHepler.getInstance().setPraiseUrl(event.getData().getTutorial());
            PraiseDetail praiseDetail = event.getData().getDetail();
            // The detail is kept only when its status is non-zero.
            if (praiseDetail != null && praiseDetail.getStatus() != 0) {
                PreferencesHepler.getInstance().setPraiseDetail(praiseDetail);
            } else {
                PreferencesHepler.getInstance().setPraiseDetail(null);
            }
        } else {
            PreferencesHepler.getInstance().setIsPraiseOpen(0);
            PreferencesHepler.getInstance().setPraiseDetail(null);
        }

        // Runs for every PraiseEntity delivered and uses whatever path was last stored in
        // mCheckoutPath.
        String duration = VideoDuration.getDuration(mCheckoutPath);
        long durTime = 0;
        // Empty or non-numeric durations stay 0 and go straight to the export dialog.
        if (!TextUtils.isEmpty(duration) && TextUtil.isNumeric(duration)) {
            durTime = Long.parseLong(duration);
        }
        Log.e("lzr", "时长：" + durTime);
        // E.g. "45000" is under 60 000 and triggers the export permission check; "90000" opens the
        // dialog with an empty tip and false.
        if (durTime < one_min && durTime != 0) {
            DataManager.checkVideoExportPermission(PreferencesHepler.getInstance().getMember_id());
        } else {
            ExprotFileDialog.start2(mCheckoutPath, "", false);
        }
    }

    /**
     * 导出视频权限校验结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ExportEntity event) {
        // A null event gives false and an empty tip.
        boolean isOpen = false;
        String tip = "";
        if (event != null) {
            isOpen = event.isResult();
            tip = event.getMsg();
        }
        // E.g. praise switch 1, result false, message "x": the dialog opens with an empty tip and
        // false.
        if (PreferencesHepler.getInstance().getIsPraiseOpen() == 1 && !isOpen) {//赞赏功能
            tip = "";
        }

        ExprotFileDialog.start2(mCheckoutPath, tip, isOpen);
    }

    /**
     * 分享
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CheckShareEntity event) {
        // A positive answer shares the stored record only if adapter, record and holder are all
        // present; otherwise the share VIP dialog appears.
        if (event.isResult()) {
            if (adapter != null && mShareRecord != null && mShareHolder != null)
                adapter.shareVideo(mShareRecord, mShareHolder);
        } else {
            DialogManager.showShareVipDialog(getCurrentActivity());
        }
    }
    /**
     * 导入选中的视频
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ImportEventMessage importEventMessage) {
        List<VideoCaptureEntity> datas = importEventMessage.getDatas();
        // Null or empty lists are ignored and myImportData keeps its old contents; otherwise it is
        // replaced and imported.
        if (datas != null && datas.size() > 0) {
            myImportData.clear();
            myImportData.addAll(datas);
            importVideos();
        }
    }
}
