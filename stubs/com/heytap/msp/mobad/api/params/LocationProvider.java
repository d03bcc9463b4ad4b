// Stand-in for the OPPO (HeyTap) ad SDK: a location the app may hand to the SDK.
package com.heytap.msp.mobad.api.params;

public class LocationProvider {
}
