/*
 * Holds four strings: code, msgCode, timestamp and sign. Every getter returns an empty string in
 * place of null, while the setters store values as given.
 */
package com.bradatia.data.model.response;

public class VerifyCodeInfo {

    private String code;
    private String msgCode;
    private String timestamp;
    private String sign;

    /**
     * Example: after setCode(null), getCode() returns "", so callers cannot tell an unset field
     * from one set to an empty string.
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsgCode() {
        return msgCode == null ? "" : msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getTimestamp() {
        return timestamp == null ? "" : timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign == null ? "" : sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
