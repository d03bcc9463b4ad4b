/*
 * Builds the advertisement queue for each ad location. Each location method fills an
 * insertion-ordered map from model name to an Entry, which holds a type code and an advertisement
 * wrapping a SourceImp built from an ad id and a listener. create then adds those entries to an
 * AdQueue in the order given by the saved external configuration for that location, or in map
 * order when there is none, and starts loading the first one. The configuration is read from
 * preferences on every call and nothing is cached between calls. configuredQueue is also used by
 * AdManager to order platforms.
 */
package com.bradatia.component.manager.advertisement;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.huawei.hms.ads.nativead.NativeAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.bradatia.component.manager.advertisement.itf.IAD;
import com.bradatia.component.manager.advertisement.itf.IAdLoadListener;
import com.bradatia.data.model.entity.Ad;
import com.bradatia.data.model.response.AdExternalControlEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.utils.GDTUnionSDK2Util;
import com.bradatia.utils.GDTUnionSDKUtil;
import com.bradatia.utils.TodayHeadLineUtil;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 按广告位创建广告队列。队列顺序取服务端的外部广告配置（adQueue），
 * 没有该广告位的配置时按这里列出的顺序
 */
final class AdFactory {

    /**
     * Ad ids for the hw, honor, vivo and oppo entries; putOthers gives the same ids to every
     * location, while csj and gdt ids vary per location.
     */
    private static final String HW_NATIVE_AD_ID = "YOUR_HW_NATIVE_AD_ID";
    private static final String HONOR_NATIVE_AD_ID = "YOUR_HONOR_NATIVE_AD_ID";
    private static final String VIVO_NATIVE_AD_ID = "YOUR_VIVO_NATIVE_AD_ID";
    private static final String OPPO_NATIVE_AD_ID = "YOUR_OPPO_NATIVE_AD_ID";

    /**
     * Not instantiable; every builder is static.
     */
    private AdFactory() {
    }

    /** 渲染草稿（15） */
    static AdQueue screendVideoLocation(Activity activity,
                                        IAdLoadListener<NativeUnifiedADData> gdt,
                                        IAdLoadListener<Ad> fm,
                                        IAdLoadListener<TTFeedAd> csj,
                                        IAdLoadListener<NativeAd> hw,
                                        IAdLoadListener<PictureTextExpressAd> honor,
                                        IAdLoadListener<VivoNativeExpressView> vivo,
                                        IAdLoadListener<INativeTempletAdView> oppo) {
        // Insertion order is the fallback queue order used by create, so here the default is fm,
        // gdt, then csj, hw, honor, vivo, oppo.
        Map<String, Entry> ads = new LinkedHashMap<>();
        // The fm source is keyed by the location id itself, whereas the gdt source below uses a
        // platform ad id.
        ads.put(IAD.FM_MESSAGE_MODEL, new Entry(IAD.FM_AD, new FMAdvertisementImp(SourceImp.build(IAD.SCREEND_PICTURE_LOCAL, fm))));
        ads.put(IAD.GDT_MODEL, new Entry(IAD.GDT_AD, new GdtAdvertisementWrap(SourceImp.build(GDTUnionSDK2Util.MY_PIC_NATIVE_AD_ID, gdt))));
        // Only the csj id differs between locations; the other four platforms use the class-wide
        // ids.
        putOthers(ads, activity, TodayHeadLineUtil.MESSAGE_SCREEND_AD, csj, hw, honor, vivo, oppo);
        return create(IAD.SCREEND_PICTURE_LOCAL, ads);
    }

    /** 云端视频（14） */
    static AdQueue cloudVideoLocation(Activity activity,
                                      IAdLoadListener<NativeUnifiedADData> gdt,
                                      IAdLoadListener<Ad> fm,
                                      IAdLoadListener<NativeExpressADView> gdtTemplate,
                                      IAdLoadListener<TTFeedAd> csj,
                                      IAdLoadListener<NativeAd> hw,
                                      IAdLoadListener<PictureTextExpressAd> honor,
                                      IAdLoadListener<VivoNativeExpressView> vivo,
                                      IAdLoadListener<INativeTempletAdView> oppo) {
        // With no configuration this location's queue runs fm, gdt, gdt template, csj, hw, honor,
        // vivo, oppo.
        Map<String, Entry> ads = new LinkedHashMap<>();
        ads.put(IAD.FM_MESSAGE_MODEL, new Entry(IAD.FM_AD, new FMAdvertisementImp(SourceImp.build(IAD.CLOUD_VIDEO_LOCAL, fm))));
        ads.put(IAD.GDT_MODEL, new Entry(IAD.GDT_AD, new GdtAdvertisementWrap(SourceImp.build(GDTUnionSDK2Util.MY_CLOUD_NATIVE_AD_ID, gdt))));
        // The gdt template entry is built from GDTUnionSDKUtil, not GDTUnionSDK2Util, and reports
        // NativeExpressADView results to its own listener.
        ads.put(IAD.GDT_TEMPLATE_MODEL, new Entry(IAD.GDT_TEMPLATE_AD, new GdtTemplateAdvertisement(SourceImp.build(GDTUnionSDKUtil.MODEL_ID_CLOUD_SOURCE, gdtTemplate))));
        putOthers(ads, activity, TodayHeadLineUtil.MESSAGE_CLOUD_AD, csj, hw, honor, vivo, oppo);
        return create(IAD.CLOUD_VIDEO_LOCAL, ads);
    }

    /** 本地视频（13） */
    static AdQueue localVideoLocation(Activity activity,
                                      IAdLoadListener<NativeUnifiedADData> gdt,
                                      IAdLoadListener<Ad> fm,
                                      IAdLoadListener<TTFeedAd> csj,
                                      IAdLoadListener<NativeAd> hw,
                                      IAdLoadListener<PictureTextExpressAd> honor,
                                      IAdLoadListener<VivoNativeExpressView> vivo,
                                      IAdLoadListener<INativeTempletAdView> oppo) {
        Map<String, Entry> ads = new LinkedHashMap<>();
        // The fm source is keyed by NATIVE_VIDEO_LOCAL, the same id create receives below.
        ads.put(IAD.FM_MESSAGE_MODEL, new Entry(IAD.FM_AD, new FMAdvertisementImp(SourceImp.build(IAD.NATIVE_VIDEO_LOCAL, fm))));
        ads.put(IAD.GDT_MODEL, new Entry(IAD.GDT_AD, new GdtAdvertisementWrap(SourceImp.build(GDTUnionSDK2Util.MY_LOCAL_NATIVE_AD_ID, gdt))));
        putOthers(ads, activity, TodayHeadLineUtil.MESSAGE_NATIVE_AD, csj, hw, honor, vivo, oppo);
        return create(IAD.NATIVE_VIDEO_LOCAL, ads);
    }

    /** 我的（22），只有优量汇 */
    static AdQueue myCenterVideoLocation(Activity activity, IAdLoadListener<NativeUnifiedADData> gdt) {
        // Only one entry, so if a saved order exists and does not name GDT_MODEL the queue ends up
        // empty and loadNext loads nothing.
        Map<String, Entry> ads = new LinkedHashMap<>();
        ads.put(IAD.GDT_MODEL, new Entry(IAD.GDT_AD, new GdtAdvertisementWrap(SourceImp.build(GDTUnionSDK2Util.MY_CENTER_NATIVE_AD_ID, gdt))));
        return create(IAD.MY_CENTER_LOCAL, ads);
    }

    /** 玩家广场（23），只有优量汇 */
    static AdQueue playerSquareVideoLocation(Activity activity, IAdLoadListener<NativeUnifiedADData> gdt) {
        Map<String, Entry> ads = new LinkedHashMap<>();
        // The gdt id for this location comes from GDTUnionSDKUtil rather than GDTUnionSDK2Util.
        ads.put(IAD.GDT_MODEL, new Entry(IAD.GDT_AD, new GdtAdvertisementWrap(SourceImp.build(GDTUnionSDKUtil.POS_ID_PLAYER_SQUARE_SOURCE, gdt))));
        return create(IAD.PLAY_SQUARE_LOCAL, ads);
    }

    /**
     * Appends the five remaining platforms in a fixed order after whatever the caller has already
     * put, so they come last in the default order.
     */
    private static void putOthers(Map<String, Entry> ads, Activity activity, String csjId,
                                  IAdLoadListener<TTFeedAd> csj,
                                  IAdLoadListener<NativeAd> hw,
                                  IAdLoadListener<PictureTextExpressAd> honor,
                                  IAdLoadListener<VivoNativeExpressView> vivo,
                                  IAdLoadListener<INativeTempletAdView> oppo) {
        ads.put(IAD.CSJ_MODEL, new Entry(IAD.CSJ_AD, new CsjAdvertisement(activity, SourceImp.build(csjId, csj))));
        ads.put(IAD.HW_MODEL, new Entry(IAD.HUAWEI_AD, new HwAdvertisement(activity, SourceImp.build(HW_NATIVE_AD_ID, hw))));
        ads.put(IAD.HONOR_MODEL, new Entry(IAD.HONOR_AD, new HonorAdvertisement(activity, SourceImp.build(HONOR_NATIVE_AD_ID, honor))));
        ads.put(IAD.VIVO_MODEL, new Entry(IAD.VIVO_AD, new VivoAdvertisement(activity, SourceImp.build(VIVO_NATIVE_AD_ID, vivo))));
        ads.put(IAD.OPPO_MODEL, new Entry(IAD.OPPO_AD, new OppoAdvertisement(activity, SourceImp.build(OPPO_NATIVE_AD_ID, oppo))));
    }

    /**
     * Builds the queue in the configured order, skipping names the location has no ad for, and
     * starts loading its first advertisement.
     */
    private static AdQueue create(String local, Map<String, Entry> ads) {
        // The queue is keyed by the same location id that configuredQueue looks up.
        AdQueue queue = new AdQueue(local);
        List<String> order = configuredQueue(local);
        // Only a null order falls back to map order; an empty configured list gives an empty
        // queue.
        if (order == null) {
            for (Entry entry : ads.values()) {
                queue.add(entry.type, entry.advertisement);
            }
        } else {
            // Models missing from the saved order are left out entirely, and names with no entry
            // are skipped; e.g. order [GDT_MODEL, CSJ_MODEL, "x"] on the local video location
            // yields gdt then csj, with fm, hw, honor, vivo and oppo dropped.
            for (String model : order) {
                // remove rather than get, so a model listed twice in the configuration is added
                // only once.
                Entry entry = ads.remove(model);
                if (entry != null) {
                    queue.add(entry.type, entry.advertisement);
                }
            }
        }
        // Starts loading the first advertisement; the queue moves to the next one only when the
        // current one reports an error.
        queue.loadNext();
        return queue;
    }

    /**
     * The adQueue of the first list item of this location, or null when the saved configuration
     * has no such location.
     */
    static List<String> configuredQueue(String local) {
        // Read on each call, so a configuration saved later applies to queues built afterwards.
        AdExternalControlEntity entity = PreferencesHepler.getInstance().getExternalMessageconfiguration();
        if (entity == null || entity.getAdvertisting() == null) {
            return null;
        }
        for (AdExternalControlEntity.AdvertistingBean bean : entity.getAdvertisting()) {
            // The first bean whose location id matches wins, and only the first item of its list
            // is used.
            if (local.equals(bean.getAdver_location_id())) {
                if (bean.getList() == null || bean.getList().isEmpty()) {
                    return null;
                }
                // getAdQueue may itself be null, which callers treat the same as no configuration.
                return bean.getList().get(0).getAdQueue();
            }
        }
        return null;
    }

    /**
     * Pairs an advertisement with the type code AdQueue indexes it by.
     */
    private static final class Entry {
        final int type;
        final BaseAdvertisement<?> advertisement;

        Entry(int type, BaseAdvertisement<?> advertisement) {
            this.type = type;
            this.advertisement = advertisement;
        }
    }
}
