/*
 * Loads one unified native ad for mAdCodeId and passes the first item to BaseAdLoader as the
 * success payload. An empty list or an onNoAD callback sends the no-ad message instead. A null
 * context ends the call with no message at all. After success, the delivered ad gets the shared
 * download confirmation listener.
 */
package com.briretra.advert.loader

import android.content.Context
import android.os.Handler
import android.util.Log

import com.briretra.advert.base.BaseAdLoader
import com.briretra.advert.download.DownloadConfirmHelper
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

class NativeGdtAdLoader(handler: Handler, val mAdCodeId: String) : BaseAdLoader(handler) {

    override fun loadAd(context: Context?) {
        val context = context ?: return
        val listener: NativeADUnifiedListener = object : NativeADUnifiedListener {
            override fun onADLoaded(list: List<NativeUnifiedADData>) {
                Log.e("libs_ad", "onADLoaded==")
                if (list.isEmpty()) {
                    sendLoadNoAdMsg()
                    return
                }
                val data = list[0]
                sendLoadSuccessMsg(data)
                // The shared confirmation listener is attached after the success message has been
                // posted.
                data?.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER)
            }

            override fun onNoAD(adError: AdError) {
                sendLoadNoAdMsg()
                Log.e("libs_ad", "adid=" + mAdCodeId + "，onNoAD==" + adError.errorMsg)
            }
        }
        val nativeAdUnified = NativeUnifiedAD(context, mAdCodeId, listener)
        // Requests a count of 1, and onADLoaded uses only list[0].
        nativeAdUnified.loadData(1)
    }
}
