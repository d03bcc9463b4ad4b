// Stand-in for the OPPO (HeyTap) ad SDK: the size asked for a template ad.
package com.heytap.msp.mobad.api.params;

public class NativeAdSize {
    private int heightInDp;

    public static class Builder {
        private final NativeAdSize size = new NativeAdSize();

        public Builder setHeightInDp(int heightInDp) {
            size.heightInDp = heightInDp;
            return this;
        }

        public NativeAdSize build() {
            return size;
        }
    }
}
