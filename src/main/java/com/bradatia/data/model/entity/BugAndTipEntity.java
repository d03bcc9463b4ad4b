/*
 * One help entry: the title is fixed at construction, and answer lines are appended straight to
 * the public childs list.
 */
package com.bradatia.data.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题：标题和解决方法
 */
public class BugAndTipEntity {

    private String title;
    public List<String> childs = new ArrayList<>();

    public BugAndTipEntity(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
