/*
 * Loads GDT native unified ads for one source through a private helper that owns the SDK object
 * and the collected ad list. The wrapper forwards its hooks to the helper, whose SDK listener
 * calls succeed() or errorAd() back on the wrapper. A first load asks for one ad only when the
 * source's load count is 1; larger counts are requested in steps by keepLoadNewCount as the
 * caller's data grows.
 */
package com.bradatia.component.manager.advertisement;

import android.util.Log;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.manager.advertisement.itf.IAdvertisement;
import com.bradatia.component.manager.advertisement.itf.ISource;
import com.bradatia.component.manager.advertisement.itf.LoadCampat;
import com.bradatia.framework.AppManager;
import com.bradatia.utils.UmengAnalyticsHelper2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class GdtAdvertisementWrap extends BaseAdvertisement<NativeUnifiedADData> implements LoadCampat {


    public GdtAdvertisementWrap(ISource<NativeUnifiedADData> source) {
        super(source);
    }

    @Override
    public void succeed() {
        try {
            // Base succeed() runs before loaded() gets the helper's list; exceptions are printed
            // and swallowed so they never reach the SDK callback that triggered them.
            super.succeed();
            super.loaded(gdtAdvertisementImp.nativeADDataRef,getSoure());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void load2() {
        gdtAdvertisementImp.loadAd();
    }

    @Override
    public NativeUnifiedAD getObjectKernel() {
        return gdtAdvertisementImp.nativeUnifiedAD;
    }

    private final GdtAdvertisement gdtAdvertisementImp = new GdtAdvertisement(this);

    @Override
    protected void leave2() {

    }

    @Override
    public void keepLoadNewCount(int thisDataSize) {
        gdtAdvertisementImp.keepLoadNewCount(thisDataSize);
    }

    private static final class GdtAdvertisement implements LoadCampat{
        private NativeUnifiedAD nativeUnifiedAD;
        /**
         * Ads requested or held so far; raised before each stepped request and reset to the list
         * size when a batch is kept.
         */
        private AtomicInteger thisLoadCount = new AtomicInteger(0);
        private List<NativeUnifiedADData> nativeADDataRef = new ArrayList<>();
        private IAdvertisement<NativeUnifiedADData> iAdvertisement;

        public GdtAdvertisement(GdtAdvertisementWrap iAdvertisement) {
            this.iAdvertisement = iAdvertisement;
        }

        public void loadAd() {
            if (nativeUnifiedAD == null) {
                UmengAnalyticsHelper2.onEvent("GDT_message", "onRequest");
                nativeUnifiedAD = new NativeUnifiedAD(AppManager.getInstance().getApplication(), iAdvertisement.getSoure(), new NativeADUnifiedListener() {
                    @Override
                    public void onADLoaded(List<NativeUnifiedADData> list) {
                        // An over-cap batch is dropped whole, yet succeed() still runs with the
                        // list unchanged.
                        if (nativeADDataRef.size() + list.size() <= iAdvertisement.getLoadCount()) {
                            nativeADDataRef.addAll(list);
                            thisLoadCount.set(nativeADDataRef.size());
                        }
                        UmengAnalyticsHelper2.onEvent("GDT_message", "onADLoaded");
                        GodDebug.log("IAdvertisement_","onADLoaded:keepLoadNewCount gdt source = " + iAdvertisement.getSoure() + "  size = " + nativeADDataRef.size());
                        iAdvertisement.succeed();
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        UmengAnalyticsHelper2.onEvent("GDT_message", "onError ");
                        GodDebug.log("IAdvertisement_","onNoAD: gdt source = " + iAdvertisement.getSoure() +" , AdError = " + adError);
                        iAdvertisement.errorAd();
                    }
                });
            }
            nativeLoad(-1);
        }

        /**
         * Asks for one ad when the load count is 1, whatever diff is; otherwise asks for diff ads,
         * and for nothing when diff is zero or less, as with the -1 from loadAd().
         */
        private synchronized void nativeLoad(int diff) {
            if (nativeUnifiedAD != null) {
                if (iAdvertisement.getLoadCount() == 1) {
                    loadAd(iAdvertisement.getLoadCount());
                } else if (diff > 0) {
                    loadAd(diff);
                }
            }
        }

        private void loadAd(int loadCount) {
            nativeUnifiedAD.loadData(loadCount);
        }

        @Override
        public synchronized void keepLoadNewCount(int thisDataSize) {
            // Returns early unless the wrapper has loaded without error, more than one ad is
            // wanted and at least 6 items are shown.
            if ((iAdvertisement == null || !iAdvertisement.isLoaded() || iAdvertisement.isError() || iAdvertisement.getLoadCount() <= 1) || thisDataSize < 3 * 2) {
                return;
            }
            int tmpthisDataSize = thisDataSize;
            int loadCount = 0;
            // The target is one ad for the first 6 items plus one per further 3, capped at the
            // load count; for 12 items and a cap of 5, tmp goes 6, 3, 0, -3, giving 3.
            tmpthisDataSize = thisDataSize - (2 * 3);
            while (true) {
                loadCount++;
                if (loadCount == iAdvertisement.getLoadCount()) {
                    break;
                }
                tmpthisDataSize -= 3;
                if (tmpthisDataSize < 0) {
                    break;
                }
            }
            // Only the shortfall is requested: with 1 counted and a target of 3, diff is 2, and
            // the counter is raised first so a repeat call with the same size asks for nothing
            // until a loaded batch resets it.
            if (thisLoadCount.get() < loadCount) {
                int diff = loadCount - thisLoadCount.get();
                thisLoadCount.set(loadCount);
                nativeLoad(diff);
                Log.i("IAdvertisement_","keepLoadNewCount: thisDataSize = " + thisDataSize + "  loadcount = " + loadCount + "   source = " + iAdvertisement.getSoure() + " size = " + nativeADDataRef.size());
            }
        }
    }
}
