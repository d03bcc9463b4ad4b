package com.priravan.sdk.ad.util;

import android.content.Context;

public class AdViewUtil {
    /**
     * dp宽度换算成像素，例如 density 为 3 时 360dp 得到 1080px。
     */
    public static int getRealWidth(Context context, int widthDp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (widthDp * density + 0.5f);
    }
}
