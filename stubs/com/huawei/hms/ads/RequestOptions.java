// Stand-in for the Huawei Ads SDK: the personalisation options sent with each ad request.
package com.huawei.hms.ads;

public class RequestOptions {
    private Integer nonPersonalizedAd;
    private Integer hwNonPersonalizedAd;
    private Integer thirdNonPersonalizedAd;

    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.options.nonPersonalizedAd = nonPersonalizedAd;
        builder.options.hwNonPersonalizedAd = hwNonPersonalizedAd;
        builder.options.thirdNonPersonalizedAd = thirdNonPersonalizedAd;
        return builder;
    }

    public static class Builder {
        private final RequestOptions options = new RequestOptions();

        public Builder setNonPersonalizedAd(Integer value) {
            options.nonPersonalizedAd = value;
            return this;
        }

        public Builder setHwNonPersonalizedAd(Integer value) {
            options.hwNonPersonalizedAd = value;
            return this;
        }

        public Builder setThirdNonPersonalizedAd(Integer value) {
            options.thirdNonPersonalizedAd = value;
            return this;
        }

        public RequestOptions build() {
            return options;
        }
    }
}
