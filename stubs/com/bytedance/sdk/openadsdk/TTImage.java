// Stand-in for the CSJ (Pangle) ad SDK: an image of a feed ad.
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    String getImageUrl();
}
