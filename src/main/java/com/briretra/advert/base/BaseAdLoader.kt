/*
 * Base for ad loaders that report back through the Handler given at construction. A subclass
 * implements loadAd and then calls the protected helpers. Each helper posts a pooled Message whose
 * what is an AdConstants code, for the handler's owner to switch on.
 */
package com.briretra.advert.base

import android.content.Context
import android.os.Handler
import android.os.Message
import com.briretra.advert.commen.AdConstants

abstract class BaseAdLoader(var mHandler : Handler) {


    abstract fun loadAd(context: Context?)

    /**
     * Null data is reported as no ad, so the handler never gets a loaded message with a null obj.
     */
    protected fun sendLoadSuccessMsg(adData: Any?){
        if (adData == null){
            sendLoadNoAdMsg()
            return
        }
        val message = Message.obtain()
        message.what = AdConstants.MSG_AD_LOADED
        message.obj = adData
        mHandler.sendMessage(message)
    }

    protected fun sendLoadNoAdMsg(){
        val message = Message.obtain()
        message.what = AdConstants.MSG_NO_AD
        mHandler.sendMessage(message)
    }

    protected fun sendAdCloseMsg(){
        val message = Message.obtain()
        message.what = AdConstants.MSG_AD_CLOSE
        mHandler.sendMessage(message)
    }
}
