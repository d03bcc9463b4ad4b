// Stand-in for the Tencent QQPIM discovery ad SDK: where an ad leads.
package com.tencent.qqpim.discovery;

public class AdJumpInfo {
    public String h5Url;
    public String downloadUrl;
}
