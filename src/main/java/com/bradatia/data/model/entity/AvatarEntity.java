/*
 * Response wrapper whose data field carries one AvatarRoot page; the getter returns null when no
 * data was set.
 */
package com.bradatia.data.model.entity;

import com.bradatia.framework.entity.BaseResponseEntity;

public class AvatarEntity extends BaseResponseEntity {
    private AvatarRoot data;

    public AvatarRoot getData() {
        return data;
    }

    public void setData(AvatarRoot data) {
        this.data = data;
    }
}
