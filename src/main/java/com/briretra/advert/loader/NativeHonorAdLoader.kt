/*
 * Requests a picture-text express ad for mAdCodeId and reports the result through BaseAdLoader. An
 * AdSlot carrying only the slot id feeds a PictureTextAdLoad. That load's listener sends either
 * the first ad or the no-ad message. The request is built and fired in a single chain, and nothing
 * is stored on the loader.
 */
package com.briretra.advert.loader

import android.content.Context
import android.os.Handler
import android.util.Log

import com.hihonor.adsdk.base.AdSlot
import com.hihonor.adsdk.base.api.feed.PictureTextAdLoadListener
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd
import com.hihonor.adsdk.picturetextad.PictureTextAdLoad
import com.briretra.advert.base.BaseAdLoader

class NativeHonorAdLoader(handler: Handler, val mAdCodeId: String) : BaseAdLoader(handler) {

    override fun loadAd(context: Context?) {
        // The context is only null-checked here and is not passed to the request. A null context
        // still ends the call with no message.
        context ?: return
        //step 2 通用广告位参数
        val adSlot: AdSlot = AdSlot.Builder()
            //广告位Id必传
            .setSlotId(mAdCodeId)
            .build()

        //step 3 构建请求类
        PictureTextAdLoad.Builder()
            //传入广告位对象
            .setAdSlot(adSlot)
            .setPictureTextAdLoadListener(object : PictureTextAdLoadListener {

                override fun onFailed(code: String?, errorMsg: String?) {
                    Log.e("libs_ad", "lzr-honor.adTypeId=" + mAdCodeId + ",onAdFailed=========code=" + code + ",errorMsg=" + errorMsg)
                    sendLoadNoAdMsg()
                }

                // A null or empty list sends no-ad. Otherwise element 0 is sent, and its type
                // still allows it to be null.
                override fun onAdLoaded(adList: MutableList<PictureTextExpressAd?>?) {
                    Log.e("libs_ad", "lzr-honor.onAdLoaded")
                    // 广告加载成功，具体业务可参考接入示例
                    if (adList != null && adList.isNotEmpty()){
                        sendLoadSuccessMsg(adList[0])
                    }else{
                        sendLoadNoAdMsg()
                    }
                }

            })
            .build()
            .loadAd()

    }
}
