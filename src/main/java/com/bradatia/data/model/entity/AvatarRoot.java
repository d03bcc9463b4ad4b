/*
 * One page of avatars with an image URL and a page count.
 */
package com.bradatia.data.model.entity;

import java.util.ArrayList;
import java.util.List;

public class AvatarRoot {
    private List<AvatarInfo> list;
    private String imageUrl;
    private int page_count;

    public List<AvatarInfo> getList() {
        // When no list was set, this returns a new empty list on each call, so items added to it
        // are not kept.
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<AvatarInfo> list) {
        this.list = list;
    }

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }
}
