/*
 * Adds to the load-outcome callbacks a notice that the interstitial closed.
 */
package com.briretra.advert.interfase

interface InterstitialAdListener : AdLoadCompletedListener {
    /**
     * 广告关闭
     */
    fun onAdClose()
}
