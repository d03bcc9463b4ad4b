/*
 * Launch screen that decides where startup goes: if the main screen is already alive it just
 * closes, on a first install it opens the welcome permission screen, and otherwise it shows a
 * queue of splash ad fragments or a plain launch fragment. showAdvertisement builds that queue
 * from the network state, the membership level and stored settings; initView shows the head of the
 * queue and keeps the rest in the fragments field. Each AdShowErrorEntity event then either swaps
 * in the next queued fragment after a failure or, on success or an empty queue, starts the main
 * screen and finishes.
 */
package com.bradatia.component.activity;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.briretra.baselibrary.sp.NormalPreference;
import com.briretra.baselibrary.utils.RestartUtils;
import com.briretra.baselibrary.utils.ScreenUtils;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.FragmentManeger;
import com.bradatia.component.fragment.BannerFragment;
import com.bradatia.component.manager.VipManager;
import com.bradatia.data.DataManager;
import com.bradatia.data.banner.BannerEntity;
import com.bradatia.data.banner.BannerHelper;
import com.bradatia.data.download.DownLoadManager;
import com.bradatia.data.model.entity.AdShowErrorEntity;
import com.bradatia.data.model.response.AdExternalControlEntity;
import com.bradatia.data.model.response.InitializeLpdsEntity;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.NetUtil;
import com.bradatia.utils.PhoneScreenSupport;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.UmengAnalyticsHelper;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页启动页面
 */

public class AppStartActivity extends TBaseActivity {
     /**
      * Key checked by getBooleanByKey; that override returns false for every key, this one
      * included.
      */
     public static final String IS_RESTART = "isRestart";

     /**
      * Defaults to true and is reread from the "appstartActivityFirstsetup" preference in
      * beforeOnCreate, so the theme choice and the branch in initView both see the stored value;
      * true sends the user to the welcome permission screen instead of ads.
      */
     boolean APPSTART_ACTIVITY_FIRSTSETUP = true; // 首次安装启动
     /**
      * Ad fragments still waiting to be shown; initView removes the one it displays, and
      * onMessager takes one more on every event. Stays null on the branches that never call
      * showAdvertisement.
      */
     Queue<Fragment> fragments;

    public void startMainActivity() {
        ActivityManager.startMainActivityExistedTask(AppManager.getInstance().getApplication(), null);
    }

    @Override
    public boolean getBooleanByKey(String keyName) {
        if(IS_RESTART.equals(keyName)){
        }
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_appstart;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        RestartUtils.getInstance().setAppStatus(RestartUtils.STATUS_NORMAL);
        // 判断第一次安装
        PreferencesHepler.getInstance().saveBuildTarget();
        // Must be read before the theme is chosen below and before initView branches on it.
        APPSTART_ACTIVITY_FIRSTSETUP = NormalPreferences.getInstance().getBoolean("appstartActivityFirstsetup", true);
        // The no-title theme is used only on a phone that passes the forehead check and is past
        // its first install; every other case gets the splash theme.
        if (PhoneScreenSupport.checekPhoneForehead() && !APPSTART_ACTIVITY_FIRSTSETUP) {
            setTheme(R.style.AppThemeNoTitle);
        } else {
            setTheme(R.style.SplashTheme);
        }

        // The point center is initialized only for a logged-in member, with that member's id.
        if (PreferencesHepler.getInstance().isLogin()) {
            DataManager.initPointCenter(PreferencesHepler.getInstance().getMember_id());
        }
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        UmengAnalyticsHelper.setDebugMode(true);
    }

    @Override
    public void initView() {
        super.initView();
        // loadData skips its requests in this same case, so an already running main screen gets no
        // second round of startup calls.
        if (AppManager.getInstance().isActivityAliive(MainActivity.class)) {
            finish();
            return;
        } else {
            // A MainActivity that AppManager still holds, though not reported alive, is brought
            // forward through startMainActivity before this screen closes.
            MainActivity activity = (MainActivity) AppManager.getInstance().getActivity(MainActivity.class);
            if (activity != null) {
                startMainActivity();
                finish();
            } else {
                if (APPSTART_ACTIVITY_FIRSTSETUP) {
                    ActivityManager.startWelcomePermissionActivity(this);
                    finish();
                } else {
                    // A null result (no network, exempt member, external splash off) and an empty
                    // queue both fall back to the plain launch fragment.
                    fragments = AppStartActivity.showAdvertisement(false);
                    if (fragments == null || fragments.size() == 0) {
                        replaceFragment(FragmentManeger.newLaunchFragment());
                    } else {
                        int size = fragments.size();
                        // A banner at the head is removed and shown through startBannerFragment,
                        // which first checks for a stored banner image; any other head is removed
                        // and shown directly, so the queue then holds only the fallbacks.
                        boolean bannerFragment = fragments.peek() instanceof BannerFragment;
                        if (bannerFragment) {
                            fragments.poll();
                            startBannerFragment();
                        } else {
                            replaceFragment(fragments.poll());
                        }
                    }
                }

            }
        }
        // Posting to the container runs after layout, when its measured height is known; the
        // height is stored under SCREEN_LAYOUT_HEIGHT and passed to ScreenUtils.init. This also
        // runs on the branches that called finish, but not when the main screen was alive, which
        // returns early.
        final View spaceView = findViewById(R.id.container);
        spaceView.post(new Runnable() {
            @Override
            public void run() {
                int height = spaceView.getMeasuredHeight();
                NormalPreference.getInstance().putInt(ScreenUtils.SCREEN_LAYOUT_HEIGHT, height);
                ScreenUtils.init(AppStartActivity.this, height, true);
               }
        });
    }

    /**
     * 构建启动广告页面队列；无网络、会员免广告或关闭外部开屏广告时返回 null
     */
    public static Queue<Fragment> showAdvertisement(boolean isForAd) {
        if (!NetUtil.isConnected()) {
            Log.i("IAdvertisement_", "showAdvertisement: not net");
            return null;
        }
        //广告豁免
        if (VipManager.getInstance().isLevel3(200)) {
            return null;
        }
        InitializeLpdsEntity entity = PreferencesHepler.getInstance().getInitializationSetting();
        if (entity.getData().getAdvertisement().getExternal_start_adver() == 0) {
            return null;
        }

        Queue<Fragment> ads = new LinkedList<>();
        // When lpds_private_ad is 0 the queue holds only a banner fragment; otherwise the order
        // comes from the stored external ad configuration.
        if (entity.getData().getStart_ad().getLpds_private_ad() == 0) {
                ads.offer(FragmentManeger.newBannerFragment(isForAd));
        } else {

            AdExternalControlEntity adEntity = PreferencesHepler.getInstance().getExternalMessageconfiguration();

            AdExternalControlEntity.AdvertistingBean bean = null;
            if(adEntity!=null){
                // Only an entry with location id "1" is used, and the first match wins.
                for (AdExternalControlEntity.AdvertistingBean model : adEntity.getAdvertisting()) {
                    if ("1".equals(model.getAdver_location_id())) {
                        bean = model;
                        break;
                    }
                }
                if (bean != null) {
                    // No configuration, no matching entry, or an entry with an empty list each
                    // yield a single GDT splash fragment.
                    if (bean.getList().isEmpty()) {
                        ads.offer(FragmentManeger.newGDTSplashFragment(isForAd));
                    } else {
                        // Only the first list item's adQueue sets the order: ["CSJ","GDT"] queues
                        // a CSJ fragment and then a GDT fragment, names the switch does not match
                        // add nothing, and an empty adQueue leaves the queue empty, which initView
                        // treats like null.
                        List<String> queue = bean.getList().get(0).getAdQueue();
                        for (String model : queue) {
                            switch (model) {
                                case "GDT":
                                    ads.offer(FragmentManeger.newGDTSplashFragment(isForAd));
                                    break;
                                case "HUAWEI":
                                    ads.offer(FragmentManeger.newHuaweiFragment(isForAd));
                                    break;
                                case "CSJ":
                                    ads.offer(FragmentManeger.newCsjFragment(isForAd));
                                    break;
                                case "ANZHI":
                                    if ("anzhi".equals(UmengAnalyticsHelper.getChannel2())) {
                                    }
                                    break;
                                case "OPPO":
                                    ads.offer(FragmentManeger.newOppoFragment(isForAd));
                                    break;
                                case "VIVO":
                                    ads.offer(FragmentManeger.newVivoFragment(isForAd));
                                    break;
                                case "HONOR":
                                    ads.offer(FragmentManeger.newHonorFragment(isForAd));
                                    break;
                            }
                        }
                    }
                } else {
                    ads.offer(FragmentManeger.newGDTSplashFragment(isForAd));
                }
            }else{
                ads.offer(FragmentManeger.newGDTSplashFragment(isForAd));
            }


        }
        // Logging only; an exception here is printed and the queue is still returned.
        try {
            for (Fragment fragment : ads) {
                Log.i("showAdvertisement", fragment.getClass().getSimpleName());
            }
        } catch (Exception exceprion) {
            exceprion.printStackTrace();
        }
        return ads;
    }

    /**
     * If the banner image is not yet stored, the launch fragment is shown and the check runs once
     * more after 1500 ms: still missing goes straight to the main screen, present shows the banner
     * fragment.
     */
    private void startBannerFragment() {
        if (!exitLocalPic()) {
            replaceFragment(FragmentManeger.newLaunchFragment());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!exitLocalPic()) {
                        startMainActivity();
                        finish();
                    } else {
                        BannerFragment bannerFragment = FragmentManeger.newBannerFragment(false);
                        replaceFragment(bannerFragment);
                    }
                }
            }, 1500);
        } else {
            replaceFragment(FragmentManeger.newBannerFragment(false));
        }

    }


    /**
     * True only when a banner entity exists, StringUtil.isNull reports its server_pic_a_chooice as
     * not null, and the path built from local_pic is an existing regular file; every other case,
     * including a null path, gives false.
     */
    private boolean exitLocalPic() {
        boolean ret = false;
        BannerEntity bannerEntity = BannerHelper.getBannerEntity();
        if (bannerEntity != null) {
            if (!StringUtil.isNull(bannerEntity.getServer_pic_a_chooice())) {
                File filePath = LPDSStorageUtil.createLocalFilePath(bannerEntity.getLocal_pic());
                if (filePath != null && filePath.exists() && filePath.isFile()) {
                    ret = true;
                } else {
                    ret = false;
                }
            } else {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public void loadData() {
        super.loadData();
        if (AppManager.getInstance().isActivityAliive(MainActivity.class)) {
            //主页面已经被实例化了,跳过接口请求.
            return;
        }
        DownLoadManager.getInstance();// 初始化下载器
        DataManager.appOnlineTime();

        DataManager.getCentersetting();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 替换启动广告的页面
     */
    private void replaceFragment(Fragment fragment) {
        // commitAllowingStateLoss lets the swap go through even after the activity's state has
        // been saved, as can happen when the delayed banner check or an ad event arrives in the
        // background; such a swap may be lost on restore.
        manager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    /**
     * Empty override: the back key does nothing while the launch screen is up.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Runs on the main thread for each ad result and polls one fragment every time, success or
     * failure. A failure with a queued fragment shows that fragment, so with GDT, CSJ queued a GDT
     * failure moves on to CSJ; success, or a failure with nothing left, clears the queue, starts
     * the main screen and finishes. Events arriving after finishing are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessager(AdShowErrorEntity errorEntity) {
        if (isFinishing()) {
            return;
        }
        Fragment fragment = fragments.poll();
        if (errorEntity.isOk()) {
            Log.i("IAdvertisement_", "onMessager: 加载成功" + errorEntity.getClassName());
        } else {
            Log.i("IAdvertisement_", "onMessager: 加载失败" + errorEntity.getClassName());
        }
        if ((fragment != null) && !errorEntity.isOk()) {
            Log.i("IAdvertisement_", "onMessager: 加载" + fragment.getClass().getSimpleName());
            replaceFragment(fragment);
        } else {
            fragments.clear();
            startMainActivity();
            finish();
        }
    }
}
