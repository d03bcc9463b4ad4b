/*
 * Sends a custom analytics event, an event id plus a label, through MobclickAgent using the
 * application context from AppManager. A switch in UmengAnalyticsHelper3, checked per label,
 * decides first whether anything happens. The public constants are label strings for callers to
 * pass.
 */
package com.bradatia.utils;

import android.util.Log;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.framework.AppManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 友盟自定义事件：事件id + 事件标签(label)
 */
public class UmengAnalyticsHelper2 {
    private static final String TAG = "UmengAnalyticsHelper2";

    public static final String BAiDU_SPLASH_LOAD = "百度开屏-请求";
    public static final String BAiDU_SPLASH_PRESENT = "百度开屏-展示";
    public static final String BAiDU_SPLASH_CLICK = "百度开屏-点击";
    public static final String BAiDU_MESSAGE_LOAD = "百度信息流-请求";
    public static final String BAiDU_MESSAGE_LOAD_SUCCESS = "百度信息流-请求成功";

    /**
     * 受总开关控制；SDK异常只打印，不影响调用方
     */
    public static void onEvent(String eventId, String label) {
        // When the switch is off for this label, neither the debug log line nor the event is
        // emitted.
        if (!UmengAnalyticsHelper3.enable(label)) {
            return;
        }
        Log.d(TAG, "onEvent: eventId=" + eventId + " label=" + label);
        try {
            // Exceptions thrown by the SDK are printed and swallowed, so callers never see them.
            MobclickAgent.onEvent(AppManager.getInstance().getContext(), eventId, label);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
