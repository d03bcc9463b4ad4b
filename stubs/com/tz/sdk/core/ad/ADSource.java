// Stand-in for the TZ (Coral) ad engine: the ad sources the engine knows.
package com.tz.sdk.core.ad;

public enum ADSource {
    CORAL
}
