/*
 * Holds three string fields, cmt_id, qn_key and uploadtoken, each set on its own; every getter
 * returns an empty string rather than null, so an unset field reads as "".
 */
package com.bradatia.data.model.entity.praise;

public class QiniuToken {
    private String cmt_id;
    private String qn_key;
    private String uploadtoken;

    public String getQn_key() {
        return qn_key == null ? "" : qn_key;
    }

    public void setQn_key(String qn_key) {
        this.qn_key = qn_key;
    }

    public String getUploadtoken() {
        return uploadtoken == null ? "" : uploadtoken;
    }

    public void setUploadtoken(String uploadtoken) {
        this.uploadtoken = uploadtoken;
    }

    public String getCmt_id() {
        return cmt_id == null ? "" : cmt_id;
    }

    public void setCmt_id(String cmt_id) {
        this.cmt_id = cmt_id;
    }
}
