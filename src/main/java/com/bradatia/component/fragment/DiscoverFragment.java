/*
 * Builds the discover tab with the user card, VIP card, feature entries, partner list and ad
 * slots, showing or hiding each part from the initialization settings saved in PreferencesHepler.
 * initView looks up and sizes the views and sends every click to the one onClick switch. It then
 * runs initCheck for the feature switches and checkUI for the login and VIP state. loadData fires
 * DataManager requests whose results come back as event-bus messages on the main thread, and each
 * handler refreshes one part of the screen. The login flag, stored profile and VipManager are read
 * again on every refresh, never cached here.
 */
package com.bradatia.component.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.briretra.advert.NativeAdManager;
import com.briretra.baselibrary.utils.ScreenUtils;
import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.advertisement.AdManager;
import com.bradatia.component.manager.advertisement.AdvertisementManager;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.entity.Ad;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.event.LogoutEvent;
import com.bradatia.data.model.event.UserInfomationEvent;
import com.bradatia.data.model.response.GetNewVIPRechargeInfo;
import com.bradatia.data.model.response.InitializeLpdsEntity;
import com.bradatia.data.model.response.MessageHintMessageEntity;
import com.bradatia.data.model.response.PartnerEntity;
import com.bradatia.data.model.response.PlayerDynamicDotEntity;
import com.bradatia.data.model.response.SweepStakeEntity;
import com.bradatia.data.model.response.UserProfilePersonalInformationEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.adapter.CommonAdapter;
import com.bradatia.framework.adapter.ViewHolder;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.framework.image.MD5Util;
import com.bradatia.utils.OverscrollDecorHelper;
import com.bradatia.utils.ScreenUtil;
import com.bradatia.utils.TimeHelper;
import com.bradatia.utils.UmengAnalyticsHelper;
import com.bradatia.utils.UmengAnalyticsHelper2;
import com.bradatia.views.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现
 */
public class DiscoverFragment extends TBaseFragment implements View.OnClickListener{

    /**
     * Receives the horizontal overscroll effect set up in loadData.
     */
    private LinearLayout root;
    private RelativeLayout player_square;
    private RelativeLayout activity;
    private RelativeLayout download;
    private RelativeLayout game;
    private RelativeLayout shop;
    private RelativeLayout videoapplication;
    private RelativeLayout jifen_shop;
    /**
     * Row filled from the first ad of the ad_27 list by ad27; its click is handled by the
     * discover_htmlgame case in onClick.
     */
    private View htmlGameView;
    private TextView discover_htmlgame_tv;
    private ImageView click_play_left;
    private RelativeLayout lucky_draw;
    /**
     * Sign-center row; initCheck fills id_coin_tv and id_user_coin_tv with its title and slogan.
     */
    private View discover_coin_shop;
    /**
     * Row filled from the first ad of the ad_25 list by ad25, hidden whenever ad25 returns early.
     */
    private View discover_fm_ad_item_layout;
    private ImageView ad_item_left_iv;
    private TextView ad_item_left_tv;

    /**
     * Unread-message badge, driven by the MessageHintMessageEntity handler.
     */
    private View id_message_count_layout;
    private View id_choose_message_layout;

    private CircleImageView id_person_icon_iv;
    private ImageView id_person_icon_iv_1;
    private TextView id_person_name_tv;
    private TextView id_message_count_tv;
    private TextView id_fans_count_tv;
    private TextView id_cloud_video_count_tv;
    private TextView id_like_count_tv;
    private TextView id_coin_tv;
    private TextView discover_copy;



    /**
     * Card whose background, button style and inner layout switch between the VIP and non-VIP
     * looks in checkVipShow.
     */
    private View id_vip_layout;

    /*新VIP会员*/
    private View rl_vip_state_none,rl_vip_state_normal;

    /**
     * Sized and scaled in initView; nothing else in this class changes it.
     */
    private TextView mYuyinTimeTv;
    private TextView tv_vip_right,tv_no_vip_tips1,tv_no_vip_tips2,tv_normal_vip_tips1,tv_normal_vip_tips2;

    private ImageView iv_no_vip,iv_vip_state_normal;



    private TextView id_user_coin_tv;
    private ImageView id_vip_gift;
    /**
     * Invite-code entry whose visibility checkInvite sets.
     */
    private RelativeLayout enter_invite_code;
    /*抽奖*/
    private SweepStakeEntity sweepStakeEntity;
    private FrameLayout mAdContainer;
    /**
     * Null until the first loadAd call; the null check there makes later calls reuse it, and
     * onDestroy releases it.
     */
    private NativeAdManager mNativeAdManager;
    /**
     * Shows the partner entries bound by setInitBusiness.
     */
    private ListView id_discover_lv;
    /**
     * Dot on the player-square entry, set by the PlayerDynamicDotEntity handler and cleared when
     * that entry is clicked.
     */
    private LinearLayout red_point;
    /**
     * The two cards initCheck hides after layout when they measure under 48dp.
     */
    private CardView mFirstLayout;
    private CardView mSecondLayout;
    //客服专线使用
    private Dialog dialog;

    @Override
    protected int getCreateView() {
        return R.layout.fragment_discover;
    }

    /**
     * Looks up the views, registers this fragment as the click listener, scales sizes to the
     * screen, then applies feature switches and login state.
     */
    @Override
    public void initView(View view) {
        root = view.findViewById(R.id.root);
        download = view.findViewById(R.id.discover_download);
        game = view.findViewById(R.id.discover_game);
        htmlGameView = view.findViewById(R.id.discover_htmlgame);
        discover_htmlgame_tv = (TextView) view.findViewById(R.id.discover_htmlgame_tv);
        click_play_left = (ImageView) view.findViewById(R.id.click_play_left);
        activity = view.findViewById(R.id.discover_activity);
        shop = view.findViewById(R.id.discover_shop);
        videoapplication = view.findViewById(R.id.discover_videoapplication);
        jifen_shop = view.findViewById(R.id.discover_jifen_shop);
        discover_coin_shop = view.findViewById(R.id.discover_coin_shop);
        lucky_draw = view.findViewById(R.id.discover_lucky_draw);
        player_square = view.findViewById(R.id.discover_player_square);
        red_point = view.findViewById(R.id.discover_player_red_point);
        discover_fm_ad_item_layout = view.findViewById(R.id.discover_fm_ad_item_layout);
        ad_item_left_iv = (ImageView) view.findViewById(R.id.ad_item_left_iv);
        ad_item_left_tv = (TextView) view.findViewById(R.id.ad_item_left_tv);
        id_choose_message_layout = view.findViewById(R.id.id_choose_message_layout);
        id_person_icon_iv = (CircleImageView) view.findViewById(R.id.id_person_icon_iv);
        id_person_icon_iv_1 = (ImageView) view.findViewById(R.id.id_person_icon_iv_1);
        id_person_name_tv = (TextView) view.findViewById(R.id.id_person_name_tv);
        id_message_count_tv = (TextView) view.findViewById(R.id.id_message_count_tv);
        id_fans_count_tv = (TextView) view.findViewById(R.id.id_fans_count_tv);
        id_cloud_video_count_tv = (TextView) view.findViewById(R.id.id_cloud_video_count_tv);
        id_like_count_tv = (TextView) view.findViewById(R.id.id_like_count_tv);
        id_coin_tv = (TextView) view.findViewById(R.id.id_coin_tv);


        id_vip_layout = view.findViewById(R.id.id_vip_layout);
        rl_vip_state_none = view.findViewById(R.id.rl_vip_state_none);
        rl_vip_state_normal = view.findViewById(R.id.rl_vip_state_normal);


        mYuyinTimeTv =  view.findViewById(R.id.tv_yuyin_time);
        tv_vip_right = view.findViewById(R.id.tv_vip_right);
        tv_no_vip_tips1 = view.findViewById(R.id.tv_no_vip_tips1);
        tv_no_vip_tips2 = view.findViewById(R.id.tv_no_vip_tips2);
        tv_normal_vip_tips1 = view.findViewById(R.id.tv_normal_vip_tips1);
        tv_normal_vip_tips2 = view.findViewById(R.id.tv_normal_vip_tips2);

        iv_no_vip = view.findViewById(R.id.iv_no_vip);
        iv_vip_state_normal = view.findViewById(R.id.iv_vip_state_normal);


        id_message_count_layout = view.findViewById(R.id.id_message_count_layout);
        id_user_coin_tv = (TextView) view.findViewById(R.id.id_user_coin_tv);
        id_vip_gift = view.findViewById(R.id.id_vip_gift);
        enter_invite_code = view.findViewById(R.id.enter_invite_code);
        id_discover_lv = view.findViewById(R.id.id_discover_lv);

        discover_copy = view.findViewById(R.id.discover_copy);

        mFirstLayout = view.findViewById(R.id.discover_first_layout);
        mSecondLayout = view.findViewById(R.id.discover_second_layout);
        //广告
        mAdContainer = view.findViewById(R.id.mine_ad_container);
        //点击事件
        download.setOnClickListener(this);
        videoapplication.setOnClickListener(this);
        shop.setOnClickListener(this);
        activity.setOnClickListener(this);
        game.setOnClickListener(this);
        jifen_shop.setOnClickListener(this);
        discover_coin_shop.setOnClickListener(this);
        lucky_draw.setOnClickListener(this);
        player_square.setOnClickListener(this);
        id_choose_message_layout.setOnClickListener(this);
        htmlGameView.setOnClickListener(this);
        id_vip_layout.setOnClickListener(this);
        id_vip_gift.setOnClickListener(this);
        enter_invite_code.setOnClickListener(this);
        discover_copy.setOnClickListener(this);
        view.findViewById(R.id.add_qqgroup).setOnClickListener(this);

        view.findViewById(R.id.ab_service).setOnClickListener(this);
        view.findViewById(R.id.ab_right_settings).setOnClickListener(this);
        view.findViewById(R.id.id_perseron_layout).setOnClickListener(this);
        view.findViewById(R.id.id_cloud_video_layout).setOnClickListener(this);

        view.findViewById(R.id.discover_custom_service).setOnClickListener(this);

        view.findViewById(R.id.id_fans_layout).setOnClickListener(this);
        view.findViewById(R.id.id_like_layout).setOnClickListener(this);


        // Called only after every view field is assigned and every listener is set.
        super.initView(view);

        // Sizes are design values passed through ScreenUtils.getScaleValue, and text sizes use
        // COMPLEX_UNIT_PX, so text scales by the same factor as the layout; here the card height
        // is 90 * 2 = 180 design units.
        id_vip_layout.getLayoutParams().height = ScreenUtils.getScaleValue(90 * 2);

        tv_vip_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(22));
        //开通
        tv_vip_right.getLayoutParams().width = ScreenUtils.getScaleValue(140);
        tv_vip_right.getLayoutParams().height = ScreenUtils.getScaleValue(56);

        iv_no_vip.getLayoutParams().width = ScreenUtils.getScaleValue(176);
        iv_no_vip.getLayoutParams().height = ScreenUtils.getScaleValue(60);
        //vip信息
        tv_no_vip_tips1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(28));
        tv_no_vip_tips2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(22));

        //开通vip信息
        tv_normal_vip_tips1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(26));
        tv_normal_vip_tips2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(22));
        mYuyinTimeTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(20));
        tv_normal_vip_tips1.getLayoutParams().height = ScreenUtils.getScaleValue(46);
        iv_vip_state_normal.getLayoutParams().width = ScreenUtils.getScaleValue(280);
        iv_vip_state_normal.getLayoutParams().height = ScreenUtils.getScaleValue(46);


        // 760/2 is integer division, giving 380 design units.
        mYuyinTimeTv.getLayoutParams().width = ScreenUtils.getScaleValue(760/2);
        mYuyinTimeTv.getLayoutParams().height = ScreenUtils.getScaleValue(40);
        // The chain has no null checks, so a missing settings, data or group level throws out of
        // initView before initCheck and checkUI run.
        String qq_number = PreferencesHepler.getInstance().getInitializationSetting().getData().getQq().getQq_number();
        // R.string.group is a format string, and the group number is put into it with
        // String.format.
        String groupNumber = String.format(AppManager.getInstance().getMainActivity().getString(R.string.group), qq_number);
        TextView copy_text = (TextView)view.findViewById(R.id.discover_copy_text_group);
        copy_text.setText(groupNumber);

        // Both calls run again later: initCheck when new settings arrive, checkUI on profile or
        // logout events.
        initCheck();
        //状态刷新
        checkUI();

    }

    /**
     * Applies the feature switches from the saved settings, where a value of 1 means show. It runs
     * from initView and again on each InitializeLpdsEntity event, so every branch sets visibility
     * both ways. The lucky draw, download, player square and video entries are hidden whatever the
     * settings say.
     */
    private void initCheck(){
        //功能开关
        final InitializeLpdsEntity initializationSetting = PreferencesHepler.getInstance().getInitializationSetting();



        //签到
        if(initializationSetting.getData().getDiscover().getSign_center()!=null && initializationSetting.getData().getDiscover().getSign_center().status == 1){
            id_coin_tv.setText(initializationSetting.getData().getDiscover().getSign_center().title);
            id_user_coin_tv.setText(initializationSetting.getData().getDiscover().getSign_center().slogan);
            discover_coin_shop.setVisibility(View.VISIBLE);
        }else {
            discover_coin_shop.setVisibility(View.GONE);
        }
        //抽奖
        lucky_draw.setVisibility(View.GONE);
        //积分兑换
        RelativeLayout jifen_shop_ = jifen_shop;

        // Only the value 1 shows the point-exchange entry; 0 or any other value hides it.
        int embo_gift = initializationSetting.getData().getDiscover().getPoint_exchange();
        if((1 == embo_gift)){
            jifen_shop_.setVisibility(View.VISIBLE);
        }else{
            jifen_shop_.setVisibility(View.GONE);
        }
        //下载
        download.setVisibility(View.GONE);
        //赛事
        if(initializationSetting.getData().getDiscover().getActivity() ==1 && !UmengAnalyticsHelper.getChannel2("huawei")){
            activity.setVisibility(View.VISIBLE);
        }else {
            activity.setVisibility(View.GONE);
        }
        //游戏
        if(initializationSetting.getData().getDiscover().getGame()==1 && !UmengAnalyticsHelper.getChannel2("huawei")){
            game.setVisibility(View.VISIBLE);
        }else {
            game.setVisibility(View.GONE);
        }
        //积分商城PointMall
        if(initializationSetting.getData().getDiscover().getIntegralShop() ==1 && !UmengAnalyticsHelper.getChannel2("huawei")){
            shop.setVisibility(View.VISIBLE);
        }else {
            shop.setVisibility(View.GONE);
        }
        //玩家广场
        player_square.setVisibility(View.GONE);
        //视频应用
        videoapplication.setVisibility(View.GONE);
        //发现广告位
        ad25();
        //小游戏动态广告位
        if(initializationSetting.getData().getDiscover().getClick_play() == 1){
            ad27();
        }else{
            htmlGameView.setVisibility(View.GONE);
        }
        //需要放在功能开关fetch之后,设置合作业务显示
        setInitBusiness();

        //调整UI：高度不足48dp的布局隐藏
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A card whose entries above were all set to GONE can measure under this
                // threshold; it is then hidden so an empty card doesn't show, and shown again when
                // it is tall enough.
                int threshold = ScreenUtil.dp2px(48);
                if(mFirstLayout!=null){
                    int height = mFirstLayout.getHeight();
                    if(height<threshold){
                        mFirstLayout.setVisibility(View.GONE);
                    }else{
                        mFirstLayout.setVisibility(View.VISIBLE);
                    }
                    Log.e("lzr","第一个布局高度："+height+",dp48="+threshold);
                }
                if(mSecondLayout!=null){
                    int height = mSecondLayout.getHeight();
                    if(height<threshold){
                        mSecondLayout.setVisibility(View.GONE);
                    }else{
                        mSecondLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    /**
     * Fills the partner list from the saved settings. When the filtered list is empty or null, the
     * adapter is cleared so no earlier entries stay shown.
     */
    private void setInitBusiness() {
        final List<PartnerEntity> discover_new = PreferencesHepler.getInstance().getInitializationSetting().getData().getDiscover_new();
        //过滤掉不显示的内容
        fliterDiscoverPartnerEntitys(discover_new);
        try{
            if(discover_new!=null && discover_new.size()>0){
                // Each row shows the title and icon; a click logs two analytics events keyed by
                // the title, then hands the entry to AdvertisementManager.handlerParnerLogic.
                id_discover_lv.setAdapter(new CommonAdapter<PartnerEntity>(getActivity(), discover_new, R.layout.adapter_discover) {
                    @Override
                    public void convert(ViewHolder holder, final PartnerEntity item, int position) {
                        holder.getConvertView().setVisibility(View.VISIBLE);
                        holder.setText(R.id.discover_one_tv, item.getTitle());
                        ImageHelper.displayImage(getActivity(), item.getIcon(), (ImageView) holder.getView(R.id.click_one_left));
                        holder.getView(R.id.discover_one).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击统计，按照K-V统计
                                UmengAnalyticsHelper2.onEvent("faxian", item.getTitle());
                                //发现页面统计
                                UmengAnalyticsHelper3.onEvent("101_discovery","entry_name","点击 " + item.getTitle());
                                AdvertisementManager.handlerParnerLogic(v.getContext(), item);

                            }
                        });
                    }
                });
            }else{
                id_discover_lv.setAdapter(null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Removes from the given list, in place, every entry whose status is not the string "1",
     * including a null status. It loops over a copy so removing does not break the iteration; each
     * duplicate is met once in the copy, so all of them go. A null list is left alone.
     */
    private void fliterDiscoverPartnerEntitys(List<PartnerEntity> discover_new){
        if(discover_new == null){
            return;
        }
        ArrayList<PartnerEntity> localList = new ArrayList(discover_new);
        for(PartnerEntity entiy:localList){
            if("1".equals(entiy.getStatus())){
                continue;
            }else{
                discover_new.remove(entiy);
            }
        }

    }


    private void ad27(){
        // Hidden first so that every path without an ad leaves the row hidden.
        htmlGameView.setVisibility(View.GONE);

        List<Ad> ad_27 = PreferencesHepler.getInstance().getAd_27();
        if(ad_27 == null || ad_27.size() <= 0){
            htmlGameView.setVisibility(View.GONE);
            return;
        }
        // Only the first ad of the list is used; no click listener is set here.
        final Ad ad = ad_27.get(0);
        ImageHelper.displayImage2(getActivity(), ad.getServer_pic_a(),click_play_left);
        discover_htmlgame_tv.setText(ad.getAd_title());
        htmlGameView.setVisibility(View.VISIBLE);

    }


    private void ad25(){
        // Hidden first so that each early return below leaves the row hidden; ad25 is called again
        // on UserInfomationEvent, so a change in VIP level takes effect.
        discover_fm_ad_item_layout.setVisibility(View.GONE);
        //发现页广告开关
        boolean embo_gift = PreferencesHepler.getInstance().getInitializationSetting().getData().getAdvertisement().getPrivate_found_adver() == 1;
        if(!embo_gift){
            return;
        }
        //三级会员不显示广告
        if(VipManager.getInstance().isLevel3()){
            return;
        }

        List<Ad> ad_25 = PreferencesHepler.getInstance().getAd_25();
        if(ad_25 == null || ad_25.size() <= 0){
            return;
        }

        final Ad ad = ad_25.get(0);
        ImageHelper.displayImage2(getActivity(), ad.getServer_pic_a(),ad_item_left_iv);
        ad_item_left_tv.setText(ad.getAd_title());
        discover_fm_ad_item_layout.setVisibility(View.VISIBLE);
        // The click sends the chosen ad, captured from this call, to
        // AdvertisementManager.handlerAdlogic.
        discover_fm_ad_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertisementManager.handlerAdlogic(v.getContext(), ad);
            }
        });
    }


    @Override
    public void loadData(View view) {
        super.loadData(view);

        //滑动弹性
        OverscrollDecorHelper.viewHorizontal(root);

        //刮刮乐
        DataManager.getSweepStake();
        //会员
        DataManager.getVIPRechargeInfo2();
        //未读消息
        DataManager.messageHintMessage(getMember_id(), PreferencesHepler.getInstance().getLastTime());
        //获取积分
        if(PreferencesHepler.getInstance().isLogin()){
            DataManager.getUserPoint(getMember_id());
        }
        //新vip
        DataManager.getNewVIPRechargeInfo();

        //广告
        loadAd();
    }

    /**
     * Opens the recharge screen; a debug build passes 2 as the second argument instead of 1, and
     * the other arguments are the same.
     */
    private void checkVipLevel(){
        if (GodDebug.isDebug()) {
            ActivityManager.startRechargeActivity(getActivity(), 2, "pos", 2);
        } else {
            ActivityManager.startRechargeActivity(getActivity(), 1, "pos", 2);
        }
    }

    /**
     * Creates the native ad only once per fragment instance; AdManager places it in mAdContainer.
     */
    private void loadAd() {
        if (mNativeAdManager == null) {
            mNativeAdManager = AdManager.getInstance().loadMineNativeAd(getActivity(), getChildFragmentManager(), mAdContainer);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.discover_coin_shop:
                UmengAnalyticsHelper3.onEvent("101_jifen_coin","jifen_name","我的-积分兑换点击一次+1");
                ActivityManager.startGetIntegralActivity(getActivity());
                break;
            case R.id.id_like_layout:
                if (PreferencesHepler.getInstance().isLogin()) {
                    DialogManager.showMessageGoDialog(getActivity(), getString(R.string.messagego_content));
                } else {
                    ActivityManager.startLoginPhoneActivity(getActivity(), false);
                }
                break;
            case R.id.id_cloud_video_layout:
                if (PreferencesHepler.getInstance().isLogin()) {
                    ActivityManager.startMyPersonalCenterActivity(getActivity());
                } else {
                    ActivityManager.startLoginPhoneActivity(getActivity(), false);
                }
                break;
            //消息
            case R.id.id_choose_message_layout:
                if(PreferencesHepler.getInstance().isLogin()){
                    ActivityManager.startMyMessageActivity(getActivity());
                }else{
                    ActivityManager.startLoginPhoneActivity(getActivity(), false);
                }
                break;
            //客服专线
            case R.id.ab_service:
                UmengAnalyticsHelper3.onEvent("101_discovery","entry_name","在客户服务页面，点击人工客服一次+1");
                // The service dialog is built on the first click and kept in the field, so later
                // clicks only show it again.
                if(dialog==null){
                    dialog = DialogManager.showServiceDialog(getActivity());
                }else{
                    dialog.show();
                }
                break;
            //设置
            case R.id.ab_right_settings:
                ActivityManager.startSettingsActivity(getActivity());
                break;

            //vip
            case R.id.id_vip_layout:
                //显示升级vip
                checkVipLevel();
                break;
            //个人
            case R.id.id_perseron_layout:
                if(PreferencesHepler.getInstance().isLogin()){
                    ActivityManager.startPersonalActivity(getActivity());
                }else{
                    ActivityManager.startLoginPhoneActivity(getActivity(), false);
                }
                break;
            //下载
            case R.id.discover_download:
                UmengAnalyticsHelper2.onEvent("faxian","让视频更好玩");
                ActivityManager.startFmnDownloadActivity(getActivity());
                break;
            //商城
            case R.id.discover_shop:
                //点击统计，按照K-V统计
                UmengAnalyticsHelper2.onEvent("faxian","福利商城");
                //发现页面统计
                UmengAnalyticsHelper3.onEvent("101_discovery","entry_name","在发现页面，点击福利商城一次+1");
                ActivityManager.startShopping(getActivity());
                break;
            //赛事
            case R.id.discover_activity:
                //点击统计，按照K-V统计
                UmengAnalyticsHelper2.onEvent("faxian","赛事陪练入口");
                ActivityManager.startActivityActivity(getActivity(), "http://m.app.example/event.html");
                break;
            case R.id.discover_game:
                //点击统计，按照K-V统计
                UmengAnalyticsHelper2.onEvent("faxian","游戏");
                //发现页面统计
                UmengAnalyticsHelper3.onEvent("101_discovery","entry_name","在发现页面，点击游戏一次+1");
                //游戏
                ActivityManager.startActivityActivity(getActivity(), "http://mg.app.example/");
                break;
            case R.id.discover_jifen_shop:
                //点击统计，按照K-V统计
                UmengAnalyticsHelper2.onEvent("faxian","积分商城");
                //发现页面统计
                UmengAnalyticsHelper3.onEvent("101_discovery","entry_name","在发现页面，点击积分商城一次+1");
                ActivityManager.startJiFenShopActivity(getActivity());
                break;
            case R.id.discover_lucky_draw:
                //点击统计，按照K-V统计
                UmengAnalyticsHelper2.onEvent("faxian","抽奖");
                // Does nothing when no sweepstake data is held.
                if(sweepStakeEntity != null){
                    ActivityManager.startLuckyDrawActivity(getActivity(), "lucky_draw_url", sweepStakeEntity.getUrl());
                }
                break;

            case R.id.discover_custom_service://自定义个人中心客服条目
                //点击统计，按照K-V统计
                UmengAnalyticsHelper2.onEvent("faxian","联系我们");
                ActivityManager.startCustomServiceActivity(getActivity());
                break;
            case R.id.discover_player_square:
                //点击统计，按照K-V统计
                UmengAnalyticsHelper2.onEvent("faxian","玩家广场");
                // The dot is cleared before the player square opens; it comes back only on a later
                // PlayerDynamicDotEntity event with new content.
                red_point.setVisibility(View.GONE);
                ActivityManager.startPlayerSquareActivity(getActivity());
                break;
            //合作业务
            case R.id.discover_htmlgame:
                //点击统计，按照K-V统计
                UmengAnalyticsHelper2.onEvent("faxian","合作业务");
                if(!PreferencesHepler.getInstance().isLogin()){
                    ToastHelper.s("请先登录！");
                    ActivityManager.startLoginPhoneActivity(getActivity(),true);
                }else{
                    //点击统计signString
                    Member informationEntity = PreferencesHepler.getInstance().getUserProfilePersonalInformation();
                    DataManager.adSignString(informationEntity.getHorizonId(),"grab");
                }
                break;
            case R.id.id_vip_gift:
                //VIP礼包
                ActivityManager.getGetInternalSoundGiftActivity(getActivity());
                break;
            case R.id.enter_invite_code:
                if (PreferencesHepler.getInstance().isLogin()) {
                    ActivityManager.goEnterInvitationCodeActivity(getActivity());
                } else {
                    ActivityManager.startLoginPhoneActivity(getActivity(), false);
                }
                break;
            case R.id.discover_copy:
                // Copies the raw group number, not the formatted text shown in
                // discover_copy_text_group.
                String qq_number_copy = PreferencesHepler.getInstance().getInitializationSetting().getData().getQq().getQq_number();
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(qq_number_copy);
                ToastHelper.s(R.string.copy_ok2);
                break;
            case R.id.add_qqgroup:
                // The dialog's confirm callback builds a deep link with the group key from the
                // settings appended after the encoded prefix.
                DialogManager.showAboutQQDialog(AppManager.getInstance().getMainActivity(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String qq_key = PreferencesHepler.getInstance().getInitializationSetting().getData().getQq().getQq_key();
                        Intent intent = new Intent();
                        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qq_key));
                        try {
                            // If no app handles the link, startActivity throws; the catch shows a
                            // toast and does not clear the interstitial flag, which is cleared
                            // only after a successful start.
                            startActivity(intent);
                            PreferencesHepler.getInstance().setNeedLoadInterstitialAd(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.s(R.string.about_qq_open_failed);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 小游戏地址拼接规则
     */

    private String createHtmlGameUrl() {
        // A logged-out user gets a fixed address that carries only the channel id 14 and no
        // signature.
        if (!PreferencesHepler.getInstance().isLogin()) {
            return "http://gc.partner.example/m2/channel.html?chanId=14";
        }

        Map map = new HashMap();
        map.put("chanId", 14);
        map.put("userId", PreferencesHepler.getInstance().getUserProfilePersonalInformation().getHorizonId());
        map.put("userName", PreferencesHepler.getInstance().getUserProfilePersonalInformation().getName());
        // Sex 0 maps to 2, 1 maps to 1, and any other value maps to 0.
        switch (PreferencesHepler.getInstance().getUserProfilePersonalInformation().getSex()) {
            case 0:
                map.put("userSex", 2);
                break;
            case 1:
                map.put("userSex", 1);
                break;
            default:
                map.put("userSex", 0);
                break;
        }

        // If encoding fails, userImg is never put, so it is left out of both the signature and the
        // query.
        try {
            map.put("userImg", URLEncoder.encode(PreferencesHepler.getInstance().getUserProfilePersonalInformation().getAvatar(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("targetType", 1);
        map.put("gameId", 0);
        map.put("time", System.currentTimeMillis());

        String sign = "";
        // Keys sort by String.compareTo, which gives chanId, gameId, targetType, time, userId,
        // userImg, userName, userSex.
        List<String> keyList = new ArrayList<>(map.keySet());
        Collections.sort(keyList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        // The signature input is each key=value joined with no separator in sorted order, e.g.
        // "chanId=14gameId=0targetType=1time=...", then a fixed suffix, and MD5Util.convert turns
        // the whole string into the digest.
        for (String key : keyList) {
            if (map.get(key) == null) {
                continue;
            }
            sign += (key + "=" + map.get(key));
        }
        sign += "SIGN_SECRET_PLACEHOLDER";
        sign = MD5Util.convert(sign);

        // The query puts sign first, then &key=value in the same sorted order; null values are
        // skipped in both loops, so the signed fields match the sent ones. Only the avatar is
        // URL-encoded.
        String list = "http://gc.partner.example/api/outUser/login?sign=" + sign;
        for (String key : keyList) {
            if (map.get(key) == null) {
                continue;
            }
            list += ("&" + key + "=" + map.get(key));
        }
        Log.i(tag, "createHtmlGameUrl: " + list);
        return list;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PlayerDynamicDotEntity entity) {
        // Failed replies leave the dot as it is; a successful reply sets it from getHasNew.
        if(entity!=null && entity.isResult()){
            boolean isShowPoint = entity.getData().getHasNew();
            if(isShowPoint){
                red_point.setVisibility(View.VISIBLE);
            }else{
                red_point.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessege(InitializeLpdsEntity initializeLpdsEntity) {
        // Reruns the feature switches when new settings arrive; an exception there is only
        // printed, so views already set keep their state.
        try {
            initCheck();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GetNewVIPRechargeInfo event) {
        if(event.isResult()){
            // The VIP count is the sum of the sizes of all inner NVIP lists; lists of 3 and 2
            // items give 5, shown between the zunxiang and tequan strings.
            int vip=0;

            //普通vip
            List<List<GetNewVIPRechargeInfo.VIPBean>> recharges = event.getVipAllInfo().getNVIP();
            for(List<GetNewVIPRechargeInfo.VIPBean> recharges2:recharges){
                vip+=recharges2.size();
            }

            String tip =getString(R.string.zunxiang)+vip+getString(R.string.tequan);
            tv_no_vip_tips2.setText(tip);


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SweepStakeEntity event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserInfomationEvent event) {
        //单广告
        ad25();
        //状态刷新
        checkUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LogoutEvent event) {
        //状态刷新
        checkUI();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageHintMessageEntity event) {
        // Skipped when the request failed or the user is logged out; checkUI hides the whole
        // message entry for a logged-out user.
        if(event.isResult() && PreferencesHepler.getInstance().isLogin()){
            //未读消息
            if((event.getData() != null) && (event.getData().getCount_all() > 0)){
                id_message_count_layout.setVisibility(View.VISIBLE);
                String count = "";
                // Counts over 99 show "99", so 150 displays as 99; no data or a count of 0 hides
                // the badge.
                if(event.getData().getCount_all() > 99){
                    count = "99";
                }else{
                    count = event.getData().getCount_all() + "";
                }
                id_message_count_tv.setText(count);
            }else{
                id_message_count_layout.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserProfilePersonalInformationEntity event) {
        if(event.isResult()){
            try{

                // The VIP card is refreshed first; the ad container is then hidden for VIP users,
                // and is never shown again here.
                checkVipShow();

                //隐藏广告
                if(VipManager.getInstance().isVip()){
                    if(mAdContainer.getVisibility()== View.VISIBLE){
                        mAdContainer.setVisibility(View.GONE);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the user card from the login flag and stored profile, then refreshes the gift, VIP and
     * invite entries. When logged out the profile stays null, which makes checkGift hide the gift.
     */
    private void checkUI(){
        boolean isLogin = PreferencesHepler.getInstance().isLogin();

        Member userProfilePersonalInformationEntity = null;
        //用户登录
        if(isLogin){
            id_choose_message_layout.setVisibility(View.VISIBLE);
            userProfilePersonalInformationEntity = PreferencesHepler.getInstance().getUserProfilePersonalInformation();

            //头像信息
            id_person_icon_iv_1.setVisibility(View.GONE);
            id_person_icon_iv.setVisibility(View.VISIBLE);
            ImageHelper.displayImage(getActivity(), userProfilePersonalInformationEntity.getAvatar(), id_person_icon_iv);

            id_person_name_tv.setText(userProfilePersonalInformationEntity.getNickname());
            // A null or empty count shows "0"; the attention count is shown in the like view.
            id_fans_count_tv.setText(userProfilePersonalInformationEntity.getFans()!=null && !userProfilePersonalInformationEntity.getFans().isEmpty()?userProfilePersonalInformationEntity.getFans():"0");
            id_like_count_tv.setText(userProfilePersonalInformationEntity.getAttention()!=null && !userProfilePersonalInformationEntity.getAttention().isEmpty()?userProfilePersonalInformationEntity.getAttention():"0");
            id_cloud_video_count_tv.setText(userProfilePersonalInformationEntity.getVideo_num()!=null && !userProfilePersonalInformationEntity.getVideo_num().isEmpty()?userProfilePersonalInformationEntity.getVideo_num():"0");
        }else{
            //用户未登录
            id_choose_message_layout.setVisibility(View.GONE);


            //头像信息
            id_person_icon_iv_1.setVisibility(View.VISIBLE);
            id_person_icon_iv.setVisibility(View.GONE);

            // Logged out, the name shows the login prompt and each count shows "-".
            id_person_name_tv.setText(getString(R.string.personal_login));
            id_fans_count_tv.setText("-");
            id_like_count_tv.setText("-");
            id_cloud_video_count_tv.setText("-");


        }
        checkGift(userProfilePersonalInformationEntity);
        checkVipShow();
        checkInvite();
    }

    /**
     * Acts only when logged in; a logged-out call leaves the entry's visibility as it was.
     */
    public void checkInvite(){
        if (PreferencesHepler.getInstance().isLogin()&&enter_invite_code!=null) {
            // The stored time is parsed with Long.parseLong, so a non-numeric value throws
            // NumberFormatException to the caller. The entry shows when TimeHelper.is7day accepts
            // it and invited is not 0.
            if (TimeHelper.is7day(Long.parseLong(PreferencesHepler.getInstance().getUserProfilePersonalInformation().getTime()))&& PreferencesHepler.getInstance().getUserProfilePersonalInformation().getInvited()!=0) {
                enter_invite_code.setVisibility(View.VISIBLE);
            } else {
                enter_invite_code.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Shows the gift icon only for a non-null profile whose hasVipGift is 1.
     */
    private void checkGift(Member userProfilePersonalInformationEntity){
        if (null != userProfilePersonalInformationEntity && userProfilePersonalInformationEntity.getHasVipGift() == 1) {
            id_vip_gift.setVisibility(View.VISIBLE);
        } else {
            id_vip_gift.setVisibility(View.GONE);
        }
    }


    public void checkVipShow(){
        // The VIP look needs all three: logged in, isVip and isValidVip; any other case falls to
        // the non-VIP look.
        if(PreferencesHepler.getInstance().isLogin() && VipManager.getInstance().isVip() && VipManager.getInstance().isValidVip()){
            id_vip_layout.setBackgroundResource(R.drawable.vip_simple_vip_bg);
            tv_vip_right.setText(R.string.recharge_pay_now2);
            tv_vip_right.setTextColor(Color.WHITE);
            tv_vip_right.setBackgroundResource(R.drawable.bg_tv_recharge);


            rl_vip_state_none.setVisibility(View.GONE);
            rl_vip_state_normal.setVisibility(View.VISIBLE);


            Member.VIPInfo vipInfo = PreferencesHepler.getInstance().getUserProfilePersonalInformation().getVipInfo();
            // Starts from the overall end time; any level-"3" detail entry replaces it, and the
            // last one in the list wins.
            String vip_time = vipInfo.getEnd_time();
            try {
                List<Member.VIPInfo> detail = vipInfo.getDetail();
                for (Member.VIPInfo vip : detail) {
                    if ("3".equals(vip.getLevel())) {
                        vip_time = vip.getEnd_time();
                    }
                }
            } catch (Exception e) {

            }

            // An empty end time leaves tv_normal_vip_tips2 with its previous text; otherwise it
            // shows the rights text, the date as yyyy-MM-dd, then the due text.
            if(!TextUtils.isEmpty(vip_time)){
                String tip =getString(R.string.member_rights)+TimeHelper.getTime(vip_time,"yyyy-MM-dd")+getString(R.string.due);
                tv_normal_vip_tips2.setText(tip);
            }


        }else{
            id_vip_layout.setBackgroundResource(R.drawable.vip_no_vip_bg);
            tv_vip_right.setText(R.string.recharge_pay_now);
            tv_vip_right.setTextColor(Color.parseColor("#2D2E32"));
            tv_vip_right.setBackgroundResource(R.drawable.bg_tv_charge);

            rl_vip_state_none.setVisibility(View.VISIBLE);
            rl_vip_state_normal.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // The native ad is released before the base fragment's destroy, and only if loadAd created
        // one.
        if (mNativeAdManager != null) {
            mNativeAdManager.destroy();
        }
        super.onDestroy();
    }
}
