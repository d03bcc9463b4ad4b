/*
 * Static facade that forwards each call to the implementation returned by
 * VerificationFactoty.getImp(), fetched again on every call.
 */
package com.bradatia.component.manager.verification;

import android.content.Context;

import cn.fly.verify.PageCallback;

import com.bradatia.component.manager.verification.imp.VerificationFactoty;

public final class VerificationProxy {

    /**
     * Private so the class is used only through its static methods.
     */
    private VerificationProxy() {

    }

    public static void loginAuth( PageCallback pageCallback ) {
        VerificationFactoty.getImp().loginAuth( pageCallback );
    }

    @Deprecated
    private static void verifyNumber( String token ) {
        VerificationFactoty.getImp().verifyNumber( token );
    }

    /**
     * True only when the channel check passes and a token is present; if the channel check fails,
     * isHadToken is not called.
     */
    public static boolean enableEnvironment() {
        return checkChannel() && VerificationFactoty.getImp().isHadToken();
    }

    public static boolean checkChannel() {
        return VerificationFactoty.getImp().checkChannel();
    }

    public static void init( Context context ) {
        VerificationFactoty.getImp().init( context );
    }

    public static void testEnvironmentNormal() {
        VerificationFactoty.getImp().testEnvironmentNormal();
    }

    public static void updateChannelVerification() {
        VerificationFactoty.getImp().updateChannelVerification();
    }
}
