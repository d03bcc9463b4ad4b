/*
 * Hands out the package-private MobVerificationImp's single shared instance as the IVerification
 * implementation.
 */
package com.bradatia.component.manager.verification.imp;

import com.bradatia.component.manager.verification.IVerification;

public final class VerificationFactoty {

    private VerificationFactoty() {

    }

    public static IVerification getImp() {
        return MobVerificationImp.getInstance();
    }


}
