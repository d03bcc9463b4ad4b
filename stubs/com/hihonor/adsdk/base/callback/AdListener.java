// Stand-in for the Honor ad SDK: events of a shown ad; the app overrides the ones it needs.
package com.hihonor.adsdk.base.callback;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }

    public void onAdImpressionFailed(int code, String errorMsg) {
    }

    public void onAdSkip(int skipWay) {
    }

    public void onMiniAppStarted() {
    }
}
