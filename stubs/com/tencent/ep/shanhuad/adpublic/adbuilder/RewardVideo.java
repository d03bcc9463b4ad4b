// Stand-in for the Tencent Shanhu (Coral) ad SDK: a reward video ad; the stand-in never hands one out.
package com.tencent.ep.shanhuad.adpublic.adbuilder;

public interface RewardVideo {
    void showAD();
}
