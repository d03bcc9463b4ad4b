/*
 * Carries a download's source url and target path; the base response type supplies the result, and
 * both strings are set through setters.
 */
package com.bradatia.data.model.entity;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 文件下载：下载地址和保存路径，结果在 isResult
 */
public class DownLoadFileEntity extends BaseResponseEntity {

    private String url;
    private String downLoadPath;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownLoadPath() {
        return downLoadPath;
    }

    public void setDownLoadPath(String downLoadPath) {
        this.downLoadPath = downLoadPath;
    }
}
