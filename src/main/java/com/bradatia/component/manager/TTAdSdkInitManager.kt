/*
 * Configures and starts the ad SDK for the application. It builds a TTAdConfig with the app id,
 * name and download settings, and attaches a TTCustomController that withholds device identifiers.
 * It then calls init followed by start, whose callback only logs the result. isDebug is a separate
 * helper that reads the debuggable flag from the application info.
 */
package com.bradatia.component.manager

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log

import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController

class TTAdSdkInitManager {

    /**
     * 初始化穿山甲SDK
     */
    fun initTTAdSdk(application: Application) {
        val builder = TTAdConfig.Builder()
                .appId("YOUR_CSJ_APP_ID")
                .appName("录屏大师")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(false)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .customController(object : TTCustomController() {
                    // Wi-Fi state and external-storage writing keep the SDK's default answers from
                    // the base class.
                    override fun isCanUseWifiState(): Boolean {
                        return super.isCanUseWifiState()
                    }

                    // The MAC address, OAID and Android ID getters all return empty strings, so
                    // the SDK gets none of these identifiers from this controller.
                    override fun getMacAddress(): String {
                        return ""
                    }

                    override fun isCanUseWriteExternal(): Boolean {
                        return super.isCanUseWriteExternal()
                    }

                    override fun getDevOaid(): String {
                        return ""
                    }

                    override fun getAndroidId(): String {
                        return ""
                    }

                    override fun alist(): Boolean {
                        return false
                    }

                    // Android ID, location and phone-state access are all refused.
                    override fun isCanUseAndroidId(): Boolean {
                        return false
                    }

                    override fun isCanUseLocation(): Boolean {
                        return false
                    }

                    override fun isCanUsePhoneState(): Boolean {
                        return false
                    }

                })
        TTAdSdk.init(application, builder.build())
        //设置异步回调初始化结果
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                Log.e("jdoe", "TTADSDK init success")
            }

            override fun fail(code: Int, msg: String?) {
                Log.e("jdoe", "TTADSDK init fail:$msg")
            }
        })
    }

    fun isDebug(context: Context): Boolean {
        // Infix and binds tighter than !=, so the mask is applied first: flags containing
        // FLAG_DEBUGGABLE give a non-zero result and true, and a null applicationInfo gives false.
        return (context.applicationInfo != null && context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
    }

}
