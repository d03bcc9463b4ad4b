/*
 * Exposes only a deadline string through a getter; with no setter, it is null unless written by
 * reflection.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 描述: 注销账号
 */
public class DeleteUserEntity extends BaseResponseEntity {
    /**
     * 截止日期
     */
    private String deadline;//	String	是

    public String getDeadline() {
        return deadline;
    }
}
