/*
 * Builds explicit Intents for the app's screens, fills their extras and starts them, either from a
 * Context the caller passes or from the application Context that AppManager holds. Helpers that
 * may run without an Activity add FLAG_ACTIVITY_NEW_TASK, which Android requires when a
 * non-Activity Context starts an Activity. Helpers that take an Activity call
 * overridePendingTransition straight after startActivity so the slide animation applies to that
 * launch. Navigation to the main screen goes through a MainActivityEvent holding a first and
 * second tab, plus optional banner, ad, path or url data. Most overloads put that event as an
 * object under "event", but startMainActivityNewTask puts it as a Gson JSON string under the same
 * key, so MainActivity must accept both forms. Several entry points check login in
 * PreferencesHepler first and either show a toast or redirect to the phone-login screen, and some
 * share launches also report a task to TaskManager.
 */
package com.bradatia.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.huawei.hms.videoeditor.MediaManager;
import com.briretra.baselibrary.entity.ActionDoneEvent;
import com.bradatia.R;
import com.bradatia.component.activity.AboutActivity;
import com.bradatia.component.activity.ActivityActivity;
import com.bradatia.component.activity.AdPersonalSettingActivity;
import com.bradatia.component.activity.AppRestartActivity;
import com.bradatia.component.activity.AppStartActivity;
import com.bradatia.component.activity.ApplicationDownloadActivity;
import com.bradatia.component.activity.ArtificialServiceActivity;
import com.bradatia.component.activity.AuthorityActivity;
import com.bradatia.component.activity.BuySuccedVipActivity;
import com.bradatia.component.activity.CoinIntegralOrderActivity;
import com.bradatia.component.activity.CustomServiceActivity;
import com.bradatia.component.activity.DeleteAccountActivity;
import com.bradatia.component.activity.EditActivity;
import com.bradatia.component.activity.EnterInvitataionCodeActivity;
import com.bradatia.component.activity.FmNativeDownloadActivity;
import com.bradatia.component.activity.GetCoinIntegralActivity;
import com.bradatia.component.activity.GetInternalSoundGiftActivity;
import com.bradatia.component.activity.HelpActivity;
import com.bradatia.component.activity.HuoShuGameHistoryActivity;
import com.bradatia.component.activity.ImageShareActivity;
import com.bradatia.component.activity.ImageViewActivity;
import com.bradatia.component.activity.InviteShareActivity;
import com.bradatia.component.activity.JiFenShopActivity;
import com.bradatia.component.activity.JiFenShopProductsDetailActivity;
import com.bradatia.component.activity.LoginPhoneActivity;
import com.bradatia.component.activity.LuckyDrawActivity;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.component.activity.MessageActivity;
import com.bradatia.component.activity.MessageDetail2Activity;
import com.bradatia.component.activity.MessageDetailActivity;
import com.bradatia.component.activity.MiguVipActivity;
import com.bradatia.component.activity.MiguVipInfoActivity;
import com.bradatia.component.activity.MyBillDetailActivity;
import com.bradatia.component.activity.MyMessageActivity;
import com.bradatia.component.activity.MyPersonalCenterActivity;
import com.bradatia.component.activity.NewFunctionActivity;
import com.bradatia.component.activity.PayActivity;
import com.bradatia.component.activity.PersonalActivity;
import com.bradatia.component.activity.PersonalWalletActivity;
import com.bradatia.component.activity.PlanDownLoadActivity;
import com.bradatia.component.activity.PlayWithPlaceOrderListActivity;
import com.bradatia.component.activity.PlayerSquareActivity;
import com.bradatia.component.activity.PlayerSquareTypeActivity;
import com.bradatia.component.activity.Recharge2Activity;
import com.bradatia.component.activity.RechargeActivity;
import com.bradatia.component.activity.SearchGameActivity;
import com.bradatia.component.activity.SearchLifeActivity;
import com.bradatia.component.activity.SecurityCenterActivity;
import com.bradatia.component.activity.SelectFileActivity;
import com.bradatia.component.activity.SettingActivity;
import com.bradatia.component.activity.ShareActivity;
import com.bradatia.component.activity.ShareVideoByLocalActivity;
import com.bradatia.component.activity.ShoppingActivity;
import com.bradatia.component.activity.ShowTipActivity;
import com.bradatia.component.activity.SoundNativeDetailActivity;
import com.bradatia.component.activity.TelephonePayActivity;
import com.bradatia.component.activity.VideoApplicationActivity;
import com.bradatia.component.activity.VideoEditorActivity;
import com.bradatia.component.activity.VideoShare2Activity;
import com.bradatia.component.activity.VoicePacketPayActivity;
import com.bradatia.component.activity.WebActivity;
import com.bradatia.component.activity.WebActivityJS;
import com.bradatia.component.activity.WebActivityJS2;
import com.bradatia.component.activity.WebMiguActivity;
import com.bradatia.component.activity.WelcomeActivity;
import com.bradatia.component.activity.WelcomePermissionActivity;
import com.bradatia.component.activity.videoactivity.LikeListHorizontalActivity;
import com.bradatia.component.activity.videoactivity.LikeListVideoActivity;
import com.bradatia.component.activity.videoactivity.LikeVideoActivity;
import com.bradatia.component.activity.videoactivity.VideoActivityHorizontalActivity;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.commander.ShareType;
import com.bradatia.component.external.wangyiyun.ReadWapActivity;
import com.bradatia.component.fragment.WebPartnerFragment;
import com.bradatia.component.manager.UrlOutsideHelper;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.advertisement.itf.IAdExpression;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.TaskManager;
import com.bradatia.data.banner.BannerEntity;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.model.entity.Ad;
import com.bradatia.data.model.entity.Game;
import com.bradatia.data.model.entity.Match;
import com.bradatia.data.model.entity.WebActivityJSEntity;
import com.bradatia.data.model.intent.MainActivityEvent;
import com.bradatia.data.model.response.PlayerSquareGameEntity;
import com.bradatia.data.model.response.RecommondEntity;
import com.bradatia.data.model.response.SystemMessageEntity;
import com.bradatia.data.model.response.VIPGiftInfo;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.entity.BaseAdEntity;
import com.bradatia.utils.MediaUtil;
import com.bradatia.utils.UmengAnalyticsHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Used only through static members, so callers never create it; the one piece of mutable state is
 * the static toastView field at the end.
 */
public class ActivityManager {
    /**
     * Log tag shared by the debug and info logging in the share, search, recharge and main-screen
     * helpers.
     */
    private static final String TAG = "ActivityManager";
    /**
     * The URL, icon, title and share text in these constants form the fixed payload that
     * startShareActivity_LuPingDaShi sends to ShareActivity, because that share carries no caller
     * data.
     */
    public static final String LUPINGDASHI_URL = "http://lp.screenrecorder.example/";
    public static final String LUPINGDASHI_ICONURL = "http://apps.screenrecorder.example/Public/Uploads/Game/Flag/icon.png";
    public static final String LUPINGDASHI_TITLE = "录屏大师";
    public static final String LUPINGDASHI_CONTENT = "我刚刚发现了一个有趣的录屏软件,可以很方便地录制手机视频，推荐你也来试试";
    /**
     * Fixed body text for the cloud-video share and for startShareActivity2; neither method lets
     * the caller override it.
     */
    public static final String MYCLOUDVIDEO_CONTENT = "刚才我用《录屏大师》在手机上录制了一段精彩视频，大家快来欣赏吧";

    public static void startAppRestartActivity(Context context){
        // setFlags replaces any earlier flags with NEW_TASK alone, which lets callers pass the
        // application Context as well as an Activity.
        Intent intent = new Intent(context, AppRestartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goEnterInvitationCodeActivity(FragmentActivity activity) {
        // No flags are set, so the caller's own task hosts the screen and the FragmentActivity
        // passed in must still be running.
        Intent intent = new Intent(activity, EnterInvitataionCodeActivity.class);
        activity.startActivity(intent);
    }
    public static void startInviteShareActivity(Activity activity) {
        // NEW_TASK is added even though an Activity starts it; the bottom-in transition is applied
        // right after startActivity so it targets this launch and no later one.
        Intent intent = new Intent(activity, InviteShareActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.activity_hold);
    }

    public static void startAppActivity(Context context){
        // NEW_TASK is set because the no-argument overload below passes the application Context.
        Intent intent = new Intent(context, AppStartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void startAppActivity(){
        // Falls back to the Context held by AppManager, so it works from places that have no
        // Activity, such as background callbacks.
        Context context = AppManager.getInstance().getContext();
        startAppActivity(context);
    }

    public static void startPlayWithPlaceOrderListActivity(Context context){
        // No extras and no flags; the given Context must be able to start an Activity on its own
        // task.
        Intent intent = new Intent(context, PlayWithPlaceOrderListActivity.class);
        context.startActivity(intent);
    }
    /**
     * @param context
     * @param url   網址
     * @param enableClose
     */
    public static void startWebActivity(Context context, String url, boolean enableClose){
        // WebActivity reads the page address from "url" and the close/back behaviour from the
        // boolean under "goback".
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("goback", enableClose);
        context.startActivity(intent);
    }
    /**
     * @param context
     * @param url   網址
     * @param enableClose
     */
    public static void startWebMiguActivity(Context context, String url, int style, boolean enableClose){
        // Same extras as startWebActivity with an extra int "style" added; the meaning of style is
        // defined by WebMiguActivity.
        Intent intent = new Intent(context, WebMiguActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("style", style);
        intent.putExtra("goback", enableClose);
        context.startActivity(intent);
    }
    public static void startShowTipActivity(Context context,int action){
        // The int action is passed through unchanged under "action", and NEW_TASK allows the
        // application Context to be used.
        Intent intent = new Intent(context, ShowTipActivity.class);
        intent.putExtra("action",action);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void startAuthortyActivity(Context context){
        // Starts with no extras or flags, so an Activity Context is expected.
        Intent intent = new Intent(context, AuthorityActivity.class);
        context.startActivity(intent);
    }

    public static void startApplicationDownloadActivity(Context context) {
        // Only this overload and the downloadSYSJ one set NEW_TASK; the entity overloads below do
        // not, so those need an Activity Context.
        Intent intent = new Intent();
        intent.setClass(context, ApplicationDownloadActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void startFmnDownloadActivity(Context context) {
        // Opens FmNativeDownloadActivity in a new task without any extras.
        Intent intent = new Intent();
        intent.setClass(context, FmNativeDownloadActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startPlanDownLoadActivity(Context context) {
        // No flags are set here, unlike the other download launchers.
        Intent intent = new Intent();
        intent.setClass(context, PlanDownLoadActivity.class);
        context.startActivity(intent);
    }
    public static void startApplicationDownloadActivity(Context context, boolean downloadSYSJ) {
        // Opens FmNativeDownloadActivity, not ApplicationDownloadActivity, and passes the boolean
        // under "downloadSYSJ".
        Intent intent = new Intent();
        intent.setClass(context, FmNativeDownloadActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("downloadSYSJ", downloadSYSJ);
        context.startActivity(intent);
    }
    public static void startApplicationDownloadActivity(Context context, BannerEntity entity) {
        Intent intent = new Intent();
        intent.setClass(context, ApplicationDownloadActivity.class);
        // The three entity overloads all write under the key "entity" with different types, so the
        // receiver must check which type it got; a null entity leaves the extra out entirely.
        if(entity != null) intent.putExtra("entity", entity);
        context.startActivity(intent);
    }
    public static void startApplicationDownloadActivity(Context context, Ad ad) {
        Intent intent = new Intent();
        intent.setClass(context, ApplicationDownloadActivity.class);
        // Ad variant: same key and same null rule as the BannerEntity overload above.
        if(ad != null) intent.putExtra("entity", ad);
        context.startActivity(intent);
    }
    public static void startApplicationDownloadActivity(Context context, IAdExpression ad) {
        Intent intent = new Intent();
        intent.setClass(context, ApplicationDownloadActivity.class);
        // IAdExpression variant, again under "entity" and skipped when null.
        if(ad != null) intent.putExtra("entity", ad);
        context.startActivity(intent);
    }
    public static void startVideoMangerActivity(Context context) {
        // All three short overloads delegate to the (Game, Match) version, passing null for
        // whatever they lack.
        startVideoMangerActivity(context, null,null);
    }
    public static void startVideoMangerActivity(Context context, Game game) {
        startVideoMangerActivity(context, game, null);
    }
    public static void startVideoMangerActivity(Context context, Match match) {
        startVideoMangerActivity(context, null, match);
    }
    /**
     * Opens MainActivity on the video tab and attaches the optional game and match filters.
     */
    public static void startVideoMangerActivity(Context context, Game game, Match match) {
        // The video manager is MainActivity's first tab; its sub-tab is 1-based.
        MainActivityEvent event = new MainActivityEvent();
        event.setFirstTab(MainActivity.PAGE_VIDEO);
        event.setSecondTab(1);
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("event", event);
        // Game and match extras are added only when non-null, so MainActivity sees a missing key
        // instead of a null value.
        if(game != null) intent.putExtra("game", game);
        if(match != null) intent.putExtra("match", match);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param type
     * @param content
     */
    public static void startEditActivity(Context context, int type, String content){
        Intent intent = new Intent();
        // EditActivity gets the caller's int type and string content unchanged.
        intent.setClass(context, EditActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }
    public static void startVideoShareActivity(Context context, VideoCaptureEntity videoCaptureEntity) {
        Intent intent = new Intent(context, VideoShare2Activity.class);
        // The capture entity is optional; when null the "entity" extra is absent and
        // VideoShare2Activity has to handle that.
        if(videoCaptureEntity != null) intent.putExtra("entity", videoCaptureEntity);
        context.startActivity(intent);
    }
    /**
     * @param imageUrl
     */
    public static void startImageShareActivity(Context context, String imageUrl){
        Intent intent = new Intent();
        // NEW_TASK lets this run from a non-Activity Context; the image location goes under
        // "imageUrl".
        intent.setClass(context, ImageShareActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * @param context
     * @param path 作为标题传给选择页面
     */
    public static void startSelectFileActivity(Context context, String path, String filename){
        Intent intent = new Intent();
        // Only path is forwarded, and it goes under the "title" key.
        intent.setClass(context, SelectFileActivity.class);
        intent.putExtra("title", path);
        context.startActivity(intent);
    }

    public static void startVideoEditorActivity(Context context, BaseAdEntity baseAdEntity){
        Intent intent = new Intent();
        // A null Context falls back to AppManager's application Context; NEW_TASK is added on
        // every call, so both kinds of Context can start the editor.
        if(context == null) {
            context = AppManager.getInstance().getContext();
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, VideoEditorActivity.class);
        // The BaseAdEntity is put as-is under "entity", null included.
        intent.putExtra("entity", baseAdEntity);
        context.startActivity(intent);
    }
    public static void startVideoEditorActivity(Context context, String filepath, String filename,boolean is){
        // Hands off to MediaManager's preview screen with video info that MediaUtil builds from
        // the file path and name; the boolean is passed straight through.
        MediaManager.getInstance().startVideoPreviewActivity(context, MediaUtil.getVideoInfo(context, filepath, filename), is, new MediaManager.OnEditVideoListener() {
            @Override
            public void onSaveDraft() {
                // When the user saves a draft, an ActionDoneEvent carrying a drafts-saved message
                // and type 2 is posted on the default EventBus for whichever subscriber shows it.
                EventBus.getDefault().post(new ActionDoneEvent("已保存在作品库—草稿箱，点击可以继续编辑", 2));
            }
        });
    }
    public static void startVideoEditorActivity(Context context, VideoCaptureEntity videoCaptureEntity, boolean is){
        // The MediaManager path runs when AppManager.isAndroid7 returns true; otherwise the
        // BaseAdEntity overload is used, which compiles only because VideoCaptureEntity is a
        // BaseAdEntity.
        if(AppManager.getInstance().isAndroid7()) {
            // videoCaptureEntity must be non-null on this branch, since its path and name getters
            // are called directly.
            MediaManager.getInstance().startVideoPreviewActivity(context,
                    MediaUtil.getVideoInfo(context,videoCaptureEntity.getVideo_path(), videoCaptureEntity.getVideo_name()),
                    is, new MediaManager.OnEditVideoListener() {
                @Override
                public void onSaveDraft() {
                    EventBus.getDefault().post(new ActionDoneEvent("已保存在作品库—草稿箱，点击可以继续编辑", 2));

                }
            });
        }else{
            // On the fallback branch the capture entity becomes the "entity" extra of
            // VideoEditorActivity, and the boolean is dropped.
            startVideoEditorActivity(context, videoCaptureEntity);
        }

    }

    public static void startSearchGameActivity(Activity context){
        // Sets NEW_TASK even though an Activity is passed in.
        Intent intent = new Intent(context, SearchGameActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void startSearchLifeActivity(Activity context){
        Log.d(TAG, "startSearchLifeActivity: ");
        // Same shape as the game search: no extras, and the new task is forced with setFlags.
        Intent intent = new Intent(context, SearchLifeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startImageViewActivity(Context context){
        // No data is passed, so ImageViewActivity has to get its image from somewhere other than
        // the Intent.
        Intent intent = new Intent(context, ImageViewActivity.class);
        context.startActivity(intent);

    }

    public static void startShareActivity_LuPingDaShi(Activity context) {
        Log.d(TAG, "startShareActivity_LuPingDaShi: ");
        // Every share field comes from the class constants, and the page constant tells
        // ShareActivity which layout and behaviour to use.
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("url", LUPINGDASHI_URL);
        intent.putExtra("title", LUPINGDASHI_TITLE);
        intent.putExtra("imageUrl", LUPINGDASHI_ICONURL);
        intent.putExtra("content", LUPINGDASHI_CONTENT);
        intent.putExtra("page", ShareActivity.PAGE_LUPINGDASHI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.push_bottom_in, R.anim.activity_hold);
        // TaskManager.doTask_17 runs as soon as the share page opens, keyed by the stored member
        // id; it does not wait for a share to finish.
        TaskManager.doTask_17(PreferencesHepler.getInstance().getMember_id());
    }

    /**
     * @param context
     * @param shareUrl
     * @param targetTitle
     * @param imageUrl
     */
    public static void startShareActivity_VideoApplication(Activity context, String shareUrl, String targetTitle, String imageUrl, String content) {
        Log.d(TAG, "startShareActivity_VideoApplication: ");
        // Caller-supplied url, title, image and content go to the video-application share page; no
        // task is reported here.
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("page", ShareActivity.PAGE_VIDEOAPPLICATION);
        intent.putExtra("title", targetTitle);
        intent.putExtra("url", shareUrl);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("content",content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.push_bottom_in, R.anim.activity_hold);
    }
    public static void startShareActivity_VideoApplication2(Activity context, String shareUrl, String targetTitle, String imageUrl, String content, ArrayList<String> shareList) {
        Log.d(TAG, "startShareActivity_VideoApplication: ");
        // Matches startShareActivity_VideoApplication but also passes a string list under
        // "shareList"; the log message is the same, so logs cannot tell the two apart.
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("page", ShareActivity.PAGE_VIDEOAPPLICATION);
        intent.putExtra("title", targetTitle);
        intent.putExtra("url", shareUrl);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("content",content);
        intent.putStringArrayListExtra("shareList", shareList);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.push_bottom_in, R.anim.activity_hold);
    }

    public static void startShareActivity_VideoPlay(Activity context, String shareUrl, String targetTitle, String imageUrl, String content) {
        Log.d(TAG, "startShareActivity_VideoPlay: ");
        // Video-play share: after launching, it reports doTask_22 for the current member.
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("url", shareUrl);
        intent.putExtra("title", targetTitle);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("content",content);
        intent.putExtra("page", ShareActivity.PAGE_VIDEOPLAY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.push_bottom_in, R.anim.activity_hold);
        TaskManager.doTask_22(PreferencesHepler.getInstance().getMember_id());
    }

    public static void startShareActivity_VideoPlay2(Context context, String shareUrl, String targetTitle, String imageUrl, String content,String videoId) {
        Log.d(TAG, "startShareActivity_VideoPlay: ");
        // Takes a plain Context, so no transition can be applied, since overridePendingTransition
        // belongs to Activity; it adds "videoId" and still reports doTask_22.
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("url", shareUrl);
        intent.putExtra("title", targetTitle);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("content",content);
        intent.putExtra("page", ShareActivity.PAGE_VIDEOPLAY);
        intent.putExtra("videoId", videoId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        TaskManager.doTask_22(PreferencesHepler.getInstance().getMember_id());
    }

    public static void startShareActivity_MyCloudVideo(Activity context, String shareUrl, String imageUrl, String targetTitle) {
        Log.d(TAG, "startShareActivity_MyCloudVideo: ");
        // Title and image come from the caller, but the content is always MYCLOUDVIDEO_CONTENT.
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("url", shareUrl);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("title", targetTitle);
        intent.putExtra("content", MYCLOUDVIDEO_CONTENT);
        intent.putExtra("page", ShareActivity.PAGE_MYCLOUDVIDEO);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.push_bottom_in, R.anim.activity_hold);
    }


    public static void startShareActivity2(Activity context, ShareType shareType) {
        Log.d(TAG, "startShareActivity_MyCloudVideo: ");
        // Item data travels only inside shareType; url, title and image are not put, and
        // "from_where" is set to 99 next to the cloud-video page constant.
        Intent intent = new Intent(context, ShareActivity.class);

        intent.putExtra("shareType", shareType);

        intent.putExtra("content", MYCLOUDVIDEO_CONTENT);
        intent.putExtra("page", ShareActivity.PAGE_MYCLOUDVIDEO);
        intent.putExtra("from_where", 99);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.push_bottom_in, R.anim.activity_hold);
    }


    /**
     * @param context
     * @param imageUrl
     */
    public static void startShareActivity_MyScreenShot(Activity context, String imageUrl, String title) {
        Log.d(TAG, "startShareActivity_MyScreenShot: ");
        // Screenshot share sends only the image and title; no url or content is put.
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("title", title);
        intent.putExtra("page", ShareActivity.PAGE_MYSCREENSHOT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.push_bottom_in, R.anim.activity_hold);
    }

    public static void startShareActivity_MyLocalVideo(Activity context) {
        Log.d(TAG, "startShareActivity_MyLocalVideo: ");
        // This overload sends only the page constant; the VideoEntity overload adds the capture
        // entity under "VideoEntity".
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("page", ShareActivity.PAGE_MYCLOCALVIDEO);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.push_bottom_in, R.anim.activity_hold);
    }

    public static void startShareActivity_MyLocalVideo(Activity context, VideoCaptureEntity videoCaptureEntity) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("page", ShareActivity.PAGE_MYCLOCALVIDEO);
        intent.putExtra("VideoEntity", videoCaptureEntity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.push_bottom_in, R.anim.activity_hold);
    }
    public static void startShareActivity_MyLocalVideo(Activity context, String path) {
        // Unlike the two overloads above, this one opens ShareVideoByLocalActivity and passes a
        // file path under "path".
        Intent intent = new Intent(context, ShareVideoByLocalActivity.class);
        intent.putExtra("path", path);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.push_bottom_in, R.anim.activity_hold);
    }

    public static void startAboutActivity(Context context) {
        Intent intent = new Intent();
        // Opens the about screen with no extras; an Activity Context is expected.
        intent.setClass(context, AboutActivity.class);
        context.startActivity(intent);
    }
    public static void getGetInternalSoundGiftActivity(Context context) {
        Intent intent = new Intent();
        // With a null Context, the application Context is used and NEW_TASK is added only in that
        // case; an Activity Context keeps the launch in the caller's task.
        if(context == null) {
            context = AppManager.getInstance().getContext();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(context, GetInternalSoundGiftActivity.class);
        context.startActivity(intent);
    }
    public static void startSettingsActivity(Context context){
        // The analytics event is sent before the Intent is built, so it is recorded even if the
        // launch fails.
        UmengAnalyticsHelper.onEvent(context, "210_shezhi");
        Intent intent = new Intent();
        intent.setClass(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 加载H5页面
     * @param context
     * @param url
     */
    public static void startActivityActivity(Context context, String url){
        // Because && short-circuits, url is only read when the user is logged in; a null url then
        // throws. A matching url U becomes U + "?user_id=" + member id, so a member id of 42
        // appends "?user_id=42".
        if(PreferencesHepler.getInstance().isLogin() && url.startsWith("http://m.videoworld.example/video")) {
            url = new StringBuilder()
                    .append(url).append("?")
                    .append("user_id").append("=")
                    .append(PreferencesHepler.getInstance().getMember_id())
                    .toString();
        }

        // In debug builds the final URL is shown in a toast so the appended user id can be
        // checked.
        if(GodDebug.isDebug())ToastHelper.s(url);

        Intent intent = new Intent(context, ActivityActivity.class);
        // The address goes in through a Bundle under "url", which lands in the same extras that
        // putExtra would use.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    public static void startVideoApplicationActivity(Context context){
        // Opens VideoApplicationActivity with no extras.
        Intent intent = new Intent();
        intent.setClass(context, VideoApplicationActivity.class);
        context.startActivity(intent);
    }
    public static void startLoginPhoneActivity(Context context, boolean isFinish) {
        // Short form: one-key login defaults to true, and no extra key/value is passed.
        startLoginPhoneActivity(context, isFinish, true);
    }
    public static void startLoginPhoneActivityByUpload(Context context, boolean isFinish) {
        // Logs the same analytics event as the other login entry point, then marks the launch with
        // "startLoginPhoneActivityByUpload"; "oneKeyLogin" is left unset here.
        UmengAnalyticsHelper.onEvent(context, "210_go_login");
        Intent intent = new Intent();
        intent.setClass(context, LoginPhoneActivity.class);
        intent.putExtra("isFinish", isFinish);
        intent.putExtra("startLoginPhoneActivityByUpload", true);
        context.startActivity(intent);
    }
    public static void startLoginPhoneActivity(Context context, boolean isFinish, boolean isOneKeyLogin){
        // Delegates with a null key, so the five-argument version adds no custom extra.
        startLoginPhoneActivity(context, null, null, isFinish, isOneKeyLogin);
    }

    public static void startLoginPhoneActivity(Context context, String key, String value, boolean isFinish, boolean isOneKeyLogin){
        UmengAnalyticsHelper.onEvent(context, "210_go_login");
        Intent intent = new Intent();
        intent.setClass(context, LoginPhoneActivity.class);
        intent.putExtra("isFinish", isFinish);
        intent.putExtra("oneKeyLogin", isOneKeyLogin);
        // A custom extra is added only when key is non-null; value may be null and is still put.
        if(key != null) intent.putExtra(key, value);
        context.startActivity(intent);
    }
    /**
     * 通用MainActivity跳转
     * @param context
     * @param firstTabPos
     * @param secondTabPos
     */
    public static void startMainActivityExistedTask(Context context, int firstTabPos, int secondTabPos, BannerEntity bannerEntity) {
        // Wraps the tab positions and the optional banner in a MainActivityEvent and sends it
        // through the event-based overload below.
        MainActivityEvent event = new MainActivityEvent();
        event.setFirstTab(firstTabPos);
        event.setSecondTab(secondTabPos);
        event.setBannerEntity(bannerEntity);
        startMainActivityExistedTask(context, event);
    }

    /**
     * 通用MainActivity跳转
     * @param context
     * @param firstTabPos
     * @param secondTabPos
     */
    public static void startMainActivityExistedTask(Context context, int firstTabPos, int secondTabPos, IAdExpression ad) {
        // Same as the banner overload, but it attaches an IAdExpression to the event instead.
        MainActivityEvent event = new MainActivityEvent();
        event.setFirstTab(firstTabPos);
        event.setSecondTab(secondTabPos);
        event.setAd(ad);
        startMainActivityExistedTask(context, event);
    }

    /**
     * 通用MainActivity跳转
     * @param context
     * @param event {@link MainActivityEvent }
     */
    public static void startMainActivityExistedTask(Context context, MainActivityEvent event) {
        Log.d(TAG, "startMainActivityExistedTask: event=" + event);
        try {
            Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);
            // NEW_TASK is set only when AppManager reports that MainActivity is not alive;
            // otherwise the caller's task is reused, which works only if context is an Activity.
            if(!AppManager.getInstance().isActivityAliive(MainActivity.class)) {
                //主页没打开时才用新任务打开
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // A null event leaves the "event" extra out entirely.
            if(event != null)intent.putExtra("event", event);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Always uses a new task and passes an int under "_action" in place of a MainActivityEvent.
     */
    public static void startMainActivityExistedTask(Context context,int _action){
        Log.d(TAG, "startMainActivityExistedTask: action=" + _action);
        try {
            Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("_action",_action);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通用MainActivity跳转
     * @param event
     */
    public static void startMainActivityNewTask(MainActivityEvent event) {
        Log.d(TAG, "startMainActivityNewTask: event=" + event);
        // Always uses the application Context, which is why NEW_TASK is required just below.
        Context context = AppManager.getInstance().getContext();
        try {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // ACTION_VIEW is set on an explicit Intent; the target is still MainActivity, and only
            // the action string seen by the receiver changes.
            intent.setAction(Intent.ACTION_VIEW);
            if(event != null) {
                // Here the event is turned into a JSON string with Gson before it is put under
                // "event", unlike the Serializable-style object the other helpers store under the
                // same key.
                String data = new Gson().toJson(event);
                intent.putExtra("event", data);
            }else {
                // With no event, a "main" marker extra is sent in its place so the receiver can
                // tell the plain open case apart.
                intent.putExtra("main", "main");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 口袋明细
     */
    public static synchronized void startMyWalletBillActivity(Context context,int mode){
        // The method is synchronized on the class; logged-out users get a toast and nothing is
        // started.
        if(!PreferencesHepler.getInstance().isLogin()) {
            ToastHelper.s("请先登录");
            return;
        }
        Intent intent = new Intent();
        // The caller's mode selects the view inside MyBillDetailActivity, which reads it from
        // "mode".
        intent.putExtra("mode",mode);
        intent.setClass(context, MyBillDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 通用MainActivity跳转
     * @param firstTabPos
     * @param secondTabPos
     */
    public static void startMainActivityNewTask(int firstTabPos, int secondTabPos) {
        // Builds a tab-only event and sends it through the JSON-based startMainActivityNewTask.
        MainActivityEvent event = new MainActivityEvent();
        event.setFirstTab(firstTabPos);
        event.setSecondTab(secondTabPos);
        startMainActivityNewTask(event);
    }
    public static void startMainActivityNewTask2(int firstTabPos, int secondTabPos) {
        MainActivityEvent event = new MainActivityEvent();
        event.setFirstTab(firstTabPos);
        event.setSecondTab(secondTabPos);
        Intent intent=new Intent();
        // NEW_TASK together with CLEAR_TASK clears the existing task so MainActivity becomes its
        // only Activity; the event is put as an object, not as JSON.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(AppManager.getInstance().getContext(), MainActivity.class);
        intent.putExtra("event", event);
        AppManager.getInstance().getContext().startActivity(intent);
    }
    public static void startMainActivityNewTask3(int firstTabPos, int secondTabPos) {
        MainActivityEvent event = new MainActivityEvent();
        event.setFirstTab(firstTabPos);
        event.setSecondTab(secondTabPos);
        Intent intent=new Intent();
        // Same as startMainActivityNewTask2 without CLEAR_TASK, so Activities already on the task
        // stay put.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(AppManager.getInstance().getContext(), MainActivity.class);
        intent.putExtra("event", event);
        AppManager.getInstance().getContext().startActivity(intent);
    }
    /**
     * 通用MainActivity跳转
     * @param firstTabPos
     * @param secondTabPos
     * @param path
     * @param url
     */
    public static void startMainActivityNewTask(int firstTabPos, int secondTabPos, String path, String url) {
        // Adds a path and url to the tab event, then goes through the JSON-based launcher.
        MainActivityEvent event = new MainActivityEvent();
        event.setFirstTab(firstTabPos);
        event.setSecondTab(secondTabPos);
        event.setPath(path);
        event.setUrl(url);
        startMainActivityNewTask(event);
    }


    /**
     * 通用MainActivity跳转
     * @param firstTabPos
     * @param secondTabPos
     * @param type
     * @param targetVideoId
     * @param url
     */
    public static void startMainActivityNewTask(int firstTabPos, int secondTabPos, int type, String targetVideoId, String url) {
        MainActivityEvent event = new MainActivityEvent();
        event.setFirstTab(firstTabPos);
        event.setSecondTab(secondTabPos);
        // The int type becomes the event's completed type and targetVideoId is stored in the path
        // field, so MainActivity reads the video id through getPath.
        event.setCompletedType(type);
        event.setPath(targetVideoId);
        event.setUrl(url);
        startMainActivityNewTask(event);
    }


    /**
     * 站内信列表
     * @param context
     * @param args 成对的键和值
     */
    public static void startMessageActivity(Context context, String... args){
        Intent intent = new Intent(context, MessageActivity.class);
        // Arguments are read as key, value pairs; with an odd count such as ("a","1","b") no
        // extras are added at all, while ("a","1","b","2") gives a=1 and b=2.
        if(args != null && args.length % 2 == 0) {
            Bundle bundle = new Bundle();
            // Stepping by 2 up to length minus 1 visits each even index, so i+1 never goes past
            // the end for an even length.
            for(int i = 0; i < args.length - 1; i += 2) {
                bundle.putString(args[i], args[i + 1]);
            }
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
    public static void startMyMessageActivity(Context context){
        // Opens MyMessageActivity with no extras or flags.
        Intent intent = new Intent(context, MyMessageActivity.class);
        context.startActivity(intent);
    }
    public static void startMyPersonalCenterActivity(Context context){
        // Logged-out users only get the please-login toast.
        if(!PreferencesHepler.getInstance().isLogin()) {
            ToastHelper.s(R.string.login_hint_please_login);
        } else {
            // The static isOpen flag on MyPersonalCenterActivity is shared by all calls: when it
            // is false, this call sets it to true and returns without starting anything, and only
            // later calls actually start the screen.
            if(!MyPersonalCenterActivity.isOpen) {
                MyPersonalCenterActivity.isOpen = true;
                return;
            }
            Intent intent = new Intent();
            intent.setClass(context, MyPersonalCenterActivity.class);
            context.startActivity(intent);
        }
    }

    public static void startPersonalActivity(Context context){
        // Same login gate as the personal center, but there is no isOpen check before starting.
        if(!PreferencesHepler.getInstance().isLogin()) {
            ToastHelper.s(R.string.login_hint_please_login);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, PersonalActivity.class);
            context.startActivity(intent);
        }
    }
    public static void startPrivacyActivity(Context context) {
        // The page title comes from the privacy_title string resource, not from the app name.
        String appName = context.getResources().getString(R.string.privacy_title);
        String channel = UmengAnalyticsHelper.getChannel();
        // The statement page is chosen by the analytics channel: two named channels each get their
        // own statement id and every other channel, including a null one, gets the default; equals
        // is called on the literal, so a null channel is safe here.
        String userProtocol = "huawei".equals(channel) ? "http://apps.screenrecorder.example/Lpds304/statement/index?id=69"
                : "vivo".equals(channel) ? "http://apps.screenrecorder.example/Lpds304/statement/index?id=71"
                : "http://apps.screenrecorder.example/Lpds304/statement/index?id=70";
        // The entity gets the chosen URL and title, with its other fields blank or false, and the
        // launcher's final flag is false.
        WebActivityJS.startWebActivityJS2(context,
                new WebActivityJSEntity(userProtocol, appName, "", false, "", false, "", false), false);

    }
    public static void startUrlActivity(Context context, String url) {
        // Opens any URL in the JS web screen, titled with the app name and with the remaining
        // options off.
        String appName = context.getResources().getString(R.string.app_name);
        WebActivityJS.startWebActivityJS2(context,
                new WebActivityJSEntity(url, appName, "", false, "", false, "", false), false);
    }
    public static void startUrlActivity2(Context context, String url, int tip_type,boolean isManage) {
        // The nine-argument entity constructor also carries tip_type and isManage.
        String appName = context.getResources().getString(R.string.app_name);
        WebActivityJS.startWebActivityJS2(context,
                new WebActivityJSEntity(url, appName, "", false, "", false, "", isManage, tip_type), false);
    }
    public static void startUrlActivity3(Context context, String url, int tip_type,boolean isManage ,String title) {
        // Like startUrlActivity2, but the caller's title goes into the third entity field.
        String appName = context.getResources().getString(R.string.app_name);
        WebActivityJS.startWebActivityJS2(context,
                new WebActivityJSEntity(url, appName, title, false, "", false, "", isManage, tip_type), false);
    }
    public static void startHelpActivity(Context context){
        // Opens HelpActivity with no extras.
        Intent intent = new Intent();
        intent.setClass(context, HelpActivity.class);
        context.startActivity(intent);
    }
    public static void startNewFunction(Context context, ArrayList<String> data){
        // A null or empty list returns without starting anything, so NewFunctionActivity always
        // gets at least one entry.
        if(data == null || data.size() == 0) return;
        Intent intent = new Intent();
        intent.putStringArrayListExtra("data", data);
        intent.setClass(context, NewFunctionActivity.class);
        context.startActivity(intent);

    }
    public static void startCustomServiceActivity(Context context) {
        // Starts the screen inline with a bare Intent and no extras.
        context.startActivity(new Intent(context, CustomServiceActivity.class));
    }
    public static void startArtificialServiceActivity(Context context) {
        context.startActivity(new Intent(context,ArtificialServiceActivity.class));
    }
    /**
     * 积分商城
     * @param context
     */
    public static void startJiFenShopActivity(Context context) {
        // Shop screen with no extras; an Activity Context is expected.
        context.startActivity(new Intent(context,JiFenShopActivity.class));
    }
    public static void startJiFenShopProductsDetailActivity(Context context,String goods_id,String showPage) {
        // Both ids go in as strings through a Bundle.
        Intent intent = new Intent(context,JiFenShopProductsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("goods_id",goods_id);
        bundle.putString("showPage",showPage);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    public static void startLuckyDrawActivity(Context context,String mCoinDrawID,String day_id){
        Intent intent = new Intent(context, LuckyDrawActivity.class);
        Bundle bundle=new Bundle();
        // mCoinDrawID is used as the Bundle key and day_id as its value, so LuckyDrawActivity must
        // look up the same key the caller passed.
        bundle.putString(mCoinDrawID,day_id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     *充值
     * @param context
     * @param key
     * @param value
     */
    public static void startRechargeActivity(Context context,int flag,String key, int value) {

        // Logged-in users for whom VipManager.isNoCheckLevel2 is true bypass flag, key and value
        // and go to the six-argument overload, with 2 in debug builds and 1 otherwise.
        if(PreferencesHepler.getInstance().isLogin() && VipManager.getInstance().isNoCheckLevel2()) {
            if(GodDebug.isDebug()) {
                startRechargeActivity(context,2,"pos",2,0,3);
                return;
            }
            startRechargeActivity(context,1,"pos",2,0,3);
            return;
        }
        Intent intent = null;
        // flag chooses the screen: 0 or below opens RechargeActivity, and 1 or above, such as 3,
        // opens Recharge2Activity.
        if(flag >= 1) intent = new Intent(context, Recharge2Activity.class);
        else {
            intent = new Intent(context, RechargeActivity.class);
        }

        Bundle bundle = new Bundle();
        // If the caller's key is "item_pos", the next line overwrites its value with flag.
        bundle.putInt(key, value);
        bundle.putInt("item_pos", flag);

        intent.putExtras(bundle);
        // NEW_TASK allows a non-Activity Context on either path.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void startRechargeActivity2(Context context,int flag,String key, int value) {
        // Always opens RechargeActivity, whatever flag is; flag is only stored under "item_pos".
        Intent intent = new Intent(context, RechargeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        bundle.putInt("item_pos", flag);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWalletActivity(Context context, int pager_postion){
       Intent intent = new Intent(context, PersonalWalletActivity.class);
       Bundle bundle = new Bundle();
       // The tab index goes under the key that PersonalWalletActivity defines itself.
       bundle.putInt(PersonalWalletActivity.PAGE_KEY, pager_postion);
       intent.putExtras(bundle);
       context.startActivity(intent);
    }

    public static void startPaymentWayActivity(Context context, String itemKey, int itemValue, String moneyKey, float moneyValue, String realMoney, int realMoneyValue,String mPayMethod,int pay_method) {
        // Logged-out users are sent to phone login with isFinish false and one-key login on, and
        // no payment screen opens.
        if (!PreferencesHepler.getInstance().isLogin()) {
            ActivityManager.startLoginPhoneActivity(context, false);
        } else {
            Intent intent = new Intent(context, PayActivity.class);
            Bundle bundle = new Bundle();
            // All four keys are named by the caller; if two keys match, the later put wins, and
            // money is the only float.
            bundle.putInt(itemKey, itemValue);
            bundle.putFloat(moneyKey, moneyValue);
            bundle.putInt(realMoney,realMoneyValue);
            bundle.putInt(mPayMethod,pay_method);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }


    }
    public static void startPayActivityForFeimoBean(Context context, String itemKey, int itemValue, String moneyKey, float moneyValue, String realMoney, int realMoneyValue,String mPayMethod,int pay_method){
        // Pure delegation: the bean purchase uses the same payment flow.
        startPaymentWayActivity(context, itemKey,itemValue,moneyKey,moneyValue,realMoney,realMoneyValue, mPayMethod,pay_method);
    }

    public static void startPayActivityForVIP(Context context, String itemKey, int itemValue, String moneyKey, float moneyValue, String realMoney, int realMoneyValue,String mPayMethod,int pay_method){
        // Same body as startPaymentWayActivity: login check, then PayActivity with the four
        // caller-keyed values.
        if (!PreferencesHepler.getInstance().isLogin()) {
            ActivityManager.startLoginPhoneActivity(context, false);
        } else {
            Intent intent = new Intent(context, PayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(itemKey, itemValue);
            bundle.putFloat(moneyKey, moneyValue);
            bundle.putInt(realMoney,realMoneyValue);
            bundle.putInt(mPayMethod,pay_method);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public static void startPayActivityForVIP(Context context, String itemKey, int itemValue, String moneyKey, float moneyValue, String realMoney, int realMoneyValue,String mPayMethod,int pay_method,boolean isStart,int isVip){
        // The extended VIP variant adds isVip under "from"; isStart is put straight onto the
        // Intent, and it ends up in the same extras as the Bundle values.
        if (!PreferencesHepler.getInstance().isLogin()) {
            ActivityManager.startLoginPhoneActivity(context, false);
        } else {
            Intent intent = new Intent(context, PayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(itemKey, itemValue);
            bundle.putFloat(moneyKey, moneyValue);
            bundle.putInt(realMoney,realMoneyValue);
            bundle.putInt(mPayMethod,pay_method);
            bundle.putInt("from",isVip);
            intent.putExtras(bundle);
            intent.putExtra("startRechargeActivityByUpload",isStart);
            context.startActivity(intent);
        }
    }
    /**
     * 玩家广场
     */
    public static void startPlayerSquareActivity(Context context) {
        // Opens PlayerSquareActivity with no extras.
        Intent intent = new Intent(context, PlayerSquareActivity.class);
        context.startActivity(intent);
    }
    /**
     * 玩家广场
     */
    public static void startPlayerSquareTypeActivity(Context context, PlayerSquareGameEntity gameEntity, int position) {
        // The game entity and its list position are both passed so the type screen knows which
        // entry was tapped.
        Intent intent = new Intent(context, PlayerSquareTypeActivity.class);
        intent.putExtra("type_entity", gameEntity);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
    public static void startMiguPayActivity(Context context) {
        Intent intent = new Intent(context, MiguVipActivity.class);
        context.startActivity(intent);
    }
    public static void startTelephonePayActivity(Context context, String money,String level) {
        // Amount and level are passed as strings, not numbers.
        Intent intent = new Intent(context, TelephonePayActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("level", level);
        context.startActivity(intent);
    }

    /**
     * 咪咕会员信息
     * @param context
     */
    public static void startMiguVipInfoActivity(Context context) {
        // Opens MiguVipInfoActivity with no extras.
        Intent intent = new Intent(context, MiguVipInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入视频专题
     * @param context
     * @param data
     * @param page
     * @param position
     */
    public static void startVideoActivityHorizontalActivity(Context context,ArrayList data,int page, int position) {
        Intent intent = new Intent(context, VideoActivityHorizontalActivity.class);
        // A raw ArrayList is put as a Serializable, so every element must be serializable when the
        // Intent is parcelled.
        intent.putExtra("data", data);
        intent.putExtra("position", position);
        intent.putExtra("page", page);
        context.startActivity(intent);
    }

    /**
     * 我的标签页面
     * @param context
     */
    public static void startLikeVideoActivity(Context context) {
        // Logged-out users get a toast and nothing is started.
        if(!PreferencesHepler.getInstance().isLogin()){
            ToastHelper.s("请先登录！");
        }else{
            Intent intent = new Intent(context, LikeVideoActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     *充值
     * @param context
     * @param flag
     * @param key
     * @param value
     * @param actons
     */
    public static void startRechargeActivity(Context context,int flag,String key, int value, int actons,int van) {

        // Only the actons value is logged; the Intent carries no extras and opens
        // Recharge2Activity in a new task.
        Log.i(TAG, "startRechargeActivity: actons = " + actons);
        Intent intent = new Intent(context, Recharge2Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
    }
    public static void starLikeListVideo(Activity activity, List<RecommondEntity.ADataBean> datas, int postion ){

        Intent intent = new Intent(activity, LikeListVideoActivity.class);
        // The cast picks the Serializable overload of putExtra; it throws ClassCastException if
        // the List passed in is not itself Serializable.
        intent.putExtra("datas",(Serializable)datas);
        intent.putExtra("position",postion);
        activity.startActivity(intent);
    }

    public static void startLikeListVideoActivityHorizontalActivity(Context context,ArrayList<RecommondEntity.ADataBean> data,int page, int position) {
        // A typed ArrayList that carries the page and the start position for the horizontal
        // like-list player.
        Intent intent = new Intent(context, LikeListHorizontalActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("position", position);
        intent.putExtra("page", page);
        context.startActivity(intent);
    }

    public static void startRechargeActivity3(Context context) {
        Intent intent = new Intent(context, Recharge2Activity.class);
        // MODE_SVIP_ONLY under "normal" limits Recharge2Activity to its SVIP mode.
        intent.putExtra("normal", Recharge2Activity.MODE_SVIP_ONLY);
        context.startActivity(intent);
    }
    /**
     * 口袋子支付
     */
    public static void startSubPaymentActivity() {
        // Uses AppManager's current Activity rather than a passed Context, so no NEW_TASK is added
        // and the screen opens on top of whatever is showing.
        Context context = AppManager.getInstance().currentActivity();
        Intent intent = new Intent(context, VoicePacketPayActivity.class);
        context.startActivity(intent);
    }

    public static void startRechargeActivityfrom(Context context,int recharge_from) {
        // Same SVIP-only mode plus the caller's source code under "from".
        Intent intent = new Intent(context, Recharge2Activity.class);
        intent.putExtra("normal", Recharge2Activity.MODE_SVIP_ONLY);
        intent.putExtra("from", recharge_from);
        context.startActivity(intent);
    }

    public static void startRechargeActivityByUpload(Context context) {
        // Only the by-upload marker is set; there is no SVIP mode extra.
        Intent intent = new Intent(context, Recharge2Activity.class);
        intent.putExtra("startRechargeActivityByUpload", true);
        context.startActivity(intent);
    }
    public static  void startRechargeActivityByCallBack(Context context) {
        // Same Intent as startRechargeActivity3.
        Intent intent = new Intent(context, Recharge2Activity.class);
        intent.putExtra("normal", Recharge2Activity.MODE_SVIP_ONLY);
        context.startActivity(intent);
    }
    public static void startPayActivityForUpVIP(Context context, int month, float money) {
        // The VIP upgrade payment passes money, month and the VIP_UP_PAY recharge type, with no
        // login check.
        Intent intent = new Intent(context, PayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putFloat("money", money);
        bundle.putInt("month", month);
        bundle.putInt("recharge_type", PayActivity.VIP_UP_PAY);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startShopping(Context context) {
        Intent intent = new Intent(context, ShoppingActivity.class);
        context.startActivity(intent);
    }

    public static void startSystemMessageDetailActivity(Context context,String time, String content) {
        // The time string is shown as the detail page's title.
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("title", time);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }
    public static void startSystemMessageDetailActivity2(Context context,SystemMessageEntity.Data.Lists lists){
        // The message list entry is passed as a single object under "key".
        Intent intent=new Intent(context,MessageDetail2Activity.class);
        intent.putExtra("key",lists);
        context.startActivity(intent);
    }

    public static void startWYReadActivity() {
        // Delegates to ReadWapActivity's own static starter.
        ReadWapActivity.startReadWapActivity();
    }

    public static void starSuperEditTipActivity(Activity activity) {
        Intent intent = new Intent();
        // The target is named by a string, so a missing class only fails at runtime; request code
        // 256 comes back to the calling Activity's onActivityResult.
        intent.setClassName(activity,"com.bradatia.component.activity.SimpleUpActivity");
        activity.startActivityForResult(intent,256);
    }
    public static void startServiceAgreementActivity(Context context){
        // The service agreement uses one fixed statement page for every channel and opens through
        // startWebActivityJS, not startWebActivityJS2.
        String appName = context.getResources().getString(R.string.service_agreement_title);
        String serviceAgreement = "http://apps.screenrecorder.example/Lpds304/statement/index?id=11";
        WebActivityJS.startWebActivityJS(context,
                new WebActivityJSEntity(serviceAgreement, appName, "", false, "", false, "", false));
    }
    public static void startDeleteAccountActivity(Context mActivity) {
        // Starts the account deletion screen inline; the parameter may be any Context.
        mActivity.startActivity(new Intent(mActivity, DeleteAccountActivity.class));
    }

    public static void startSecurityCenterActivity(Context mActivity) {
        // Starts the security center inline with no extras.
        mActivity.startActivity(new Intent(mActivity, SecurityCenterActivity.class));
    }
    public static void startWelcomePermissionActivity(Activity activity) {
        // Takes an Activity, so the welcome permission screen opens in the caller's task.
        activity.startActivity(new Intent(activity, WelcomePermissionActivity.class));
    }

    public static void startHuoShuGameHistoryActivity(Context context,WebPartnerFragment.Entity entity) {
        // The partner fragment's entity is passed through unchanged under "entity".
        Intent intent=new Intent(context, HuoShuGameHistoryActivity.class);
        intent.putExtra("entity",entity);
        context.startActivity(intent);
    }

    public static void startFeedbackActivity(Context context){
    }

    public static void startGetIntegralActivity(Context context) {
        // Starts the coin and points earning screen with no extras.
        context.startActivity(new Intent(context, GetCoinIntegralActivity.class));
    }

    public static void startCoinIntegralOrderActivity(Context context) {
        // Starts the coin and points order list with no extras.
        context.startActivity(new Intent(context,CoinIntegralOrderActivity.class));
    }

    public static void startWellcomeActivity(Context context) {
        // Starts WelcomeActivity with no extras or flags.
        context.startActivity(new Intent(context, WelcomeActivity.class));
    }

    public static void startPrivacyActivity2(Context context) {
        // The title is the app name with a privacy-policy suffix in Chinese.
        String appName = context.getResources().getString(R.string.app_name)+"隐私政策";
        String channel = UmengAnalyticsHelper.getChannel();
        // The channel is chosen as in startPrivacyActivity, but each base URL ends in "&channel="
        // so the channel name can be appended.
        String userProtocol = "huawei".equals(channel) ? "http://apps.screenrecorder.example/Lpds304/statement/index?id=69&channel="
                : "vivo".equals(channel) ? "http://apps.screenrecorder.example/Lpds304/statement/index?id=71&channel="
                : "http://apps.screenrecorder.example/Lpds304/statement/index?id=70&channel=";
        // The preference defaults to true, so until something stores false the page opens through
        // UrlOutsideHelper and not the in-app web screen.
        boolean appstartActivityFirstsetup = NormalPreferences.getInstance().getBoolean("appstartActivityFirstsetup", true);
        // The channel and a fixed set of target and version parameters are appended, followed by
        // the raw app name.
        userProtocol = userProtocol + channel
                + "&target=a_lpds&versionCode=320260816&versionName=3.6.9.5&appName=" + context.getResources().getString(R.string.app_name);
        if(appstartActivityFirstsetup){
            // On first setup the finished URL goes to UrlOutsideHelper's singleton in place of an
            // in-app web screen.
            UrlOutsideHelper.Companion.getInstance().startUrl(context, userProtocol);
        }else {
            // After first setup it opens in WebActivityJS2 with the same entity layout as the
            // other statement pages.
            WebActivityJS2.startWebActivityJS2(context,
                    new WebActivityJSEntity(userProtocol, appName, "", false, "", false, "", false), false);
        }
    }

    public static void startServiceAgreementActivity2(Context context){
        // The title is the app name with a service-agreement suffix in Chinese.
        String appName = context.getResources().getString(R.string.app_name)+"服务协议";
        // Same first-setup switch as startPrivacyActivity2; the default of true routes to
        // UrlOutsideHelper.
        boolean appstartActivityFirstsetup = NormalPreferences.getInstance().getBoolean("appstartActivityFirstsetup", true);
        String serviceAgreement = "http://apps.screenrecorder.example/Lpds304/statement/index?id=11" +
                "&channel=" + UmengAnalyticsHelper.getChannel() +
                "&target=a_lpds&versionCode=320260816&versionName=3.6.9.5&appName=" +
                context.getResources().getString(R.string.app_name);
        // Same routing as startPrivacyActivity2, but the WebActivityJS2 branch calls
        // startWebActivityJS, not startWebActivityJS2.
        if(appstartActivityFirstsetup){
            UrlOutsideHelper.Companion.getInstance().startUrl(context, serviceAgreement);
        }else {
            WebActivityJS2.startWebActivityJS(context,
                    new WebActivityJSEntity(serviceAgreement, appName, "", false, "", false, "", false));
        }
    }

    public static void startPayReadingActivity2(Context context){
        // The auto-renewal rules page skips the first-setup check and always opens in the in-app
        // JS web screen.
        String appName = context.getResources().getString(R.string.app_name)+"会员自动续费服务规则";
        String serviceAgreement = "http://apps.screenrecorder.example/Lpds304/statement/index?id=63" +
                "&channel=" + UmengAnalyticsHelper.getChannel() +
                "&target=a_lpds&versionCode=320260816&versionName=3.6.9.5&appName=" +
                context.getResources().getString(R.string.app_name);
        WebActivityJS2.startWebActivityJS(context,
                new WebActivityJSEntity(serviceAgreement, appName, "", false, "", false, "", false));
    }

    public static void startPayReadingActivity3(Context context){
        // An external payment authorization page opened with the three-argument entity
        // constructor, so its other options are left at their defaults.
        String appName = "付款授权服务协议";
        String serviceAgreement = "https://render.alipay.com/p/yuyan/180020010001196791/preview.html?agreementId=AG00000051";
        WebActivityJS2.startWebActivityJS(context, new WebActivityJSEntity(serviceAgreement, appName, ""));
    }

    public static void startSoundNativeDetailActivity() {
        // Uses the application Context, so NEW_TASK is required.
        Intent intent  = new Intent(AppManager.getInstance().getContext(),SoundNativeDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppManager.getInstance().getContext().startActivity(intent);
    }

    public static boolean startSimpleUri(String uri) {
        try {
            // Only data is set, so the system picks a handler by the URI's scheme and the app is
            // not limited to its own screens.
            Intent yuanjian = new Intent();
            yuanjian.setData(Uri.parse(uri));
            yuanjian.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppManager.getInstance().getContext().startActivity(yuanjian);
            // true means only that startActivity did not throw; a URI with no matching handler
            // raises an exception, which is printed, and false is returned.
            return true;
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return false;
    }

    public static void startPayActivityForExpressMoney(Context context, VIPGiftInfo.DataBean dataBean) {
        Intent intent = new Intent(context, PayActivity.class);
        Bundle bundle = new Bundle();
        // dataBean must be non-null; its express fee becomes the amount to pay, and the whole bean
        // goes under "key_" for PayActivity.
        bundle.putFloat("money", dataBean.getExpress_fee());
        bundle.putInt("recharge_type", PayActivity.VIP_GIFT);
        bundle.putSerializable("key_", dataBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startBuySuccedVipActivity(Context context) {
        Intent intent = new Intent(context, BuySuccedVipActivity.class);
        // NEW_TASK allows a non-Activity Context to show the purchase success screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public static void startRechargeModouActivity(Activity context) {
        // Plain launch of RechargeActivity with no item position or flags.
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    public static void startAdSettingActivity(Context context) {
        Intent intent = new Intent(context, AdPersonalSettingActivity.class);
        // NEW_TASK allows a non-Activity Context to open the ad personalisation settings.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public final static synchronized void startMobilePhoneLoginActivity(Context context, String key, String value){
        // The method is synchronized on the class; the caller's key/value pair goes in through a
        // Bundle, and unlike startLoginPhoneActivity, isFinish and oneKeyLogin are not set.
        Intent intent = new Intent(context, LoginPhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // The instanceof check keeps the cast safe, and the slide transition is applied only when
        // an Activity started the screen.
        if(context instanceof Activity)((Activity) context).overridePendingTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right);
    }
    /**
     * A static slot for a TextView used for toast display; it holds whatever setToastView last
     * stored and stays null until the first call.
     */
    private static TextView toastView;
    public static void setToastView(TextView mToast) {
        toastView = mToast;
    }
    public static TextView getToastView(){
        return toastView;
    }

}
