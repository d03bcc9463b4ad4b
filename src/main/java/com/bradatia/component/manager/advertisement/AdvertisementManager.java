/*
 * Static helpers that route ad and partner clicks to an in-app page, the system browser or a named
 * activity. They also remember the red-dot visibility for one ad id in the private "ad_visibility"
 * preferences file, build a signed query string from the logged-in profile, and start
 * rewarded-video ads. handlerAdlogic reports the click first and then branches on choose_browser
 * and ad_type. Type "3" passes its JSON module_url to checkClas, which loads the named activity
 * class and fills typed extras. handlerAd24Point, getAd24Point and clearAd24Point share one stored
 * visibility int and one stored ad id.
 */
package com.bradatia.component.manager.advertisement;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.briretra.advert.util.Md5Util;
import com.lorrorex.util.UmengAnalyticsHelper3;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.activity.BannerWeb2Activity;
import com.bradatia.component.activity.WebActivityJS;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.manager.CsjRewardAd;
import com.bradatia.component.manager.advertisement.itf.IAdExpression;
import com.bradatia.component.manager.count.CountManager;
import com.bradatia.component.manager.count.ExportFileCount;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.entity.WebActivityJSEntity;
import com.bradatia.data.model.response.GetCentersettingEntity;
import com.bradatia.data.model.response.InitPointCenterEntity;
import com.bradatia.data.model.response.PartnerEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.entity.BaseAdEntity;
import com.bradatia.framework.thread.UITask;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.URLUtil;
import com.bradatia.utils.UmengAnalyticsHelper2;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdvertisementManager {

    private final static String TAG = "AdvertiManager";

    /**
     * Position codes handed out by callers; AD_2, AD_3 and AD_4 have the same values as
     * ADVERTISEMENT_2 to ADVERTISEMENT_4, so a switch on them cannot tell the two sets apart.
     */
    public static final int ADVERTISEMENT_1 = 1;
    public static final int ADVERTISEMENT_2 = 2;
    public static final int ADVERTISEMENT_3 = 3;
    public static final int ADVERTISEMENT_4 = 4;
    public static final int ADVERTISEMENT_5 = 5;
    public static final int ADVERTISEMENT_6 = 6;
    public static final int ADVERTISEMENT_7 = 7;
    public static final int ADVERTISEMENT_8 = 8;
    public static final int ADVERTISEMENT_9 = 9;
    public static final int ADVERTISEMENT_10 = 10;

    public static final int AD_13 = 13;
    public static final int AD_14 = 14;
    public static final int AD_15 = 15;

    public static final int AD_2 = 2;
    public static final int AD_3 = 3;
    public static final int AD_4 = 4;
    public static final int AD_24 = 24;
    public static final int AD_25 = 25;
    public static final int AD_27 = 27;

    /**
     * The click is reported for the ad id before any branching, so it is counted even when nothing
     * opens. A choose_browser of "1" keeps the user in the app; any other value, null included,
     * opens the system browser with go_url, falling back to download_android. In the app, ad_type
     * "1" opens the banner web page, "2" opens the main activity with the banner only when
     * download_android is a URL, "3" opens the module in module_url, and other types open nothing.
     */
    public static void handlerAdlogic(Context context, IAdExpression banner) {
        DataManager.advertisementAdClick204_11(banner.getAd_id());

        if ("1".equals(banner.getChoose_browser())) {
            //应用内浏览器
            if ("1".equals(banner.getAd_type())) {
                // Login-gated ads never reach the banner page: a logged-in user triggers a sign
                // request with their horizon id and the ad id, while a guest gets a toast and the
                // login screen.
                if ("1".equals(banner.isLogin())) {
                    //广告登录处理
                    if (PreferencesHepler.getInstance().isLogin()) {
                        DataManager.adSignString(PreferencesHepler.getInstance().getUserProfilePersonalInformation().getHorizonId(), banner.getAd_id());
                        return;
                    } else {
                        ToastHelper.s("请先登录！");
                        ActivityManager.startLoginPhoneActivity(context, true);
                        return;
                    }
                }
                BannerWeb2Activity.startBannerWeb2Activity(context,banner);
            } else if ("2".equals(banner.getAd_type())) {
                if (URLUtil.isURL(banner.getDownload_android())) {
                    ActivityManager.startMainActivityExistedTask(context, -1, 0, banner);
                }
            } else if ("3".equals(banner.getAd_type())) {
                if (!StringUtil.isNull(banner.getModule_url())) {
                    checkClas(context, banner.getModule_url());
                }
            }
        } else {
            //跳转浏览器
            if (!StringUtil.isNull(banner.getGo_url())) {
                startSimpleWebView2(banner.getGo_url());
            } else {
                if (!StringUtil.isNull(banner.getDownload_android())) {
                    startSimpleWebView2(banner.getDownload_android());
                }
            }
        }
    }

    //第三方广告点击处理
    public static void handlerParnerLogic(Context context, PartnerEntity partnerEntity) {
        // Only a partner whose status is exactly "1" acts. A null or blank type behaves like "1"
        // and opens the in-app JS web view, which asks for confirmation on exit and carries the
        // partner's right-icon settings. Type "2" opens the system browser, "3" is ignored and "4"
        // logs an analytics event and opens the reading activity. Any exception thrown on the way
        // is printed and swallowed, so callers never see a failure.
        try {
            if (partnerEntity == null || partnerEntity.getStatus() == null || !partnerEntity.getStatus().equals("1")) {
                return;
            }
            if (StringUtil.isNull(partnerEntity.getType()) || "1".equals(partnerEntity.getType())) {
                //应用内浏览器webview
                WebActivityJSEntity webActivityJSEntity = new WebActivityJSEntity(partnerEntity.getUrl(), partnerEntity.getTitle(), "client", true,
                        "是否退出浏览？", false, "");
                // The right-icon type and url are copied onto the entity after construction and
                // before the activity starts, so the web page receives them.
                webActivityJSEntity.showRightIvType = partnerEntity.getShowRightIvType();
                webActivityJSEntity.showRightIvUrl = partnerEntity.getShowRightIvUrl();
                WebActivityJS.startWebActivityJS(context, webActivityJSEntity);
            } else if ("2".equals(partnerEntity.getType())) {
                //跳转浏览器
                startSimpleWebView2(partnerEntity.getUrl());
            } else if ("3".equals(partnerEntity.getType())) {
                // 类型 3 不做处理
            } else if ("4".equals(partnerEntity.getType())) {
                //调用网易云阅读
                UmengAnalyticsHelper2.onEvent("faxian", "网易云阅读");
                ActivityManager.startWYReadActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //去某个界面
    public static void checkClas(Context context, String moduleurl) {
        // module_url is parsed as JSON into an AdClass. A class that needs login opens only the
        // login screen for a guest. The recharge activity is special-cased: debug builds pass 2 as
        // its first argument and release builds pass 1. Any other class is started by name. Bad
        // JSON, a null module_url (Gson returns null, so the next call throws), an unknown class
        // name or an unparsable number all end in the catch, and nothing starts.
        try {
            BaseAdEntity.AdClass adClass = new Gson().fromJson(moduleurl, BaseAdEntity.AdClass.class);
            if ("1".equals(adClass.getIsLogin()) && !PreferencesHepler.getInstance().isLogin()) {
                ActivityManager.startLoginPhoneActivity(context, false);
            } else if ("com.bradatia.component.activity.RechargeActivity".equals(adClass.getClassName())) {
                if (GodDebug.isDebug())
                    ActivityManager.startRechargeActivity(context, 2, "pos", 2);
                else
                    ActivityManager.startRechargeActivity(context, 1, "pos", 2);
            } else {
                // loadClass resolves the name through the context's own class loader and throws
                // ClassNotFoundException when the name is not found, which aborts the launch.
                Intent intent = new Intent(context, context.getClass().getClassLoader().loadClass(adClass.getClassName()));
                if (adClass.getParamter() != null && adClass.getParamter().size() > 0) {
                    for (BaseAdEntity.AdClass.ParamterBean paramter : adClass.getParamter()) {
                        // The parameter's type decides how its string value is parsed. For
                        // example, type "integer", key "page" and value "3" put the int 3 under
                        // "page". A type outside the five cases adds no extra, while a value that
                        // does not parse throws and cancels the whole launch.
                        switch (paramter.getType()) {
                            case "string":
                                intent.putExtra(paramter.getTypeKey(), paramter.getTypeValue());
                                break;
                            case "integer":
                                intent.putExtra(paramter.getTypeKey(), Integer.parseInt(paramter.getTypeValue()));
                                break;
                            case "float":
                                intent.putExtra(paramter.getTypeKey(), Float.parseFloat(paramter.getTypeValue()));
                                break;
                            case "double":
                                intent.putExtra(paramter.getTypeKey(), Double.parseDouble(paramter.getTypeValue()));
                                break;
                            case "byte":
                                intent.putExtra(paramter.getTypeKey(), Byte.parseByte(paramter.getTypeValue()));
                                break;
                        }
                    }
                }
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the visibility and records it only when it actually changes, so repeated calls with
     * the same value leave the preferences alone. The int that is written is the opposite of the
     * applied visibility: hiding the view stores VISIBLE, and showing it stores GONE. nadId must
     * not be null, because equals is called on it.
     */
    public static void handlerAd24Point(View apps, String nadId, int visibility) {
        if (apps.getVisibility() == visibility) {
            return;
        }
        apps.setVisibility(visibility);
        Context context = apps.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_visibility", Context.MODE_PRIVATE);
        int ad_24_point = sharedPreferences.getInt("ad_24_point", View.GONE);
        String adId = sharedPreferences.getString("adId", "-1");
        // The write is skipped when both the stored int and the stored id already match this call.
        if (ad_24_point == visibility && nadId.equals(adId)) {
            // 当前的id 已经记录过 一次
            return;
        }
        sharedPreferences.edit().putInt("ad_24_point", visibility == View.GONE ? View.VISIBLE : View.GONE)
                .putString("adId", nadId).apply();
    }

    /**
     * Reads the state written by handlerAd24Point. For example, hiding the view for id "7" for the
     * first time finds the defaults GONE and "-1", so it stores VISIBLE and "7". getAd24Point("7")
     * then sees a matching id and a stored value other than GONE, and returns GONE. Any other id,
     * or a stored GONE, returns VISIBLE.
     */
    public static int getAd24Point(String adId) {
        SharedPreferences sharedPreferences = AppManager.getInstance().getContext().getSharedPreferences("ad_visibility", Context.MODE_PRIVATE);
        int ad_24_point = sharedPreferences.getInt("ad_24_point", View.GONE);
        String adIdSave = sharedPreferences.getString("adId", "-1");
        if (adId.equals(adIdSave) && ad_24_point != View.GONE) {
            // 当前的id 已经记录过 一次
            return View.GONE;
        }
        return View.VISIBLE;
    }

    /**
     * Clearing removes both keys, so getAd24Point returns VISIBLE for every id until the next
     * recorded change.
     */
    public static void clearAd24Point() {
        SharedPreferences sharedPreferences = AppManager.getInstance().getContext().getSharedPreferences("ad_visibility", Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().apply();
    }

    /**
     * Opens the url with ACTION_VIEW from the application context, which has no activity task,
     * hence FLAG_ACTIVITY_NEW_TASK. Only ActivityNotFoundException is caught, so a device with no
     * handler for the url just prints the error.
     */
    public static void startSimpleWebView2(String simpleurl) {
        String url = simpleurl;
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppManager.getInstance().getApplication().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a stored user profile, since its id, nickname and avatar are read directly. The five
     * parameters are sorted by key, giving appid, headimgurl, nickname, time, user_id. The
     * nickname and avatar are URL-encoded before signing, so "a b" is signed and sent as "a+b".
     */
    public static String createToysUrl(String simpleurl) {
        Member personalInformation = PreferencesHepler.getInstance().getUserProfilePersonalInformation();
        Map<String, String> map = new HashMap<>();
        map.put("appid", "YOUR_APP_ID");
        map.put("time", System.currentTimeMillis() + "");
        map.put("user_id", personalInformation.getHorizonId());
        map.put("nickname", URLEncoder.encode(personalInformation.getNickname()));
        map.put("headimgurl", URLEncoder.encode(personalInformation.getAvatar()));
        List<String> keys = new ArrayList<>(map.keySet());

        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String arg0, String arg1) {
                return (arg0).compareTo(arg1);
            }
        });

        // The signature input is "k=v&" for each sorted key followed by "key=" and the signing
        // key; its MD5 becomes the trailing "sign=" pair. The query string repeats the same pairs
        // without the key. No separator is placed before it, so simpleurl must already end in "?"
        // or "&".
        String sign = "";
        for (String key : keys) {
            String value = map.get(key);
            sign += key + "=" + value + "&";
        }
        sign += "key=" + "YOUR_SIGN_KEY";
        String md5 = "sign=" + Md5Util.encode(sign);
        String uuu = "";
        for (String key : keys) {
            String value = map.get(key);
            uuu += key + "=" + value + "&";
        }
        uuu += md5;

        String urlTemp = simpleurl + uuu;
        GodDebug.log("toys", urlTemp);
        return urlTemp;
    }

    public static void showVideoAd(TBaseActivity activity) {
        showCsjAd(activity);
    }

    /**
     * The activity is held only through a WeakReference, so a slow ad load does not keep a
     * finished activity in memory.
     */
    private static void showCsjAd(TBaseActivity activity) {
        activity.showProgressDialog("");
        WeakReference<TBaseActivity> observableReference = new WeakReference<TBaseActivity>(activity);
        CsjRewardAd csjRewardAd = new CsjRewardAd(observableReference);
        csjRewardAd.loadAd();
    }

    /**
     * The listener needs the RewardVideoAD to call showAD once loading finishes, so the reference
     * is set on it after construction and before loadAD.
     */
    private static void showGdtAd(TBaseActivity activity) {
        activity.showProgressDialog("");
        WeakReference<TBaseActivity> weakReference = new WeakReference<TBaseActivity>(activity);
        MyRewardVideoADListener adListener = new AdvertisementManager.MyRewardVideoADListener(weakReference);
        RewardVideoAD rewardVideoAD = new RewardVideoAD(activity, "YOUR_GDT_POS_ID", adListener);
        adListener.rewardVideoAD = rewardVideoAD;
        rewardVideoAD.loadAD();
    }

    /**
     * Handles rewarded-video callbacks for one load. state starts at 0, rewardBit is 2 and
     * closeBit is 4; the check state == (state | bit) is true once that bit is set.
     */
    static class MyRewardVideoADListener implements RewardVideoADListener {
        RewardVideoAD rewardVideoAD = null;

        WeakReference<TBaseActivity> activityWeakReference;
        private int state = 0;
        private int rewardBit = 1 << 1;
        private int closeBit = 1 << 2;

        public MyRewardVideoADListener(WeakReference<TBaseActivity> activityWeakReference) {
            this.activityWeakReference = activityWeakReference;
        }

        @Override
        public void onADLoad() {
            Log.i(TAG, "onADLoad: ");
            UITask.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the UI thread and rechecks that the activity still exists and is not
                    // finishing before it dismisses the dialog and shows the ad. The ad is shown
                    // only if rewardVideoAD was set.
                    if (activityWeakReference.get() != null && !activityWeakReference.get().isFinishing()) {
                        activityWeakReference.get().dismissProgressDialog();
                        if (activityWeakReference.get() != null && !activityWeakReference.get().isFinishing() && rewardVideoAD != null) {
                            rewardVideoAD.showAD();
                        }
                    }
                }
            });
        }

        @Override
        public void onVideoCached() {
            Log.i(TAG, "onVideoCached: ");

        }

        @Override
        public void onADShow() {
            Log.i(TAG, "onADShow: ");

        }

        @Override
        public void onADExpose() {
            Log.i(TAG, "onADExpose: ");

        }

        @Override
        public void onReward(Map<String, Object> map) {
            Log.i(TAG, "onReward: ");
            // Reward followed by close, or close followed by reward, reports the watch task only
            // once, because the second callback sees the other's bit. A close with no reward still
            // reports it.
            if (state == (state | closeBit)) {
                // 已经 close 了
                return;
            }
            state |= rewardBit;
            send();
        }

        @Override
        public void onADClick() {
            Log.i(TAG, "onADClick: ");

        }

        @Override
        public void onVideoComplete() {
            Log.i(TAG, "onVideoComplete: ");

        }

        @Override
        public void onADClose() {
            Log.i(TAG, "onADClose: ");
            // A close after a reward returns here, so the task is not reported a second time.
            if (state == (state | rewardBit)) {
                // 看完视频后 不要在上传这个行为
                Log.i(TAG, "onADClose: 不需要提交了");

                return;
            }
            state |= closeBit;
            send();
        }

        @Override
        public void onError(AdError adError) {
            Log.i(TAG, "onError: code = " + adError.getErrorCode() + " , msg" + adError.getErrorMsg());
            // The dialog opened in showGdtAd is dismissed only while the activity is alive; the
            // toast is always shown.
            if (activityWeakReference.get() != null && !activityWeakReference.get().isFinishing()) {
                activityWeakReference.get().dismissProgressDialog();
            }
            ToastHelper.s("没有拉取到广告!");
        }

        /**
         * Compares the watched-video count string with the daily limit. For example, "2" against a
         * limit of 5 differ, so the user gets the points toast, an analytics event and a task "3"
         * report; "5" against 5 sends nothing. A failed cast or missing data is caught and
         * printed.
         */
        private void send() {
            try {
                ExportFileCount exportFileCount = (ExportFileCount) CountManager.getInstance().getExport();
                InitPointCenterEntity ipcEntity = exportFileCount.ipcEntity;
                GetCentersettingEntity gcEntity = exportFileCount.gcEntity;
                if (!ipcEntity.getData().getTask_rate().getVideo_watch().equals(gcEntity.getData().getTask_map().getWatch().getTimes_limit() + "")) {
                    ToastHelper.s("每日观看视频，有新积分领取！+" + gcEntity.getData().getTask_map().getWatch().getPer());
                    UmengAnalyticsHelper3.onEvent("101_jifen_coin", "jifen_name", "每日任务观看激励视频+1");
                    DataManager.taskDown(PreferencesHepler.getInstance().getMember_id(), "3");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
