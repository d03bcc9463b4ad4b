/*
 * Holds ad unit id strings, one per ad placement, as public static fields that are not final, so
 * other code can reassign them.
 */
package com.bradatia.utils;

public class BaiduAdUtil {

    /*** 开屏广告 id */
    public static String AD_SPLASH_ID = "YOUR_SPLASH_AD_ID";

    /*** 关于原生广告 */
    public static String MESSAGE_NATIVE_AD = "YOUR_NATIVE_AD_ID";
    /*** 我的消息中心 */
    public static String MESSAGE_MY_CENTER_AD = "YOUR_MY_CENTER_AD_ID";
    /*** 全屏广告 */
    public static String MESSAGE_SCREEND_AD = "YOUR_SCREEN_AD_ID";
    /*** 云存储广告 */
    public static String MESSAGE_CLOUD_AD = "YOUR_CLOUD_AD_ID";
}
