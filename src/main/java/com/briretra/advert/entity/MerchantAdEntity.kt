/*
 * Mutable holder for one ad's fields; ad_id defaults to "0", other strings to empty and numbers to
 * 0.
 */
package com.briretra.advert.entity

class MerchantAdEntity{
    var ad_id: String = "0"
    var ad_title: String = ""
    var ad_description: String = ""
    var download_android: String = ""
    var server_pic_a: String = ""
    var server_pic_i: String = ""
    var go_url:String = ""
    var tj_url:String = ""
    var ad_location_id:Long = 0
    var ad_type:Int = 0
}
