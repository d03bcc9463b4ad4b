// Stand-in for the leedavid adslib: express ad callbacks.
package com.leedavid.adslib.comm.nativeexpress;

import java.util.List;

public interface NativeExpressAdListener {
    void onADLoaded(List<NativeExpressViewData> list);

    void onRenderFail(NativeExpressViewData data);

    void onRenderSuccess(NativeExpressViewData data);

    void onADExposure(NativeExpressViewData data);

    void onADClicked(NativeExpressViewData data);

    void onADClosed(NativeExpressViewData data);

    void onAdFail(String reason);
}
