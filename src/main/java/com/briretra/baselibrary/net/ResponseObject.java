/*
 * Holds a response's status code and raw body. Setting the body also splits the server's
 * result/msg/data envelope into separate fields that callers read through the getters.
 */
package com.briretra.baselibrary.net;

import android.text.TextUtils;

import com.briretra.baselibrary.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseObject extends RequestObject {
    /**
     * 返回状态码.
     */
    private int statusCode;
    /**
     * 返回数据.
     */
    private String resultString = "";
    /**
     * { * 服务端返回的规范，每一次请求的返回都是这样的
     * * "result": true,
     * * "msg": "ok",
     * * "data": []
     */
    private boolean result;
    private String msg = "";
    private String data = "";

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getResultString() {
        return resultString;
    }

    public void setResultString(String resultString) {
        this.resultString = resultString;
        // A null or empty body leaves result, msg and data at their previous values. Invalid JSON
        // is logged and likewise changes nothing.
        if (!TextUtils.isEmpty(resultString)) {
            try {
                JSONObject jsonObject = new JSONObject(resultString);
                boolean result = jsonObject.optBoolean("result", false);
                // optString returns the null fallback when a key is absent, so msg and data can
                // become null despite their "" defaults. Non-string values are stringified, so
                // "data":[1,2] yields "[1,2]".
                String msg = jsonObject.optString("msg", null);
                String data = jsonObject.optString("data", null);
                setResult(result);
                setMsg(msg);
                setData(data);
            } catch (JSONException e) {
                LogUtils.e(e);
            }
        }
    }

    public boolean getResult() {
        return result;
    }

    private void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    private void setMsg(String msg) {
        this.msg = msg;
    }

    private void setData(String data) {
        this.data = data;
    }
}
