/*
 * Share payload read from a response: title, text, link and picture URL, plus a list of share
 * entries.
 */
package com.bradatia.data.model.entity;

import java.util.List;

/**
 * 乐微（合作页）分享内容
 */
public class LeWeiEntity {

    private String title;
    private String content;
    private String linkurl;
    private String picurl;
    /**
     * getSharelist returns this list itself, not a copy.
     */
    private List<String> sharelist;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getPicurl() {
        return picurl;
    }

    public List<String> getSharelist() {
        return sharelist;
    }
}
