/*
 * Base ad fragment holding an optional listener that subclasses notify when the ad closes.
 */
package com.briretra.advert.base

abstract class BaseAdFragment : LibBaseFragment() {

    interface AdCloseListener{
        fun onAdClose()
    }

    var mListener:AdCloseListener? = null

    fun setAdCloseListener(listener:AdCloseListener){
        mListener = listener
    }
}
