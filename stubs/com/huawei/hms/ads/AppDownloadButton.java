// Stand-in for the Huawei Ads SDK: the download button of an app ad; it never has an app to show.
package com.huawei.hms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AppDownloadButton extends Button {
    public AppDownloadButton(Context context) {
        super(context);
    }

    public AppDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshAppStatus() {
        setEnabled(false);
    }
}
