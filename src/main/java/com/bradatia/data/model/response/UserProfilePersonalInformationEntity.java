/*
 * Wraps a single Member in data; getData returns null when none was set.
 */
package com.bradatia.data.model.response;

import com.bradatia.data.model.entity.Member;
import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * The member's profile.
 */
public class UserProfilePersonalInformationEntity extends BaseResponseEntity {

    private Member data;

    public Member getData() {
        return data;
    }
}
