// Stand-in for the vivo ad SDK: result of the SDK init (the misspelt suceess is the SDK's own name).
package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface VInitCallback {
    void suceess();

    void failed(VivoAdError error);
}
