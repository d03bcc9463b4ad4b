/*
 * Holds string identifiers for a media account and for splash, cloud, personal-center, native,
 * screen and recommended-video ad slots, as constants in a final class.
 */
package com.bradatia.utils;

public final class TodayHeadLineUtil {

    public static final String MEDIA_ID = "YOUR_MEDIA_ID";

    public static final String AD_SPLASH_ID = "YOUR_AD_SPLASH_ID";
    public static final String MESSAGE_CLOUD_AD="YOUR_MESSAGE_CLOUD_AD_ID";
    public static final String MESSAGE_MY_CENTER_AD="YOUR_MESSAGE_MY_CENTER_AD_ID";
    public static final String MESSAGE_NATIVE_AD="YOUR_MESSAGE_NATIVE_AD_ID";
    public static final String MESSAGE_SCREEND_AD="YOUR_MESSAGE_SCREEND_AD_ID";
    public static final String RECOMMEND_VIDEO_AD="YOUR_RECOMMEND_VIDEO_AD_ID";

}
