/*
 * Answers the ad SDK's questions about which device data it may read. Each override is a hook the
 * SDK calls to ask permission or to fetch a value. Returning super keeps the library default, so
 * only the three overrides returning false (phone state, location and alist) change behaviour.
 */
package com.briretra.advert.util

import com.heytap.msp.mobad.api.MobCustomController
import com.heytap.msp.mobad.api.params.LocationProvider

class MyMobCustomController : MobCustomController() {

    override fun isCanUsePhoneState(): Boolean {
        return false
    }

    override fun getDevImei(): String {
        return super.getDevImei()
    }

    override fun isCanUseLocation(): Boolean {
        return false
    }

    override fun getLocation(): LocationProvider {
        return super.getLocation()
    }

    override fun isCanUseAndroidId(): Boolean {
        return super.isCanUseAndroidId()
    }

    override fun getAndroidId(): String {
        return super.getAndroidId()
    }

    override fun isCanUseWifiState(): Boolean {
        return super.isCanUseWifiState()
    }

    override fun getMacAddress(): String {
        return super.getMacAddress()
    }

    override fun isCanUseWriteExternal(): Boolean {
        return super.isCanUseWriteExternal()
    }

    override fun alist(): Boolean {
        return false
    }
}
