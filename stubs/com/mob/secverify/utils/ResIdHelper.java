// Stand-in for the MobTech SecVerify SDK: looks up a view id by name (0 when absent).
package com.mob.secverify.utils;

import android.content.Context;

public class ResIdHelper {
    public static int getIdRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
