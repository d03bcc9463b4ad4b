// Stand-in for the Huawei Ads SDK: the image or video of a native ad.
package com.huawei.hms.ads.nativead;

public interface MediaContent {
}
