package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * Notice lines shown before an account is deleted.
 */
public class DeleteUserNoticeEntity extends BaseResponseEntity {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
