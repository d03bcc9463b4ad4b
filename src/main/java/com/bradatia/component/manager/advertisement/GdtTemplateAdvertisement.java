/*
 * Loads GDT native express (template) ads sized full width with automatic height for one source.
 * load2() builds the SDK object once, then requests as many ads as the source's load count. A
 * non-empty result replaces the held views and reports success with them, a no-ad result reports
 * an error, and leave2() destroys the held views.
 */
package com.bradatia.component.manager.advertisement;

import android.util.Log;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.bradatia.component.manager.advertisement.itf.ISource;
import com.bradatia.framework.AppManager;

import java.util.ArrayList;
import java.util.List;

public class GdtTemplateAdvertisement extends BaseTempLateAdvertisement<NativeExpressADView>{
    /**
     * Created on the first load2() and reused; getObjectKernel() returns null before that.
     */
    private NativeExpressAD nativeExpressAD;
    private final List<NativeExpressADView> mNativeExpressADViews = new ArrayList<>();


    public GdtTemplateAdvertisement(ISource source) {
        super(source);
    }

    @Override
    protected void load2() {
        if (nativeExpressAD == null) {
            nativeExpressAD = new NativeExpressAD(AppManager.getInstance().getContext(), new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), getSoure(), new NativeExpressAD.NativeExpressADListener() {

                @Override
                public void onNoAD(AdError adError) {
                    Log.i("IAdvertisement_","onNoAD: adError.getErrorCode() = " + adError.getErrorCode()+"  adError.getErrorMsg() = " + adError.getErrorMsg());
                    errorAd();
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    Log.i("IAdvertisement_","onADLoaded: source = " + getSoure());
                    // The render, exposure, click, close and leave events below are only logged; a
                    // render failure does not call errorAd().
                    onADLoaded2(list);
                }

                @Override
                public void onRenderFail(NativeExpressADView view) {
                    Log.i("IAdvertisement_","onRenderFail: "+view+"  NativeExpressADView渲染广告失败 ");
                }

                @Override
                public void onRenderSuccess(NativeExpressADView view) {
                    Log.i("IAdvertisement_","onRenderSuccess: "+view+"   NativeExpressADView渲染广告成功");
                }

                @Override
                public void onADExposure(NativeExpressADView view) {
                    Log.i("IAdvertisement_","onADExposure: "+view+"   广告曝光");
                }

                @Override
                public void onADClicked(NativeExpressADView view) {
                    Log.i("IAdvertisement_","onADClicked: "+view+"   广告点击");
                }

                @Override
                public void onADClosed(NativeExpressADView view) {
                    Log.i("IAdvertisement_","onADClosed: "+view+"   广告被关闭，将不再显示广告，此时广告对象已经释放资源，不可以再次用来展示了");
                }

                @Override
                public void onADLeftApplication(NativeExpressADView view) {
                    Log.i("IAdvertisement_","onADLeftApplication: "+view+"   因为广告点击等原因离开当前app时调用");
                }
            });
        }

        // Runs on every load2(), so each call sends a fresh request for the full load count.
        nativeLoad(super.getLoadCount());
    }

    private void onADLoaded2(List<NativeExpressADView> list) {
        // An empty or null batch is ignored, so neither succeed() nor errorAd() runs for it.
        if (list != null && list.size() > 0) {
            mNativeExpressADViews.clear();
            mNativeExpressADViews.addAll(list);
            succeed();
        }
    }

    @Override
    public void succeed() {
        super.succeed();
        // Passes the held list itself, which the next successful load clears and refills.
        super.loaded(mNativeExpressADViews, super.getSoure());
    }

    /**
     * This is called with the source's load count, so a source with a positive load count requests
     * that many ads.
     */
    private synchronized void nativeLoad(int diff) {
        // A load count of 0 or less sends no request, since diff is then that same count.
        if (nativeExpressAD != null) {
            if (super.getLoadCount() == 1) {
                nativeExpressAD.loadAD(super.getLoadCount());
            } else if (diff > 0) {
                nativeExpressAD.loadAD(diff);
            }
        }
    }


    @Override
    protected void leave2() throws Exception {
        // The views are destroyed but stay in the list, and the SDK object is kept, so a later
        // load2() reuses it and replaces the list.
        if(nativeExpressAD!=null && mNativeExpressADViews!=null && mNativeExpressADViews.size()>0)
        {
            for(NativeExpressADView nativeExpressADView:mNativeExpressADViews)
            {
                if(nativeExpressADView!=null)
                {
                    nativeExpressADView.destroy();
                }
            }
        }
    }

    @Override
    public NativeExpressAD getObjectKernel() {
        return nativeExpressAD;
    }
}
