/*
 * Exposes status and deadline strings through getters only. With no setters in the class, both
 * stay null unless written by reflection.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 描述: 注销账号确认
 */
public class CheckDeleteUserEntity extends BaseResponseEntity {
    /**
     * 	1.未绑手机号2.未实名3.当前在保用户4.高等级用户5.在放宙斯6.提现中7.保留一天
     */
    private String status;//	String	是
    /**
     * 截止日期
     */
    private String deadline;//	String	是

    public String getStatus() {
        return status;
    }

    public String getDeadline() {
        return deadline;
    }
}
