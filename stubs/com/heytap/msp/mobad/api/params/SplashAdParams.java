// Stand-in for the OPPO (HeyTap) ad SDK: options of a splash ad.
package com.heytap.msp.mobad.api.params;

import android.view.View;

public class SplashAdParams {
    private long fetchTimeout;
    private boolean showPreLoadPage;
    private String title;
    private String desc;
    private View bottomArea;

    public static class Builder {
        private final SplashAdParams params = new SplashAdParams();

        public Builder setFetchTimeout(long timeout) {
            params.fetchTimeout = timeout;
            return this;
        }

        public Builder setShowPreLoadPage(boolean show) {
            params.showPreLoadPage = show;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            params.desc = desc;
            return this;
        }

        public Builder setBottomArea(View bottomArea) {
            params.bottomArea = bottomArea;
            return this;
        }

        public SplashAdParams build() {
            return params;
        }
    }
}
