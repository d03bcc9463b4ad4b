// Stand-in for the TZ (Coral) ad engine: the common fields of an ad, filled by the subclass from its origin.
package com.tz.sdk.core.ad;

import android.content.Context;

import java.util.List;

public abstract class ADModel {
    protected ADSource adSource;
    protected String adType;
    protected String positionId;
    protected String title;
    protected String description;
    protected String cta;
    protected String image;
    protected String icon;
    protected List<String> imageList;
    protected String h5Url;
    protected String downloadUrl;
    protected String packageName;
    protected Object origin;
    protected Object extra;
    private String id;

    public ADModel(Object origin) {
        this.origin = origin;
        initValue();
    }

    public abstract void initValue();

    public abstract boolean isAppInstalled(Context context);

    public void setId(String id) {
        this.id = id;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }
}
