// Stand-in for the MobTech core SDK (MobTools): looks up an anim resource by name (0 when absent).
package com.mob.tools.utils;

import android.content.Context;

public class ResHelper {
    public static int getAnimRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "anim", context.getPackageName());
    }
}
