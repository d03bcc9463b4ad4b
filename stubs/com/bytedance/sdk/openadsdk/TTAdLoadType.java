// Stand-in for the CSJ (Pangle) ad SDK: whether a load is for now or ahead of time.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    UNKNOWN, LOAD, PRELOAD
}
