/*
 * Immutable event telling listeners which profile field changed and its new text; type selects the
 * field by the codes in the class comment.
 */
package com.bradatia.data.model.event;

import com.lorrorex.baselib.BaseEntity;

/**
 * 编辑个人资料完成：type 11 昵称, 12 地址, 13 手机, 14 QQ, 15 邮箱；content 新内容
 */
public class Edit2PersonalEvent extends BaseEntity {
    private int type;
    private String content;

    public Edit2PersonalEvent(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
