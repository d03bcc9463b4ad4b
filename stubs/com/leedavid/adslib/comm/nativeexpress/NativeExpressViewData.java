// Stand-in for the leedavid adslib: one express ad; the stand-in never hands one out.
package com.leedavid.adslib.comm.nativeexpress;

public interface NativeExpressViewData {
}
