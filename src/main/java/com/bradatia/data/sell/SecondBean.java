/*
 * Child row under a FirstBean in the two-level list. It holds a title and a content string and
 * reports item type 2, which the multi-type adapter uses to pick the child layout.
 */
package com.bradatia.data.sell;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 内录产品说明的二级条目：标题和以@分隔的多行内容
 */
public class SecondBean implements MultiItemEntity {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
