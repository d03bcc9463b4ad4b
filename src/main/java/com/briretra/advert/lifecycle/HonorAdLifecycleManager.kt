/*
 * Tracks whether the app is in the foreground by counting started activities through one
 * Application.ActivityLifecycleCallbacks registration. Until register runs, isAppInForeground
 * returns false. The callback adds one on each start and subtracts one on each stop. It flips
 * isInForeground only on the 0-to-1 and 1-to-0 transitions, and then calls the private
 * onAppForeground or onAppBackground hooks, which only log. Only the started and stopped callbacks
 * act; the others are empty.
 */
package com.briretra.advert.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

/**
 * 荣耀广告生命周期管理器
 *
 * 用于记录应用前后台切换状态，供广告SDK的下载监听控制使用
 *
 * 使用方法：
 * 在Application中调用 HonorAdLifecycleManager.register(application)
 */
object HonorAdLifecycleManager {

    private const val TAG = "HonorAdLifecycle"

    /**
     * Volatile, so a read from another thread sees the latest value written by the lifecycle
     * callbacks.
     */
    @Volatile
    private var isInForeground = false

    /**
     * Set only after the callback has been added, so any later register call returns early instead
     * of counting each start twice.
     */
    private var isRegistered = false

    // 计数器，用于记录当前已启动的Activity数量
    private var activityCounter = 0

    /**
     * 注册生命周期回调，重复注册会被忽略
     */
    @JvmStatic
    fun register(application: Application) {
        if (isRegistered) {
            Log.w(TAG, "Lifecycle callbacks already registered, skipping")
            return
        }

        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Activity创建时不处理，等待onActivityStarted
            }

            override fun onActivityStarted(activity: Activity) {
                // Example: moving from activity A to activity B starts B before A stops, so the
                // count goes 1, 2, 1 and no background transition fires.
                activityCounter++
                if (activityCounter == 1) {
                    // 从0到1，说明应用从后台切换到前台
                    isInForeground = true
                    Log.i(TAG, "App entered FOREGROUND (activity: ${activity.localClassName})")
                    onAppForeground()
                }
            }

            override fun onActivityResumed(activity: Activity) {
                // Activity恢复时不处理，等待onActivityStarted
            }

            override fun onActivityPaused(activity: Activity) {
                // Activity暂停时不处理，等待onActivityStopped
            }

            override fun onActivityStopped(activity: Activity) {
                activityCounter--
                if (activityCounter == 0) {
                    // 从1到0，说明应用从前台切换到后台
                    isInForeground = false
                    Log.i(TAG, "App entered BACKGROUND (last activity: ${activity.localClassName})")
                    onAppBackground()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                // Activity保存状态时不处理
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Activity销毁时不处理
            }
        })

        isRegistered = true
        // Registration resets the flag to background; the next first start sets it true.
        isInForeground = false
        Log.i(TAG, "Lifecycle callbacks registered, current state: BACKGROUND")
    }

    /**
     * 获取当前应用是否在前台
     *
     * @return true-应用在前台，false-应用在后台
     */
    @JvmStatic
    fun isAppInForeground(): Boolean {
        return isInForeground
    }

    /**
     * 应用进入前台时调用
     * 此时可以开启广告下载监听
     */
    private fun onAppForeground() {
        Log.d(TAG, "onAppForeground: Honor SDK download monitoring CAN be enabled when SDK supports it")
    }

    /**
     * 应用进入后台时调用
     * 此时应停止广告下载监听
     */
    private fun onAppBackground() {
        Log.d(TAG, "onAppBackground: Honor SDK download monitoring SHOULD be paused per privacy compliance")
    }
}
