// Stand-in for the FlyVerify (MobTech one-tap login) SDK: the look of the login page.
package cn.fly.verify.datatype;

import android.graphics.drawable.Drawable;

/**
 * The setters only store values in private fields that no method reads, so nothing on a login page
 * changes here, unlike the FlyVerify SDK, which draws its login page from these settings.
 */
public class UiSettings {
    private int navCloseImgId;
    private boolean immersiveTheme;
    private int loginBtnTextColorId;
    private boolean immersiveStatusTextColorBlack;
    private Drawable backgroundImg;
    private int numberColorId;
    private int agreementColorId;
    private int agreementBaseTextColorId;
    private int switchAccColorId;
    private int loginBtnImgId;
    private int sloganTextColor;
    private int checkboxImgId;
    private String loginBtnText;
    private boolean checkboxDefaultState;

    public static class Builder {
        private final UiSettings settings = new UiSettings();

        public Builder setNavCloseImgId(int id) {
            settings.navCloseImgId = id;
            return this;
        }

        public Builder setImmersiveTheme(boolean immersive) {
            settings.immersiveTheme = immersive;
            return this;
        }

        public Builder setLoginBtnTextColorId(int color) {
            settings.loginBtnTextColorId = color;
            return this;
        }

        public Builder setImmersiveStatusTextColorBlack(boolean black) {
            settings.immersiveStatusTextColorBlack = black;
            return this;
        }

        public Builder setBackgroundImgId(Drawable background) {
            settings.backgroundImg = background;
            return this;
        }

        public Builder setNumberColorId(int color) {
            settings.numberColorId = color;
            return this;
        }

        public Builder setAgreementColorId(int color) {
            settings.agreementColorId = color;
            return this;
        }

        public Builder setAgreementBaseTextColorId(int color) {
            settings.agreementBaseTextColorId = color;
            return this;
        }

        public Builder setSwitchAccColorId(int color) {
            settings.switchAccColorId = color;
            return this;
        }

        public Builder setLoginBtnImgId(int id) {
            settings.loginBtnImgId = id;
            return this;
        }

        public Builder setSloganTextColor(int color) {
            settings.sloganTextColor = color;
            return this;
        }

        public Builder setCheckboxImgId(int id) {
            settings.checkboxImgId = id;
            return this;
        }

        public Builder setLoginBtnTextId(String text) {
            settings.loginBtnText = text;
            return this;
        }

        public Builder setCheckboxDefaultState(boolean checked) {
            settings.checkboxDefaultState = checked;
            return this;
        }

        public UiSettings build() {
            return settings;
        }
    }
}
