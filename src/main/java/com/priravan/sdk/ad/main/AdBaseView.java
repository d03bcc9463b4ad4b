/*
 * Base for ad slot views. It holds the activity that shows the ad, and each subclass defines how
 * it loads ads and what it releases in onDestroy.
 */
package com.priravan.sdk.ad.main;

import android.app.Activity;

/**
 * 各类广告位的基类，持有展示广告的Activity，广告控制类由它创建。
 */
public abstract class AdBaseView {
    protected Activity activity;

    protected AdBaseView(Activity activity) {
        this.activity = activity;
    }

    public abstract void loadAd();

    public abstract void onDestroy();
}
