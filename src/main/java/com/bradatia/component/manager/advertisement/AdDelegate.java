/*
 * Builds ad entities from several ad SDK loaders for one screen location and mixes them into the
 * host's live data list. execute creates the delegate. When VipManager allows ads for the host's
 * location, it asks AdFactory for a queue whose listeners pass each loaded batch to a storing
 * method for its source (gdt, fm, csjAd and so on). Each storing method keeps only the latest
 * batch in a field and calls onLoadOtherAd on the host. handlerData later turns the stored batches
 * into entities through the host's createNewEntity, adds them to getDatas and reports a count back
 * to the queue, which also serves leave and the two lookup methods.
 */
package com.bradatia.component.manager.advertisement;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.huawei.hms.ads.nativead.NativeAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.bradatia.component.commander.IContext;
import com.bradatia.component.commander.Leave;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.advertisement.itf.IAD;
import com.bradatia.component.manager.advertisement.itf.IAdLoadListener;
import com.bradatia.component.manager.advertisement.itf.IAdvertisement;
import com.bradatia.component.manager.advertisement.itf.LoadAdType;
import com.bradatia.data.model.entity.Ad;
import com.bradatia.framework.entity.BaseAdEntity;
import com.bradatia.utils.GDTUnionSDKUtil;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * 按广告位加载各平台广告，并把加载结果转换为entity混入列表数据。
 * */
public final class AdDelegate <T extends BaseAdEntity>
        implements Leave,LoadAdType {
    /**
     * Set only in initAd, and only for the five location codes it handles; for any other code, or
     * when ads are not to be shown, it stays null, which leave checks for.
     */
    private AdQueue adQueue;
    /**
     * Host callbacks: getLocal gives the location code that selects the loader, createNewEntity
     * makes an empty entity of the host's type, and getDatas is the live list this class adds to
     * and removes from directly. onLoadOtherAd is called after every stored batch of every source.
     */
    public interface Interactive<T> extends IContext{
        String getLocal();
        void onLoadOtherAd();
        T createNewEntity();
        List<T> getDatas();
    }
    /** 多条广告数据 */
    private final List<NativeUnifiedADData> nativeADDataRefList=new ArrayList<>();
    /** 单条广告数据参数引用 */
    private NativeUnifiedADData nativeADDataRef;
    /** 模版广告数据 */
    private final List<NativeExpressADView> nativeExpressADViews=new ArrayList<>();

    private Interactive<T> interactive;

    /**
     * Entity for the single-ad gdt path; it is built once from nativeADDataRef and then reused, so
     * later single loads do not rebuild it.
     */
    private T gdtEntity;
    /**
     * Rebuilt on every fm load; fmAdHandler compares it with fmAddedEntity to swap the old one out
     * of the list.
     */
    private T fmNativeEntity;
    /** 已加入列表的fm广告 */
    private T fmAddedEntity;

    /**
     * Built once from the first template view and reused on every later pass.
     */
    private T templateGdtEntity;

    /** 存储转换好的gdt广告数据*/
    private final List<T> gdtEntitys = new ArrayList<>();
    /** 存储转换好的tt广告数据*/
    private final List<T> ttEntitys=new ArrayList<>();

    /**
     * One cached entity per source; each handler builds it from the first stored ad the first time
     * refs exist, and afterwards only re-adds it if the host list no longer holds it.
     */
    private T csjEntity;
    private T hwEntity;
    private T honorEntity;
    private T vivoEntity;
    private T oppoEntity;

    private T jdEntity;
    private T baiduEntity;
    private T xunfeiEntity;

    /**
     * Source strings from the last load of each kind; gdt10Source is only set on the multi-ad path
     * and is written onto each multi entity.
     */
    private String gdtSource;
    private String gdt10Source;
    /* 视频模版混刷容纳 */
    private String templateGdtSource;
    private String csjSource;
    private String hwSource;
    private String honorSource;
    private String vivoSource;
    private String oppoSource;

    private String xunfeiSoure;
    private String JdSource;
    private String baiduSource;

    /**
     * Latest batch per source, cleared and refilled on each load so only the newest batch is kept;
     * the handlers read only element 0.
     */
    private final List<TTFeedAd> csjNativeAdRefs=new ArrayList<>();
    private final List<NativeAd> hwNativeAdRefs=new ArrayList<>();
    private final List<PictureTextExpressAd> honorNativeAdRefs=new ArrayList<>();
    private final List<VivoNativeExpressView> vivoNativeAdRefs=new ArrayList<>();
    private final List<INativeTempletAdView> oppoNativeAdRefs=new ArrayList<>();


    /**
     * Private, so instances come only from execute.
     */
    private AdDelegate(Interactive<T> interactive) {
        this.interactive = interactive;
    }
    /**
     * The delegate starts loading as soon as it is created, so no caller gets an instance whose
     * initAd has not run.
     */
    public static <T extends BaseAdEntity>  AdDelegate<T> execute(Interactive<T> interactive){
        AdDelegate<T> baseAdDelegate = new AdDelegate<>(interactive);
        baseAdDelegate.initAd();
        return baseAdDelegate;
    }

    /**
     * 根据类型创建广告
     * */
    private void initAd() {
        // Without ad display for this location no queue is made, so adQueue stays null.
        if (!VipManager.checkNeedAdShow(interactive.getLocal())) {
            return;
        }
        // Each location code picks a queue builder in AdFactory: codes 15, 14 and 13 register
        // listeners for every source, 22 and 23 register only the gdt listener, and any other code
        // leaves adQueue null.
        switch (interactive.getLocal()){
            case "15":
                adQueue = AdFactory.screendVideoLocation((Activity) interactive.getContext(),
                        new IAdLoadListener<NativeUnifiedADData>() {
                    @Override
                    public void loaded(Collection<NativeUnifiedADData> ads, String source) {
                        gdt(ads,source);
                    }
                }, new IAdLoadListener<Ad>() {
                    @Override
                    public void loaded(Collection<Ad> ads, String source) {
                        fm(ads,source);
                    }
                }, new IAdLoadListener<TTFeedAd>() {
                    @Override
                    public void loaded(Collection<TTFeedAd> ads, String source) {
                        csjAd(ads,source);
                    }
                }, new IAdLoadListener<NativeAd>() {
                    @Override
                    public void loaded(Collection<NativeAd> hwAds, String source) {
                        hwAd(hwAds,source);
                    }
                }, new IAdLoadListener<com.hihonor.adsdk.base.api.feed.PictureTextExpressAd>() {
                    @Override
                    public void loaded(Collection<PictureTextExpressAd> ads, String source) {
                        honor(ads,source);
                    }
                }, new IAdLoadListener<VivoNativeExpressView>() {
                    @Override
                    public void loaded(Collection<VivoNativeExpressView> ads, String source) {
                        vivo(ads,source);
                    }
                }, new IAdLoadListener<INativeTempletAdView>() {
                    @Override
                    public void loaded(Collection<INativeTempletAdView> ads, String source) {
                        oppo(ads,source);
                    }
                });
                break;
            case "14":
                // Only this location also registers the template listener, so nativeExpressADViews
                // is filled only here.
                adQueue = AdFactory.cloudVideoLocation((Activity) interactive.getContext(),
                        new IAdLoadListener<NativeUnifiedADData>() {
                    @Override
                    public void loaded(Collection<NativeUnifiedADData> ads, String source) {
                        gdt(ads,source);
                    }
                }, new IAdLoadListener<Ad>() {
                    @Override
                    public void loaded(Collection<Ad> ads, String source) {
                        fm(ads,source);
                    }
                }, new IAdLoadListener<NativeExpressADView>() {
                    @Override
                    public void loaded(Collection<NativeExpressADView> nativeExpressAds, String nativeExpressSource) {
                        // Template batches are forwarded only when they arrive as a non-empty
                        // List; any other batch is dropped without notifying the host.
                        if(nativeExpressAds instanceof List && nativeExpressAds.size()>0){
                            template(nativeExpressAds,nativeExpressSource);
                        }
                    }
                }, new IAdLoadListener<TTFeedAd>() {
                    @Override
                    public void loaded(Collection<TTFeedAd> ads, String source) {
                        csjAd(ads,source);
                    }
                }, new IAdLoadListener<NativeAd>() {
                    @Override
                    public void loaded(Collection<NativeAd> hwAds, String source) {
                        hwAd(hwAds,source);
                    }
                }, new IAdLoadListener<com.hihonor.adsdk.base.api.feed.PictureTextExpressAd>() {
                    @Override
                    public void loaded(Collection<PictureTextExpressAd> ads, String source) {
                        honor(ads,source);
                    }
                }, new IAdLoadListener<VivoNativeExpressView>() {
                    @Override
                    public void loaded(Collection<VivoNativeExpressView> vivoNativeExpressViews, String source) {
                        vivo(vivoNativeExpressViews,source);
                    }
                }, new IAdLoadListener<INativeTempletAdView>() {
                    @Override
                    public void loaded(Collection<INativeTempletAdView> adViews, String source) {
                        oppo(adViews,source);
                    }
                });
                break;
            case "22":
                adQueue = AdFactory.myCenterVideoLocation((Activity) interactive.getContext(),
                        new IAdLoadListener<NativeUnifiedADData>() {
                            @Override
                            public void loaded(Collection<NativeUnifiedADData> ads, String source) {
                                gdt(ads,source);
                            }
                        });
                break;
            case "23":
                adQueue = AdFactory.playerSquareVideoLocation((Activity) interactive.getContext(),
                        new IAdLoadListener<NativeUnifiedADData>() {
                            @Override
                            public void loaded(Collection<NativeUnifiedADData> ads, String source) {
                                gdt(ads,source);
                            }
                        });
                break;
            case "13":
                adQueue = AdFactory.localVideoLocation((Activity) interactive.getContext(),
                        new IAdLoadListener<NativeUnifiedADData>() {
                    @Override
                    public void loaded(Collection<NativeUnifiedADData> ads, String source) {
                        gdt(ads,source);
                    }
                }, new IAdLoadListener<Ad>() {
                    @Override
                    public void loaded(Collection<Ad> ads, String source) {
                        fm(ads,source);
                    }
                }, new IAdLoadListener<TTFeedAd>() {
                    @Override
                    public void loaded(Collection<TTFeedAd> ads, String source) {
                        csjAd(ads,source);
                    }
                }, new IAdLoadListener<NativeAd>() {
                    @Override
                    public void loaded(Collection<NativeAd> hwAds, String source) {
                        hwAd(hwAds,source);
                    }
                }, new IAdLoadListener<com.hihonor.adsdk.base.api.feed.PictureTextExpressAd>() {
                    @Override
                    public void loaded(Collection<PictureTextExpressAd> ads, String source) {
                        honor(ads,source);
                    }
                }, new IAdLoadListener<VivoNativeExpressView>() {
                    @Override
                    public void loaded(Collection<VivoNativeExpressView> vivoNativeExpressViews, String source) {
                        vivo(vivoNativeExpressViews,source);
                    }
                }, new IAdLoadListener<INativeTempletAdView>() {
                    @Override
                    public void loaded(Collection<INativeTempletAdView> adViews, String source) {
                        oppo(adViews,source);
                    }
                });
                break;
        }
    }

    /**
     * Replaces the stored template views with the new batch; templateGdtHandler reads only the
     * first one.
     */
    private void template(Collection<NativeExpressADView> nativeExpressAds,String nativeExpressSource) {
        templateGdtSource=nativeExpressSource;
        nativeExpressADViews.clear();
        nativeExpressADViews.addAll(nativeExpressAds);
        interactive.onLoadOtherAd();
    }

    /**
     * Takes the first ad of the batch and builds a new entity from it on every call, unlike the
     * other sources whose entity is built once; fmAdHandler relies on that new identity to swap it
     * in. An empty batch throws NoSuchElementException from next(). Like gdt, this runs under the
     * instance lock.
     */
    private synchronized void fm(Collection<com.bradatia.data.model.entity.Ad> ads,String source){
        com.bradatia.data.model.entity.Ad data=ads.iterator().next();

        fmNativeEntity=interactive.createNewEntity();
        fmNativeEntity.setAdMold(IAD.FM_AD);
        fmNativeEntity.setAd_flag(data.getServer_pic_a());
        fmNativeEntity.setAd_title(data.getAd_description());
        fmNativeEntity.setStream_location(data.getStream_location());
        fmNativeEntity.setAd_id(data.getAd_id());
        fmNativeEntity.setDepartment(data.getDepartment());
        interactive.onLoadOtherAd();
    }

    /**
     * The same pattern serves the csj, hw, honor, vivo and oppo loads: replace the stored batch,
     * record the source, then notify the host.
     */
    private void csjAd(Collection<TTFeedAd> ads,String source) {
        csjNativeAdRefs.clear();
        csjNativeAdRefs.addAll(ads);
        csjSource=source;
        interactive.onLoadOtherAd();
    }

    private void hwAd(Collection<NativeAd> ads,String source) {
        hwNativeAdRefs.clear();
        hwNativeAdRefs.addAll(ads);
        hwSource=source;
        interactive.onLoadOtherAd();
    }

    private void honor(Collection<PictureTextExpressAd> ads,String source) {
        honorNativeAdRefs.clear();
        honorNativeAdRefs.addAll(ads);
        honorSource=source;
        interactive.onLoadOtherAd();
    }

    private void vivo(Collection<VivoNativeExpressView> ads, String source) {
        vivoNativeAdRefs.clear();
        vivoNativeAdRefs.addAll(ads);
        vivoSource=source;
        interactive.onLoadOtherAd();
    }

    private void oppo(Collection<INativeTempletAdView> ads, String source) {
        oppoNativeAdRefs.clear();
        oppoNativeAdRefs.addAll(ads);
        oppoSource=source;
        interactive.onLoadOtherAd();
    }

    private synchronized void gdt(Collection<NativeUnifiedADData> nativeUnifiedADData,String source){
        // The four listed source strings select the multi-ad path, which keeps the whole batch;
        // any other source keeps only the first ad for the single path, where an empty batch
        // throws NoSuchElementException from next().
        switch (source) {
            case "GDT_POS_ID_1":
            case "GDT_POS_ID_2":
            case "GDT_POS_ID_3":
            case "GDT_POS_ID_4":
                gdt10Source=source;
                nativeADDataRefList.clear();
                nativeADDataRefList.addAll(nativeUnifiedADData);
                interactive.onLoadOtherAd();
                break;
            default:
                gdtSource=source;
                nativeADDataRef=nativeUnifiedADData.iterator().next();
                interactive.onLoadOtherAd();
                break;
        }
    }

/* ********************************************以下广告功能处理内容:******************************* */

    /** 处理fm广告数据 */
    private void fmAdHandler() {
        // The fm entity is added only once. A newer fm load creates a new entity, which then
        // takes the place of the old one.
        if(fmNativeEntity !=null && !interactive.getDatas().contains(fmNativeEntity)){
            // Example: load A adds entity A and records it; load B builds entity B, which is not
            // yet in the list, so A is removed and B appended in its place.
            if(fmAddedEntity !=null){
                interactive.getDatas().remove(fmAddedEntity);
            }
            interactive.getDatas().add(fmNativeEntity);
            fmAddedEntity=fmNativeEntity;
        }
    }

    /* 单刷处理 */
    private void singleGdtDataHandler(String source) {
        // Built only when no entity exists yet; after that a newer nativeADDataRef does not change
        // the entity, which keeps its first ad.
        if(gdtEntity ==null && nativeADDataRef !=null){
            gdtEntity =interactive.createNewEntity();
            gdtEntity.setAdMold(IAD.GDT_AD);
            gdtEntity.setAd_source(source);
            gdtEntity.setAd_flag(nativeADDataRef.getImgUrl());
            gdtEntity.setStream_location(3);
            gdtEntity.setAd_title(nativeADDataRef.getTitle());
            gdtEntity.setAd_desc(nativeADDataRef.getDesc());
            gdtEntity.setAdEntity(nativeADDataRef);
        }
        // Re-added on each handlerData pass whenever the host list no longer contains it.
        if(gdtEntity !=null && !interactive.getDatas().contains(gdtEntity)){
            interactive.getDatas().add(gdtEntity);
        }
    }

    /**
     * Marked deprecated but still called from handlerData; it adds nothing until a template batch
     * has been stored.
     */
    @Deprecated
    private void templateGdtHandler(String source) {
        if(nativeExpressADViews.size()>0){
            if(templateGdtEntity ==null){
                templateGdtEntity =interactive.createNewEntity();
                templateGdtEntity.setAdMold(IAD.GDT_TEMPLATE_AD);
                templateGdtEntity.setStream_location(3);
                templateGdtEntity.setTemplateView(nativeExpressADViews.get(0));
            }
            if(!interactive.getDatas().contains(templateGdtEntity)){
                interactive.getDatas().add(templateGdtEntity);
            }
        }
    }

    private void gdtDataHandler(String source) {
        // Returns early only when there is no stored multi batch and no multi entities from an
        // earlier pass. When the batch is empty but old entities exist, the pass goes on and
        // removes them.
        if(nativeADDataRefList.size()<=0 && gdtEntitys.size()==nativeADDataRefList.size()){
            return;
        }
        // A null host list ends the pass before anything is removed or added.
        if(interactive.getDatas()==null){
            return;
        }
        // Entities from the previous pass are taken out and rebuilt every time, so their positions
        // follow the current list size.
        interactive.getDatas().removeAll(gdtEntitys);
        gdtEntitys.clear();
        // With fewer than 6 items, counted after the old multi entities are removed, no multi ads
        // are placed this pass; fmAdHandler and singleGdtDataHandler run first, so their entities
        // count toward this.
        if(interactive.getDatas().size()<6){
            return;
        }
        int count = 0;
        for (NativeUnifiedADData nativeUnifiedADData : nativeADDataRefList) {
            // sumCount(count) gives the stream position of the count-th ad. The loop stops once
            // that position exceeds the list size plus the ads already made this pass plus one,
            // because the new entities join the list only after the loop. With 10 items and count
            // 2, a position of 14 exceeds 10+2+1=13 and stops the loop, while 13 would be kept.
            if(GDTUnionSDKUtil.sumCount(count)>interactive.getDatas().size()+count+1){
                break;
            }
            T adEntity = interactive.createNewEntity();
            // Mold 2 combined with one of the four multi sources is what getAnyMoreGdtDataSize
            // counts as a multi entity.
            adEntity.setAdMold(2);
            adEntity.setAd_flag(nativeUnifiedADData.getImgUrl());
            adEntity.setAd_source(source);
            adEntity.setStream_location(GDTUnionSDKUtil.sumCount(count));
            adEntity.setAd_title(nativeUnifiedADData.getTitle());
            adEntity.setAd_desc(nativeUnifiedADData.getDesc());
            adEntity.setAdEntity(nativeUnifiedADData);
            gdtEntitys.add(adEntity);
            count++;
        }
        // They are appended at the end of the list; the chosen position travels only in
        // stream_location.
        if(gdtEntitys.size()>0){
            interactive.getDatas().addAll(gdtEntitys);
        }
    }

    /**
     * processing data
     * */
    public void handlerData() {
        // Same gate as initAd, so when ads are off for the location nothing is added and adQueue,
        // which was never created, is not touched.
        if (!VipManager.checkNeedAdShow(interactive.getLocal())) {
            return;
        }
        // fm and single gdt go in before gdtDataHandler so that its size threshold counts them.
        fmAdHandler();

        /* 单刷处理 */
        singleGdtDataHandler(gdtSource);
        /* 多条广告混排 */
        gdtDataHandler(gdt10Source);
        /* 腾讯 多条广告混排 - 模板*/
        templateGdtHandler(templateGdtSource);
        /* 穿山甲*/
        csjAdHandler();
        /* 华为*/
        hwAdHandler();
        /* 荣耀*/
        honorHandler();
        /* VIVO*/
        vivoHandler();
        /*  OPPO*/
        oppoHandler();

        // The count is taken last so it sees every entity added in this pass.
        adQueue.keepLoadNewCount(getAnyMoreGdtDataSize());
    }

    private void csjAdHandler() {
        if(csjEntity ==null && csjNativeAdRefs.size()>0){

            // Only the first stored csj ad is used; its first image, when the list exists and that
            // entry is non-null, gives the picture URL, and otherwise the URL stays empty.
            List<TTImage> imgs = csjNativeAdRefs.get(0).getImageList();
            String imgUrl="";
            if(imgs!=null && imgs.size()>0 && imgs.get(0)!=null){
                imgUrl=imgs.get(0).getImageUrl();
            }

            csjEntity =interactive.createNewEntity();
            csjEntity.setAdMold(IAD.CSJ_AD);
            csjEntity.setAd_source(csjSource);
            csjEntity.setAd_flag(imgUrl);

            csjEntity.setAd_title(csjNativeAdRefs.get(0).getTitle());
            csjEntity.setStream_location(3);
            csjEntity.setAd_desc(csjNativeAdRefs.get(0).getDescription());
            csjEntity.setLogoIcon(csjNativeAdRefs.get(0).getIcon().getImageUrl());
            csjEntity.setAdEntity(csjNativeAdRefs.get(0));

            Log.i("csjEntity", "csjAdHandler: "+ csjEntity);
        }
        if(csjEntity !=null && !interactive.getDatas().contains(csjEntity)){
            interactive.getDatas().add(csjEntity);
        }
    }

    private void hwAdHandler() {
        if(hwEntity ==null && hwNativeAdRefs.size()>0){
             hwEntity =interactive.createNewEntity();
             hwEntity.setAdMold(IAD.HUAWEI_AD);
             hwEntity.setAd_source(hwSource);

             hwEntity.setAd_title(hwNativeAdRefs.get(0).getTitle());
             hwEntity.setStream_location(3);
             // The description field is filled from the ad's getAdSource value.
             hwEntity.setAd_desc(hwNativeAdRefs.get(0).getAdSource());
             hwEntity.setAdEntity(hwNativeAdRefs.get(0));
             Log.i("hwEntity", "hwAdHandler: "+ hwEntity);
        }
        if( hwEntity !=null && !interactive.getDatas().contains( hwEntity)){
            interactive.getDatas().add( hwEntity);
        }
    }

    private void honorHandler() {
        if(honorEntity ==null && honorNativeAdRefs.size()>0){
             honorEntity =interactive.createNewEntity();
             honorEntity.setAdMold(IAD.HONOR_AD);
             honorEntity.setAd_source(honorSource);

            honorEntity.setAd_title(honorNativeAdRefs.get(0).getTitle());
            honorEntity.setStream_location(3);
            honorEntity.setAd_desc(honorNativeAdRefs.get(0).getAppIntro());
            honorEntity.setAdEntity(honorNativeAdRefs.get(0));

            Log.i("honorEntity", "honorHandler: "+ honorEntity);
        }
        if( honorEntity !=null && !interactive.getDatas().contains( honorEntity)){
            interactive.getDatas().add( honorEntity);
        }
    }

    private void vivoHandler() {
        if(vivoEntity ==null && vivoNativeAdRefs.size()>0){
             vivoEntity =interactive.createNewEntity();
             vivoEntity.setAdMold(IAD.VIVO_AD);
             vivoEntity.setAd_source(vivoSource);

            // Only the view is stored for vivo, so the title and description are empty strings.
            vivoEntity.setAd_title("");
            vivoEntity.setStream_location(3);
            vivoEntity.setAd_desc("");
            vivoEntity.setAdEntity(vivoNativeAdRefs.get(0));

            Log.i("vivoEntity", "vivoHandler: "+ vivoEntity);
        }
        if( vivoEntity !=null && !interactive.getDatas().contains( vivoEntity)){
            interactive.getDatas().add( vivoEntity);
        }
    }

    private void oppoHandler() {
        if(oppoEntity ==null && oppoNativeAdRefs.size()>0){
             oppoEntity =interactive.createNewEntity();
             oppoEntity.setAdMold(IAD.OPPO_AD);
             oppoEntity.setAd_source(oppoSource);

            // As with vivo, only the view is stored, so the text fields are empty.
            oppoEntity.setAd_title("");
            oppoEntity.setStream_location(3);
            oppoEntity.setAd_desc("");
            oppoEntity.setAdEntity(oppoNativeAdRefs.get(0));

            Log.i("oppoEntity", "oppoHandler: "+ oppoEntity);
        }
        if( oppoEntity !=null && !interactive.getDatas().contains( oppoEntity)){
            interactive.getDatas().add( oppoEntity);
        }
    }

    /**
     * Counts list items of mold 2 whose source is one of the four multi sources and returns the
     * list size minus that count. For example, 20 items of which 3 are multi entities give 17, and
     * an empty list gives 0.
     */
    private int getAnyMoreGdtDataSize() {
        int gdtDataCount = 0;
        if(interactive.getDatas().size()>0){
            for (T data : interactive.getDatas()) {
                if(data.getAdMold()==2){
                    switch (data.getAd_source()){
                        case "GDT_POS_ID_1":
                        case "GDT_POS_ID_2":
                        case "GDT_POS_ID_3":
                        case "GDT_POS_ID_4":
                            gdtDataCount++;
                            break;
                    }
                }

            }
            return interactive.getDatas().size()-gdtDataCount;
        }else{
            return 0;
        }
    }

    @Override
    public void leave() {
        // Guard needed because adQueue is never made when ads are off or the location code is not
        // handled.
        if(adQueue !=null){
            adQueue.leave();
        }
    }

    @Override
    public Set<IAdvertisement<?>> getLoadadObjects() {
        // Delegates to the queue with no null check, so it may only be called once initAd has
        // created a queue.
        return adQueue.getLoadadObjects();
    }

    @Override
    public <T extends IAdvertisement<?>> T getLoadadAdvertisement(int type) {
        // The method's own type parameter T hides the class's T. The cast is unchecked, so a wrong
        // type appears as a ClassCastException where the caller uses the result.
        return (T) adQueue.getLoadadAdvertisement(type);
    }
}
