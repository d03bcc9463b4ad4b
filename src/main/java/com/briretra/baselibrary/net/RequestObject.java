/*
 * Describes one request for the net classes: type picks GET, form POST or multipart POST, and the
 * optional entity is the object the reply is parsed into. The entity is kept stamped with the
 * current address and parameters: setEntity copies them in, and setUrl and setParams refresh them
 * whenever an entity is already set.
 */
package com.briretra.baselibrary.net;

import com.briretra.baselibrary.framework.BaseResponseEntity;

import java.io.File;
import java.util.Map;

/**
 * 网络请求对象
 * type: 1 GET请求, 2 POST表单, 3 带文件的POST(multipart)
 */
public class RequestObject<T extends BaseResponseEntity> {
    /**
     * 请求方式
     */
    private int type;
    /**
     * 请求地址
     */
    private String url;
    /**
     * 请求参数
     */
    private Map<String, Object> params;
    /**
     * 上传的文件, key为表单字段名
     */
    private Map<String, File> files;
    /**
     * 直接提交的表单字符串(已拼好的参数)
     */
    private String body;
    /**
     * false: 不接受缓存的返回, 每次都要服务端重新回答
     */
    private boolean cache = true;
    /**
     * 0: 由当前页面的RequestManager执行, 页面销毁时取消; 其他值: 由公共线程池执行
     */
    private int executorType;
    /**
     * 解析返回数据的实体
     */
    private T entity;

    public RequestObject() {
    }

    /**
     * url and params are still null at this point, so the entity is stamped with nulls until
     * setUrl and setParams are called.
     */
    public RequestObject(T entity) {
        setEntity(entity);
    }

    /**
     * Leaves entity null; a later setEntity picks up these values.
     */
    public RequestObject(int type, String url, Map params, Map<String, File> files) {
        this.type = type;
        this.url = url;
        this.params = params;
        this.files = files;
    }

    public RequestObject(int type, String url, Map params, Map<String, File> files, boolean cache) {
        this(type, url, params, files);
        this.cache = cache;
    }

    /**
     * POST一段已拼好的表单字符串
     */
    public RequestObject(String url, String body) {
        // Type 2 with no params, so OkHttpMethod posts body exactly as given.
        this(2, url, null, null);
        this.body = body;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        if (entity != null) {
            entity.setRequestUrl(url);
        }
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
        if (entity != null) {
            entity.setParameter_map(params);
        }
    }

    public Map<String, File> getFiles() {
        return files;
    }

    public void setFiles(Map<String, File> files) {
        this.files = files;
    }

    public String getBody() {
        return body;
    }

    public boolean isCache() {
        return cache;
    }

    public int getExecutorType() {
        return executorType;
    }

    public void setExecutorType(int executorType) {
        this.executorType = executorType;
    }

    public T getEntity() {
        return entity;
    }

    /**
     * 实体带上请求地址和参数, 页面据此判断返回的是哪一次请求
     */
    public void setEntity(T entity) {
        this.entity = entity;
        if (entity != null) {
            entity.setRequestUrl(url);
            entity.setParameter_map(params);
        }
    }
}
