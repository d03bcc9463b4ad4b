/*
 * Builds native and interstitial ad managers for in-app locations. Each public load method fixes a
 * location id and a gdt ad id, then a shared helper checks VipManager, passes the platform order
 * from sorts and the per-platform ids to the builder, and starts loading. Platform order is the
 * saved adQueue for the location from AdFactory.configuredQueue, or DEFAULT_SORTS. Separately, a
 * weakly held current activity lets isNeedShowInterstitialAd decide whether the home interstitial
 * can appear.
 */
package com.bradatia.component.manager.advertisement;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.briretra.advert.InterstitialAdManager;
import com.briretra.advert.NativeAdManager;
import com.briretra.advert.base.BaseAdFragment;
import com.briretra.advert.interfase.AdLoadCompletedListener;
import com.briretra.advert.interfase.InterstitialAdListener;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.advertisement.itf.IAD;
import com.bradatia.utils.GDTUnionSDK2Util;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

/**
 * 页面内的原生广告和插屏广告。各平台的顺序取服务端该广告位的外部广告配置，没有配置时按默认顺序
 */
public final class AdManager {

    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static final AdManager INSTANCE = new AdManager();

    /**
     * Fallback platform order when no configuration exists; Arrays.asList gives a fixed-size list,
     * so adding to or removing from it throws.
     */
    private static final List<String> DEFAULT_SORTS = Arrays.asList(
            IAD.GDT_MODEL, IAD.CSJ_MODEL, IAD.HW_MODEL, IAD.HONOR_MODEL, IAD.VIVO_MODEL, IAD.OPPO_MODEL);

    /**
     * Native ids for the non-gdt platforms, shared by every native location; only the gdt id is
     * chosen per location.
     */
    private static final String CSJ_NATIVE_AD_ID = "YOUR_CSJ_NATIVE_AD_ID";
    private static final String HW_NATIVE_AD_ID = "YOUR_HW_NATIVE_AD_ID";
    private static final String HONOR_NATIVE_AD_ID = "YOUR_HONOR_NATIVE_AD_ID";
    private static final String VIVO_NATIVE_AD_ID = "YOUR_VIVO_NATIVE_AD_ID";
    private static final String OPPO_NATIVE_AD_ID = "YOUR_OPPO_NATIVE_AD_ID";
    /**
     * Interstitial ids, likewise shared by both interstitial locations.
     */
    private static final String CSJ_INTERSTITIAL_AD_ID = "YOUR_CSJ_INTERSTITIAL_AD_ID";
    private static final String HW_INTERSTITIAL_AD_ID = "YOUR_HW_INTERSTITIAL_AD_ID";
    private static final String HONOR_INTERSTITIAL_AD_ID = "YOUR_HONOR_INTERSTITIAL_AD_ID";
    private static final String VIVO_INTERSTITIAL_AD_ID = "YOUR_VIVO_INTERSTITIAL_AD_ID";
    private static final String OPPO_INTERSTITIAL_AD_ID = "YOUR_OPPO_INTERSTITIAL_AD_ID";

    /**
     * The last resumed activity, held weakly.
     */
    private WeakReference<Activity> currentActivity;

    /**
     * Use getInstance.
     */
    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Each call replaces the previous reference; holding it weakly lets a destroyed activity be
     * collected, after which get returns null.
     */
    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * 首页插屏广告：主界面在前台，且该广告位需要展示广告
     */
    public boolean isNeedShowInterstitialAd() {
        // Null when setCurrentActivity was never called or the activity has been collected.
        Activity activity = currentActivity == null ? null : currentActivity.get();
        // instanceof is false for null, so a missing activity simply answers false.
        return activity instanceof MainActivity && !activity.isFinishing()
                && VipManager.checkNeedAdShow(IAD.AD_LOCAL_ID_HOME);
    }

    /**
     * Each native loader differs only in location id and gdt id; all return null when no ad is
     * needed.
     */
    public NativeAdManager loadSettingNativeAd(Activity activity, FragmentManager fragmentManager, FrameLayout container) {
        return loadNativeAd(IAD.AD_LOCAL_ID_SETTING, GDTUnionSDK2Util.NATIVE_AD_ID_SETTING, activity, fragmentManager, container);
    }

    public NativeAdManager loadSigninNativeAd(Activity activity, FragmentManager fragmentManager, FrameLayout container) {
        return loadNativeAd(IAD.AD_LOCAL_ID_SIGN_IN, GDTUnionSDK2Util.NATIVE_AD_ID_SIGN_IN, activity, fragmentManager, container);
    }

    public NativeAdManager loadPersonalNativeAd(Activity activity, FragmentManager fragmentManager, FrameLayout container) {
        return loadNativeAd(IAD.AD_LOCAL_ID_USER_INFO, GDTUnionSDK2Util.NATIVE_AD_ID_PERSONAL, activity, fragmentManager, container);
    }

    public NativeAdManager loadCourseNativeAd(Activity activity, FragmentManager fragmentManager, FrameLayout container) {
        return loadNativeAd(IAD.AD_LOCAL_ID_MINE_COURSE, GDTUnionSDK2Util.NATIVE_AD_ID_COURSE, activity, fragmentManager, container);
    }

    public NativeAdManager loadMineNativeAd(Activity activity, FragmentManager fragmentManager, FrameLayout container) {
        return loadNativeAd(IAD.AD_LOCAL_ID_MINE, GDTUnionSDK2Util.NATIVE_AD_ID_MINE, activity, fragmentManager, container);
    }

    public NativeAdManager loadDraftsNativeAd(Activity activity, FragmentManager fragmentManager, FrameLayout container) {
        return loadNativeAd(IAD.AD_LOCAL_ID_DRAFTS, GDTUnionSDK2Util.NATIVE_AD_ID_DRAFTS, activity, fragmentManager, container);
    }

    /**
     * Unlike the other loaders the location id comes from the caller, while the gdt id is always
     * the home one.
     */
    public InterstitialAdManager loadHomeInterstitialAd(Activity activity, String local, InterstitialAdListener listener) {
        return loadInterstitialAd(local, GDTUnionSDK2Util.TABLE_PLAQUE_AD_ID_HOME, activity, listener);
    }

    /**
     * Returns null when the location needs no ad, so callers must check before using the manager.
     */
    public InterstitialAdManager loadSigninTablePlaqueAd(Activity activity, InterstitialAdListener listener) {
        return loadInterstitialAd(IAD.AD_LOCAL_ID_TABLE_PLAQUE_SIGN_IN, GDTUnionSDK2Util.TABLE_PLAQUE_AD_ID_SIGN_IN, activity, listener);
    }

    /**
     * Returns null, loading nothing, when the location needs no ad. The container is hidden when
     * no platform has an ad.
     */
    private NativeAdManager loadNativeAd(String local, String gdtId, Activity activity,
                                         FragmentManager fragmentManager, final FrameLayout container) {
        // Checked before building anything, so no loading starts and the container is left as it
        // was.
        if (activity == null || !VipManager.checkNeedAdShow(local)) {
            return null;
        }
        // Order comes from sorts; each platform gets its id from this class except gdt, whose id
        // is per location.
        NativeAdManager manager = new NativeAdManager.Builder(activity)
                .setFragmentManager(fragmentManager)
                .setAdContainer(container)
                .setAdSortList(sorts(local))
                .setGdtId(gdtId)
                .setCsjId(CSJ_NATIVE_AD_ID)
                .setHwId(HW_NATIVE_AD_ID)
                .setHonorId(HONOR_NATIVE_AD_ID)
                .setVivoId(VIVO_NATIVE_AD_ID)
                .setOppoId(OPPO_NATIVE_AD_ID)
                .build();
        // Success needs no handling here; only failure hides the container, which is why it is
        // captured as final.
        manager.loadNativeAd(new AdLoadCompletedListener() {
            @Override
            public void onAdLoadFail() {
                // Hides rather than removes the container, so the layout does not keep empty space
                // for the ad.
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoadSuccess(BaseAdFragment fragment) {
            }
        });
        return manager;
    }

    private InterstitialAdManager loadInterstitialAd(String local, String gdtId, Activity activity,
                                                     InterstitialAdListener listener) {
        // Same gate as the native path; the listener is never called when null is returned.
        if (activity == null || !VipManager.checkNeedAdShow(local)) {
            return null;
        }
        InterstitialAdManager manager = new InterstitialAdManager.Builder(activity)
                .setAdSortList(sorts(local))
                .setGdtId(gdtId)
                .setCsjId(CSJ_INTERSTITIAL_AD_ID)
                .setHwId(HW_INTERSTITIAL_AD_ID)
                .setHonorId(HONOR_INTERSTITIAL_AD_ID)
                .setVivoId(VIVO_INTERSTITIAL_AD_ID)
                .setOppoId(OPPO_INTERSTITIAL_AD_ID)
                .build();
        // The caller's listener receives the results directly; nothing is hidden here.
        manager.loadInterstitialAd(listener);
        return manager;
    }

    /**
     * A saved list is used as it is, even if it names models absent from DEFAULT_SORTS.
     */
    private static List<String> sorts(String local) {
        List<String> sorts = AdFactory.configuredQueue(local);
        // Falls back only on null, so an empty saved list gives an empty order.
        return sorts == null ? DEFAULT_SORTS : sorts;
    }
}
