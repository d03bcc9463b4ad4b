/*
 * Shared constants: a log tag, an argument key, the distinct Message.what codes that BaseAdLoader
 * posts to its Handler, ad platform type strings and a channel name.
 */
package com.briretra.advert.commen

object AdConstants {

    const val TAG = "libs_ad"
    const val FRAGMENT_AD_PARAMS = "ad_data"

    const val MSG_AD_LOADED = 1001;
    const val MSG_NO_AD = 1002;
    const val MSG_REWARD_AD_RESULT = 1003;
    const val MSG_AD_CLOSE = 1004;


    const val WX_APP_ID = "YOUR_WX_APP_ID"

    /**
     * 广告平台类型
     */
    const val AD_TYPE_BEIZI = "BEIZI"
    const val AD_TYPE_CSJ = "CSJ"
    const val AD_TYPE_GDT = "GDT"
    const val AD_TYPE_BAIDU = "BAIDU"
    const val AD_TYPE_HW = "HUAWEI"
    const val AD_TYPE_HONOR = "HONOR"
    const val AD_TYPE_OPPO = "OPPO"
    const val AD_TYPE_VIVO = "VIVO"

    // 渠道特殊处理
    const val CHANNEL_HUAWEI = "huawei"


}
