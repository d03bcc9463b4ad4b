package com.briretra.advert.interfase

/**
 * 广告 拉取 关闭的回调
 */
interface OnAdLoaderCloseListener {
    /**
     * 广告关闭
     */
    fun onAdClose()
}
