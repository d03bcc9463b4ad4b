/*
 * Process-wide singleton of the preference store named "normal". It also remembers which
 * WX_PAY_ACTIVITY_* code is current.
 */
package com.briretra.baselibrary.sp;

import com.briretra.baselibrary.sp.basesp.BasePreference;

public class NormalPreference extends BasePreference {
    private static final String NAME = "normal";
    public static final int WX_PAY_ACTIVITY_VIP = 1;
    public static final int WX_PAY_ACTIVITY_PACKET = 2;
    public static final int WX_PAY_ACTIVITY_REPURCHASE = 3;
    /**
     * Kept only in memory, since the setter writes nothing but this field. A newly created
     * instance therefore starts at WX_PAY_ACTIVITY_VIP.
     */
    private int mCurrentPayActivity = WX_PAY_ACTIVITY_VIP;

    @Override
    protected String getName() {
        return NAME;
    }

    private static NormalPreference instance;

    public static NormalPreference getInstance() {
        if (instance == null) {
            synchronized (NormalPreference.class) {
                if (instance == null)
                    instance = new NormalPreference();
            }
        }
        return instance;
    }

    public int getCurrentPayActivity() {
        return mCurrentPayActivity;
    }

    public void setCurrentPayActivity(int currentPayActivity) {
        mCurrentPayActivity = currentPayActivity;
    }
}
