// Stand-in for the Honor ad SDK: reward events; the stand-in never grants one.
package com.hihonor.adsdk.base.init;

import android.os.Bundle;

public interface HnRewardListener {
    void onReward(Bundle bundle);
}
