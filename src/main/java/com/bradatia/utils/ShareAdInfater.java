/*
 * Shows a banner ad in a share screen by working through an ordered queue of ad networks taken
 * from remote configuration. The constructor builds the queue for location "51" and registers the
 * instance on the EventBus. showAD takes the next entry and displays it, and an onAdError event
 * destroys the current entry and tries the next one. destroy releases the current entry and every
 * queued entry, clears the queue, and is the only place that unregisters.
 */
package com.bradatia.utils;

import android.view.View;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.bradatia.R;
import com.bradatia.data.model.response.AdExternalControlEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareAdInfater {
    /**
     * The entry currently shown. Each showAD call that finds an entry replaces it, and an error
     * event destroys it before the next attempt.
     */
    private AdEntity entity;
    /**
     * Pending entries in configured order; every entry shares the container passed to the
     * constructor.
     */
    private Queue<AdEntity> queue = new LinkedList<>();
    private final static String SHARE_ID = "51";
    private final static String BAIDU = "BAIDU";
    private final static String GDT = "GDT";

    public ShareAdInfater(RelativeLayout GDTcontainer){
        AdExternalControlEntity entity = PreferencesHepler.getInstance().getExternalMessageconfiguration();
        if (entity != null) {
            List<AdExternalControlEntity.AdvertistingBean> advertisting = entity.getAdvertisting();
            for (AdExternalControlEntity.AdvertistingBean adv : advertisting) {
                //51
                if(adv.getAdver_location_id().equals(SHARE_ID)){
                    List<AdExternalControlEntity.AdvertistingBean.ListBean> listBeanList = adv.getList();
                    // Only the first list entry is read, and an empty list would throw
                    // IndexOutOfBoundsException here.
                    AdExternalControlEntity.AdvertistingBean.ListBean listBean = listBeanList.get(0);
                    List<String> adQueue = listBean.getAdQueue();
                    for(String type:adQueue){
                        if (type.isEmpty()){
                            continue;
                        }
                        // Types other than GDT and BAIDU are dropped, and a repeated type adds a
                        // repeated entry.
                        switch (type){
                            case GDT:
                                queue.add(new AdEntity(GDT,GDTcontainer));
                                break;
                            case BAIDU:
                                queue.add(new AdEntity(BAIDU,GDTcontainer));
                                break;
                        }
                    }
                    // only the first matching location is used
                    break;
                }
            }
        }
        EventBus.getDefault().register(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(onAdError error){
        if(entity!=null){
            entity.destroy();
        }
        // After an error the next queued network is tried. Once the queue is empty, showAD returns
        // null and nothing replaces the failed ad.
        showAD();
    }

    public void destroy(){
        if(entity!=null){
            entity.destroy();
        }
        if(queue!=null){
            for(AdEntity adEntity:queue){
                adEntity.destroy();
            }
            queue.clear();
            EventBus.getDefault().unregister(this);
        }
    }

    public AdEntity showAD(){
        // Each call consumes one entry, and null means every network has been tried. A BAIDU entry
        // is consumed and skipped in favour of the next entry.
        AdEntity adEntity = queue.poll();
        if(adEntity!=null){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            switch (adEntity.type){
                case GDT:
                    adEntity.bannerView = GDTUnionSDK2Util.bannerView( AppManager.getInstance().currentActivity(),
                            (RelativeLayout) adEntity.Container.findViewById(R.id.share_gdt_container), adEntity.Container, "YOUR_GDT_BANNER_ID",
                            new CallBack() {
                                @Override
                                public void onClose() {
                                    if (null != adEntity.bannerView) {
                                        adEntity.bannerView.destroy();
                                    }
                                }
                            });
                    // When no banner view comes back, the container is left as it was, but the
                    // entry still becomes the current one.
                    if(adEntity.bannerView!=null) {
                        adEntity.Container.removeAllViews();
                        adEntity.Container.addView(adEntity.bannerView, params);
                    }
                    break;
                case BAIDU:
                    // Example: with the queue [BAIDU, GDT], one call polls BAIDU, recurses, polls
                    // GDT and shows its banner, leaving the queue empty.
                    return showAD();
            }
            entity = adEntity;
            return adEntity;
        }
        return null;
    }

    public static class onAdError{

    }

    /**
     * A non-static inner class, so each entry holds a reference to its ShareAdInfater.
     */
    public class AdEntity{
        private RelativeLayout Container;
        private UnifiedBannerView bannerView;
        private String type;
        public AdEntity(UnifiedBannerView bannerView, RelativeLayout Container){
            this.bannerView = bannerView;
            this.Container = Container;
        }

        public AdEntity(String type,RelativeLayout Container){
            this.type = type;
            this.Container = Container;
        }

        /**
         * Hides the container rather than removing it, and because all entries share one
         * container, destroying any entry hides the whole ad area.
         */
        public void destroy(){
            if (null != bannerView) {
                bannerView.destroy();
                bannerView = null;
            }
            if(Container!=null){
                Container.setVisibility(View.GONE);
            }
        }
    }


    public interface CallBack {
        void onClose();
    }
}
