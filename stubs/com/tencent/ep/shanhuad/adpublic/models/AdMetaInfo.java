// Stand-in for the Tencent Shanhu (Coral) ad SDK: the data of one ad.
package com.tencent.ep.shanhuad.adpublic.models;

import java.util.List;

public class AdMetaInfo {
    public String title;
    public String desc;
    public String cta;
    public String image;
    public String icon;
    public List<String> imageList;
    public String uniqueKey;
    private String downLoadUrl;
    private String packageName;

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public String getPackageName() {
        return packageName;
    }
}
