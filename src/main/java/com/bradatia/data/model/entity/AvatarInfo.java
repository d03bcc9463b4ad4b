/*
 * One avatar choice with a selection flag; getAvatar returns an empty string instead of null, so
 * callers can use it without a null check.
 */
package com.bradatia.data.model.entity;

public class AvatarInfo {
    private String avatar;
    private boolean isClicked;//是否被选中

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
}
