// Stand-in for the Tencent QQPIM discovery ad SDK: the display data of one ad.
package com.tencent.qqpim.discovery;

import java.util.List;

public class AdDisplayModel {
    public int positionId;
    public String uniqueKey;
    public String text1;
    public String text2;
    public String text3;
    public String imageUrl1;
    public String imageUrl2;
    public List<String> imgList;
    public String jumpUrl;
    public String appDownloadUrl;
    public String packageName;
    public String videoUrl;
    public AdJumpInfo mAdJumpInfo;
}
