/*
 * Carries a member id via plain accessors; getMemberId returns null until setMemberId is called.
 */
package com.bradatia.data.model.event;

import com.lorrorex.baselib.BaseEntity;

public class LogoutEvent extends BaseEntity {
    String memberId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
