/*
 * Sets up the ad SDK. initTTAdSdk builds an anonymous TTCustomController that returns empty
 * strings for OAID, MAC address and Android ID and refuses location, phone state, alist and
 * Android ID use. It passes that controller, along with the app id and name, into a TTAdConfig and
 * calls TTAdSdk.init. It then calls TTAdSdk.start, whose result is reported only through the log.
 * isDebug separately checks the debuggable flag of the running app.
 */
package com.briretra.advert.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController

class TTAdSdkInit {
    fun initTTAdSdk(application: Context, appId:String , appName :String) {
        /*
         *传入自定义的TTCustomController，用于隐私数据的不传递
         */

        //自定义部分（非必须实现）
        val ttCustomController = object : TTCustomController(){
            /*
			 *newWork部分（非必须实现）
			 *可以在这个部分传固定参数，替代一些自动获取的值，也可以不传
			 */
            override fun getDevOaid(): String {
                return ""
            }
            override fun getMacAddress(): String {
                return ""
            }
            override fun getAndroidId(): String {
                return ""
            }

            //自定义部分（非必须实现） 是否允许SDK主动使用地理位置信息
            override fun isCanUseLocation(): Boolean {
                return false
            }

            //是否允许SDK主动使用手机硬件参数，如：imei参数
            override fun isCanUsePhoneState(): Boolean {
                return false
            }

            override fun alist(): Boolean {
                return false
            }

            override fun isCanUseWifiState(): Boolean {
                //控制是否是否允许SDK获取WIFI状态
                return super.isCanUseWifiState()
            }

            override fun isCanUseWriteExternal(): Boolean {
                //控制是否是否允许SDK使用手机存储
                return super.isCanUseWriteExternal()
            }

            override fun isCanUseAndroidId(): Boolean {
                return false
            }
        }
        TTAdSdk.init(
            application, //上下文环境
            TTAdConfig.Builder()
                .appId(appId) //必要！APP标识
                .appName(appName) //必要！APP名称
                .titleBarTheme(1) //非必须，落地页标题栏主题
                .allowShowNotify(true) //非必须，是否允许sdk展示通知栏提示
                .debug(false) //非必须，测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4) //非必须，允许直接下载的网络状态集合
                .supportMultiProcess(false) //非必须，是否支持多进程。true支持
                .customController(ttCustomController)
                .build()
        )
        // start is called after init so that the SDK starts with this config already in place;
        // neither callback changes any state.
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                Log.e("lzr", "TTADSDK init success")
            }

            override fun fail(code: Int, msg: String?) {
                Log.e("lzr", "TTADSDK init fail:" + msg)
            }
        })
    }

    /**
     * 检测当前的运行环境是否是debug模式。
     *
     * @param context 上下文
     * @return true是deboug模式；false不是debug模式
     */
    fun isDebug(context: Context): Boolean {
        // The flags are masked with FLAG_DEBUGGABLE, so a flags value with that bit set gives a
        // non-zero result and true, and one without it gives 0 and false; a null applicationInfo
        // short-circuits to false.
        return context.applicationInfo != null && context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
