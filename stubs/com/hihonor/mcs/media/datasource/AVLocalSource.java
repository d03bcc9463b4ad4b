// Stand-in for Honor MCS media: a video address for AVPlayer. Android's MediaPlayer streams it, so the cache directory and ratio are not used.
package com.hihonor.mcs.media.datasource;

import android.content.Context;

public class AVLocalSource {

    private final String url;

    public AVLocalSource(Context context, String url, String cacheDir, float cacheRatio) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
