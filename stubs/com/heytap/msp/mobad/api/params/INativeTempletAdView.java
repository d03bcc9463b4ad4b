// Stand-in for the OPPO (HeyTap) ad SDK: a template ad view; the stand-in never hands one out.
package com.heytap.msp.mobad.api.params;

import android.view.View;

public interface INativeTempletAdView {
    View getAdView();

    void render();

    void destroy();
}
