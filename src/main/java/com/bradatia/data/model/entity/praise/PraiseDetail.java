/*
 * Holds one praise record's picture, reward day count, status and reason as plain settable fields;
 * the string getters turn a null field into an empty string, while the int getters return 0 until
 * set.
 */
package com.bradatia.data.model.entity.praise;

public class PraiseDetail {
    private String pic;
    private int reward_days;
    private int status;
    private String reason;

    public String getPic() {
        return pic == null ? "" : pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    //奖励天数
    public int getReward_days() {
        return reward_days;
    }

    public void setReward_days(int reward_days) {
        this.reward_days = reward_days;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason == null ? "" : reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
