/*
 * Requests one template feed ad and reports the first result through BaseAdLoader. Each call
 * builds its own TTAdNative and AdSlot, so no state is kept between requests. The load is
 * asynchronous: the listener either sends the no-ad message on error or on an empty list, or sends
 * the first ad as the success payload. A null context returns without sending any message.
 */
package com.briretra.advert.loader

import android.content.Context
import android.os.Handler
import android.util.Log

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.briretra.advert.base.BaseAdLoader
import com.briretra.advert.util.PxUtil

class NativeCsjAdLoader(handler: Handler, val mAdCodeId: String) :
    BaseAdLoader(handler) {

    override fun loadAd(context: Context?) {
        val context = context ?: return
        // A new TTAdNative is created on every call, so concurrent requests do not share a native
        // instance.
        val mTTAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(context)
        //step3:创建feed广告请求类型参数AdSlot,具体参数含义参考文档
        PxUtil.getScreenWidth(context)
        val adSlot = AdSlot.Builder()
            .setCodeId(mAdCodeId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(360f, 123f) //期望个性化模板广告view的size,单位dp
            //广告加载类型
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .build()

        //step4:请求广告，调用feed广告异步请求接口，加载到广告后，拿到广告素材自定义渲染
        mTTAdNative.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, msg: String) {
                Log.e("libs_ad",
                    "csj.onError，adTypeId=" + mAdCodeId + ",code=" + code + ",msg=" + msg
                )
                //加载失败
                sendLoadNoAdMsg()
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                Log.e("libs_ad", "csj.onNativeExpressAdLoad====")
                // An empty list is treated as a failure, so ads[0] below is reached only when at
                // least one ad exists.
                if (ads.isEmpty()) {
                    sendLoadNoAdMsg()
                    return
                }
                //加载成功
                val ad = ads[0]
                sendLoadSuccessMsg(ad)
            }
        })
    }
}
