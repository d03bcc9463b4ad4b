// Stand-in for the CSJ (Pangle) ad SDK: a feed ad; the stand-in never hands one out.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
