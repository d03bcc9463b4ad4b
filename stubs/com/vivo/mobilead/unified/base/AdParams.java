// Stand-in for the vivo ad SDK: what an ad request asks for.
package com.vivo.mobilead.unified.base;

public class AdParams {
    private final String positionId;
    private String wxAppid;
    private int videoPolicy;
    private int nativeExpressHeight;

    private AdParams(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public static class Builder {
        private final AdParams params;

        public Builder(String positionId) {
            params = new AdParams(positionId);
        }

        public Builder setWxAppid(String wxAppid) {
            params.wxAppid = wxAppid;
            return this;
        }

        public Builder setVideoPolicy(int policy) {
            params.videoPolicy = policy;
            return this;
        }

        public Builder setNativeExpressHegiht(int height) {
            params.nativeExpressHeight = height;
            return this;
        }

        public AdParams build() {
            return params;
        }
    }
}
