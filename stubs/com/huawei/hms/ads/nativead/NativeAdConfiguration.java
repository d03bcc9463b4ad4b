// Stand-in for the Huawei Ads SDK: options of a native ad request.
package com.huawei.hms.ads.nativead;

/**
 * The values are only stored: the stub loader ignores them, while the SDK applies them to its
 * requests.
 */
public class NativeAdConfiguration {
    private boolean requestCustomDislikeThisAd;
    private int choicesPosition;
    private int mediaAspect;

    public static class Builder {
        private final NativeAdConfiguration configuration = new NativeAdConfiguration();

        public Builder setRequestCustomDislikeThisAd(boolean request) {
            configuration.requestCustomDislikeThisAd = request;
            return this;
        }

        public Builder setChoicesPosition(int position) {
            configuration.choicesPosition = position;
            return this;
        }

        public Builder setMediaAspect(int aspect) {
            configuration.mediaAspect = aspect;
            return this;
        }

        public NativeAdConfiguration build() {
            return configuration;
        }
    }
}
