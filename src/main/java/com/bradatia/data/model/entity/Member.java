/*
 * User profile as read from the server, plus a nested membership record. Profile values the user
 * can edit (nickname, address, mobile, QQ, email, sex) have setters so the object can be updated
 * in place, matching Edit2PersonalEvent types 11-15 for all but sex; the rest are only read.
 */
package com.bradatia.data.model.entity;

import com.lorrorex.baselib.BaseEntity;

import java.util.List;

/**
 * 用户信息
 * vipStatus: 2 已到期, 4 未到期; sex: 1 男.
 */
public class Member extends BaseEntity {

    /**
     * id and member_id are separate fields; nothing here ties one to the other.
     */
    private String id;
    private String member_id;
    private String horizonId;
    private String name;
    private String nickname;
    private String avatar;
    private int sex;
    private String mobile;
    private String email;
    private String qq;
    private String address;
    private String signature;
    private String time;
    /**
     * coin, currency, attention, fans and video_num are Strings, so numeric use needs parsing.
     */
    private String coin;
    private String currency;
    private String display;
    private String attention;
    private String fans;
    private String video_num;
    private String like_grouptype;
    private int invited;
    private int hasVipGift;
    /**
     * vipStatus is a String, so test it against "2" or "4" as text rather than as ints.
     */
    private String vipStatus;
    private VIPInfo vipInfo;

    public String getId() {
        return id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getHorizonId() {
        return horizonId;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Setters write the field directly with no validation here, so values such as mobile and email
     * arrive exactly as passed.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSignature() {
        return signature;
    }

    public String getTime() {
        return time;
    }

    public String getCoin() {
        return coin;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDisplay() {
        return display;
    }

    public String getAttention() {
        return attention;
    }

    public String getFans() {
        return fans;
    }

    public String getVideo_num() {
        return video_num;
    }

    public String getLike_grouptype() {
        return like_grouptype;
    }

    public int getInvited() {
        return invited;
    }

    public int getHasVipGift() {
        return hasVipGift;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public VIPInfo getVipInfo() {
        return vipInfo;
    }

    /**
     * Replaces the whole membership record rather than merging into the existing one.
     */
    public void setVipInfo(VIPInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    /**
     * 会员信息：level 1/2 VIP, 3 SVIP; valid 1 有效; detail 各等级的会员信息
     */
    public static class VIPInfo extends BaseEntity {

        /**
         * level, end_time and valid are all Strings, so level checks compare text such as "3";
         * level and end_time have setters, valid does not.
         */
        private String level;
        private String end_time;
        private String valid;
        /**
         * detail nests further VIPInfo objects of the same type, one per level, read through
         * getDetail.
         */
        private List<VIPInfo> detail;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getValid() {
            return valid;
        }

        public List<VIPInfo> getDetail() {
            return detail;
        }
    }
}
