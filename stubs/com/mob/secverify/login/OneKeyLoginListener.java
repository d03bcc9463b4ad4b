// Stand-in for the MobTech SecVerify SDK: actions of the one-tap login page.
package com.mob.secverify.login;

public interface OneKeyLoginListener {
    void customizeLogin();

    void cancelLogin();

    void doOtherLogin();

    String getFakeNumber();
}
