/*
 * Response adding one downLoadPath string that is public and also has a getter and setter, so it
 * can be changed either way.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

public class BaseFileDownLoadResponse  extends BaseResponseEntity {
    // succeed 代表下载成功 下载失败
    public String downLoadPath;

    public String getDownLoadPath() {
        return downLoadPath;
    }

    public void setDownLoadPath(String downLoadPath) {
        this.downLoadPath = downLoadPath;
    }
}
