/*
 * Supplies the ad SDK with a privacy policy. Every Boolean hook returns false except the one for
 * writing external storage, which returns true. Location is given as null and IMEI as an empty
 * string, while the OAID comes from the base VCustomController. The SDK reads these answers
 * through the overridden hooks rather than through any state kept here.
 */
package com.briretra.advert.util

import com.vivo.mobilead.model.VCustomController
import com.vivo.mobilead.model.VLocation

class MyVCustomController: VCustomController() {
    /**
     * 是否准许SDK主动获取设备信息。
     * true，可以获取；
     * false，不允许SDK获取相应信息。
     */
   override fun isCanUsePhoneState(): Boolean {
        return false
    }

    /**
     * 是否允许SDK主动使用地理位置信息。
     * true，可以获取；
     * false，不允许SDK主动获取位置信息。
     */
    override fun isCanUseLocation(): Boolean {
        return false
    }

    /**
     * 提供开发者自己的位置信息。
     * @return null时为不提供
     */
    override fun getLocation(): VLocation? {
        return null
    }

    /**
     * 是否允许SDK主动使用外部存储。
     * true，可以主动获取；
     * false，不允许SDK获取相应信息。
     */
    override fun isCanUseWriteExternal(): Boolean {
        // Unlike every other Boolean hook in this class, this one grants access.
        return true
    }

    override fun alist(): Boolean {
        return false
    } //不允许SDK获取该信息

    /**
     * 是否允许SDK使用Android ID
     */
    override fun isCanUseAndroidId(): Boolean {//不允许SDK获取该信息
        return false
    }

    /**
     * 提供给SDK的设备Imei，空字符串为不提供
     */
    override fun getImei(): String {//不允许SDK获取该信息
        return ""
    }

    /**
     * 是否允许SDK使用设备Imsi信息
     */
    override fun isCanUseImsi(): Boolean {//不允许SDK获取该信息
        return false
    }

    /**
     * 是否允许SDK使用已安装应用列表
     */
    override fun isCanUseApplist(): Boolean {
        return false
    }

    /**
     * 是否允许SDK使用IP地址
     */
    override fun isCanUseIp(): Boolean {//不允许SDK获取该信息
        return false
    }

    /**
     * 是否允许SDK使用个性化推荐服务，false，SDK将不获取任何相关信息进行个性化推荐。
     */
    override fun isCanPersonalRecommend(): Boolean {//不允许SDK使用个性化推荐服务
        return false
    }

    /**
     * 是否允许SDK使用Mac地址
     */
    override fun isCanUseMac(): Boolean {//不允许SDK获取该信息
        return false
    }

    /**
     * 提供给SDK的OAID，沿用父类的实现
     */
    override fun getOaid(): String {
        // Because this returns super, whatever OAID the base class supplies still reaches the SDK,
        // even though IMEI, MAC and Android ID access are refused above.
        return super.getOaid()
    }
}
