/*
 * Carries a primitive isToken flag and a boxed isFinish flag. The one-argument constructor leaves
 * isFinish null, so isFinish() returns null unless the two-argument constructor or setFinish
 * supplied a value.
 */
package com.bradatia.data.model.event;

import com.lorrorex.baselib.BaseEntity;

public class VerificationTokenEvent extends BaseEntity {
    private Boolean isFinish;

    public boolean isToken;

    public boolean isToken() {
        return isToken;
    }

    public void setToken(boolean token) {
        isToken = token;
    }

    public VerificationTokenEvent(boolean isToken, Boolean isFinish) {
        this.isToken = isToken;
        this.isFinish = isFinish;
    }

    public VerificationTokenEvent(boolean isToken) {
        this.isToken = isToken;
    }

    public Boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }
}
