package com.bradatia.logic.qiniu.storage;

import com.bradatia.logic.qiniu.http.ResponseInfo;

import org.json.JSONObject;

/**
 * 上传完成回调(主线程)
 *
 * @see UploadManager#put
 */
public interface UpCompletionHandler {

    /**
     * @param key      文件在七牛的key
     * @param info     上传结果
     * @param response 七牛返回的内容，失败时可能为null
     */
    void complete(String key, ResponseInfo info, JSONObject response);
}
