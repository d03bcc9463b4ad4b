// Stand-in for the MobTech SecVerify SDK: page options derived from the UI settings; all off by default.
package com.mob.secverify.login.impl.ctcc;

public class LoginUiConfig {
    private boolean customStartAnim;
    private boolean customFinishAnim;
    private int startEnterAnim;
    private int startExitAnim;
    private int finishEnterAnim;
    private int finishExitAnim;
    private boolean translateAnim;
    private boolean rightTranslateAnim;
    private boolean bottomTranslateAnim;
    private boolean zoomAnim;
    private boolean fadeAnim;
    private boolean immersiveStatusBar;
    private boolean darkStatusBarText;
    private boolean backgroundClickClose;

    public boolean hasCustomStartAnim() {
        return customStartAnim;
    }

    public boolean hasCustomFinishAnim() {
        return customFinishAnim;
    }

    public int getStartEnterAnim() {
        return startEnterAnim;
    }

    public int getStartExitAnim() {
        return startExitAnim;
    }

    public int getFinishEnterAnim() {
        return finishEnterAnim;
    }

    public int getFinishExitAnim() {
        return finishExitAnim;
    }

    public boolean isTranslateAnim() {
        return translateAnim;
    }

    public boolean isRightTranslateAnim() {
        return rightTranslateAnim;
    }

    public boolean isBottomTranslateAnim() {
        return bottomTranslateAnim;
    }

    public boolean isZoomAnim() {
        return zoomAnim;
    }

    public boolean isFadeAnim() {
        return fadeAnim;
    }

    public boolean isImmersiveStatusBar() {
        return immersiveStatusBar;
    }

    public boolean isDarkStatusBarText() {
        return darkStatusBarText;
    }

    public boolean isBackgroundClickClose() {
        return backgroundClickClose;
    }
}
