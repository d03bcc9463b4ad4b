/*
 * Video comment read from the server; only the like count and like_tick can change afterwards.
 */
package com.bradatia.data.model.entity;

/**
 * 视频评论
 */
public class Comment {

    private String comment_id;
    private String avatar;
    private String nickname;
    private String content;
    private String time;
    /**
     * likeNum is a String, so changing the count means parsing and rewriting the text.
     */
    private String likeNum;
    /**
     * like_tick is an int kept next to likeNum and, like it, has a setter, so both are updated in
     * place on this object.
     */
    private int like_tick;

    public String getComment_id() {
        return comment_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public int getLike_tick() {
        return like_tick;
    }

    public void setLike_tick(int like_tick) {
        this.like_tick = like_tick;
    }
}
