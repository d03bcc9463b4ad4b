/*
 * Starts the ad SDKs the app may use, with one function per SDK, each callable from Java as a
 * static method through @JvmStatic. The functions share no state, so the caller chooses which to
 * run and in what order. The GDT and Honor setups first switch off the SDK's access to device data
 * through that SDK's own settings object. The Vivo and Oppo setups pass custom controller objects
 * instead. Results of the asynchronous starts are only written to the log under the tag "libs_ad",
 * and nothing is returned, so the caller cannot observe success or failure.
 */
package com.briretra.advert

import android.app.Application
import android.content.Context
import android.util.Log
import com.heytap.msp.mobad.api.InitParams
import com.heytap.msp.mobad.api.MobAdManager
import com.heytap.msp.mobad.api.MobCustomController
import com.heytap.msp.mobad.api.listener.IInitListener
import com.hihonor.adsdk.base.HnAds
import com.hihonor.adsdk.base.init.HnAdConfig
import com.hihonor.adsdk.base.init.HnCustomController
import com.hihonor.adsdk.base.init.HnRewardListener
import com.huawei.hms.ads.HwAds
import com.briretra.advert.util.MyMobCustomController
import com.briretra.advert.util.MyVCustomController
import com.briretra.advert.util.TTAdSdkInit
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import com.vivo.mobilead.manager.VInitCallback
import com.vivo.mobilead.manager.VivoAdManager
import com.vivo.mobilead.model.VAdConfig
import com.vivo.mobilead.model.VCustomController
import com.vivo.mobilead.unified.base.VivoAdError

object FeimoAds{
    @JvmStatic
    fun initGdtAd(context: Context,appId:String){
        // Every GlobalSetting call is made before initWithoutStart, so these settings are in place
        // before the SDK is set up.
        GlobalSetting.setEnableCollectAppInstallStatus(false)
        // 通过setAgreeReadPrivacyInfo方法对权限进行隐私保护
        val privacyStatus: MutableMap<String, Boolean> = HashMap()
        // Each entry is set to false and handed to setAgreeReadPrivacyInfo as a refusal to read
        // that item.
        privacyStatus["cell_id"] = false
        privacyStatus["mac_address"] = false
        privacyStatus["android_id"] = false
        privacyStatus["device_id"] = false
        privacyStatus["wipaddr"] = false
        privacyStatus["mipaddr"] = false
        GlobalSetting.setAgreeReadPrivacyInfo(privacyStatus)
        //通过setConvOptimizeInfo方法对转化优化中的权限进行保护
        val convRead: MutableMap<String, Boolean> = HashMap()
        // Conversion optimisation follows the same pattern, with one key, also refused.
        convRead["hieib"] = false
        GlobalSetting.setConvOptimizeInfo(convRead)

        // Start is split in two: initWithoutStart registers the app id, and start runs the SDK and
        // reports later through the listener.
        GDTAdSdk.initWithoutStart(context, appId)
        GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
            override fun onStartSuccess() {
                Log.e("libs_ad", "GDT init success")
            }

            override fun onStartFailed(exception: Exception?) {
                // exception may be null, and then the logged message reads "null".
                Log.e("libs_ad", "GDT init failed:${exception?.message}")
            }
        })
    }


    @JvmStatic
    fun initTTAdSdk(context: Context, appId:String, appName:String){
        // A new TTAdSdkInit is created on each call and not kept, so all setup for that SDK
        // happens inside it.
        TTAdSdkInit().initTTAdSdk(context,appId,appName)
    }

    @JvmStatic
    fun initHuaweiAdSdk(context: Context){
        // Only the context is passed here, with no app id and no privacy options.
        HwAds.init(context)
    }

    @JvmStatic
    fun initHonorAdSdk(context: Context,adAppId:String, adAppKey: String,wechatId:String){
        // The config is built in full before HnAds.get().init receives it, with test tools and
        // multi-process use both off.
        val config = HnAdConfig.Builder()
            .useTestTools(false)
            .setAppId(adAppId)
            .setAppKey(adAppKey)
            .setSupportMultiProcess(false) //设置是否支持多进程使用sdk
            .setWxOpenAppId(wechatId) //（可选接口）
            .setCustomController(object : HnCustomController {
                // Every HnCustomController check returns false, so the SDK is told it may use none
                // of phone state, Wi-Fi state, location, Android ID or the package list.
                override fun isCanUsePhoneState(): Boolean {
                    return false //设置是否能使用手机信息
                }

                override fun isCanUseWifiState(): Boolean {
                    return false //设置是否能使用wifi信息
                }

                override fun isCanUseLocation(): Boolean {
                    return false //设置是否能使用地理位置
                }

                override fun isCanUseAndroidId(): Boolean {
                    return false //设置是否能使用AndroidId
                }

                override fun isCanGetAllPackages(): Boolean {
                    return false //设置是否可以获取正在运行和安装的包名列表
                }
            }).setRewardListener(object : HnRewardListener {
                // Reward callbacks are received and ignored.
                override fun onReward(bundle: android.os.Bundle) {
                }
            }).build()

        //初始化HnAds SDK
        HnAds.get().init(context,config)
    }

    @JvmStatic
    fun initVivoAdSdk(context: Application ,appId: String, isDebug:Boolean){
        val customController = MyVCustomController()
        // appId goes in as the media id, and isDebug is passed through unchanged.
        val adconfig = VAdConfig.Builder()
            .setMediaId(appId)
            .setDebug(isDebug)
            .setCustomController(customController as VCustomController)
            .build()

        VivoAdManager.getInstance().init(context, adconfig, object : VInitCallback {
            override fun suceess() {
                Log.e("libs_ad", "VIVO init success")
            }

            override fun failed(error: VivoAdError?) {
                // error may be null, and then code and msg both print as "null".
                Log.e("libs_ad", "VIVO init failed,code=${error?.code}  msg=${error?.msg}")
            }
        })
    }

    @JvmStatic
    fun initOppoAdSdk(context: Application, appId: String, isDebug: Boolean){
        // Unlike the Vivo setup, the app id goes straight to init rather than into the params.
        val params = InitParams.Builder()
            .setDebug(isDebug)
            .setMobCustomController(MyMobCustomController() as MobCustomController)
            .build()
        MobAdManager.getInstance().init(context, appId, params, object : IInitListener {
            override fun onSuccess() {
                Log.e("libs_ad", "OPPO init success")
            }

            override fun onFailed(msg: String?) {
                // msg may be null and then prints as "null".
                Log.e("libs_ad", "OPPO init failed,msg=$msg")
            }

        })
    }

}
