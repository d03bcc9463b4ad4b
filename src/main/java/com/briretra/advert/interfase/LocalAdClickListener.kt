package com.briretra.advert.interfase

/**
 * 本地广告点击回调
 */
interface LocalAdClickListener {
    /**
     * 广告点击事件处理
     */
    fun onAdClick()

    /**
     * 取消下载事件处理
     */
    fun onCancelDownload()
}
