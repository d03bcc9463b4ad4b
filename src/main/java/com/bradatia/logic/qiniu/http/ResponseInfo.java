/*
 * Holds one upload's outcome: an HTTP status, or a negative code for local outcomes, plus an error
 * text.
 */
package com.bradatia.logic.qiniu.http;

/**
 * 七牛上传的结果
 */
public class ResponseInfo {
    /**
     * 网络错误，没有收到服务器响应
     */
    public static final int NETWORK_ERROR = -1;
    /**
     * 用户取消
     */
    public static final int CANCELLED = -2;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        // Both must hold; a 200 that carries an error text still counts as failed.
        return statusCode == 200 && error == null;
    }

    public boolean isCancelled() {
        return statusCode == CANCELLED;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + ", error='" + error + "'}";
    }
}
