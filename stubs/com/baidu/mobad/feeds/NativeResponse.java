// Stand-in for the Baidu Mobads SDK: one native ad; the stand-in never hands one out.
package com.baidu.mobad.feeds;

import java.util.Map;

public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    String getVideoUrl();

    String getHtmlSnippet();

    String getAdLogoUrl();

    String getBaiduLogoUrl();

    String getBrandName();

    String getAppPackage();

    long getAppSize();

    int getDuration();

    int getMainPicWidth();

    int getMainPicHeight();

    String getAdMaterialType();

    String getMaterialType();

    Map<String, String> getExtras();
}
