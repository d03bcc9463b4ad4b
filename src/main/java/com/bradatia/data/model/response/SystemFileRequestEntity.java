/*
 * Each of the four overridden accessors checks the bean for null on every call, so whether the URL
 * and the download path come from the inherited fields or from the SystemFileBean follows
 * whichever bean is set at that moment.
 */
package com.bradatia.data.model.response;

import com.bradatia.data.model.entity.DownLoadFileEntity;

/**
 * Download entry that delegates to its system file bean when one is set.
 */
public class SystemFileRequestEntity extends DownLoadFileEntity {
    /**
     * Null means the superclass fields are used; swapping the bean copies no values between the
     * two stores.
     */
    private SystemUpdateFileEntity.SystemFileBean systemFileBean;

    public SystemFileRequestEntity() {
        super();
    }

    public SystemFileRequestEntity(SystemUpdateFileEntity.SystemFileBean systemFileBean) {
        this.systemFileBean = systemFileBean;
    }

    public SystemUpdateFileEntity.SystemFileBean getSystemFileBean() {
        return systemFileBean;
    }

    public void setSystemFileBean(SystemUpdateFileEntity.SystemFileBean systemFileBean) {
        this.systemFileBean = systemFileBean;
    }

    @Override
    public String getUrl() {
        if (systemFileBean == null) {
            return super.getUrl();
        }
        return systemFileBean.getUrl();
    }

    @Override
    public void setUrl(String url) {
        // Example: setUrl("a") with no bean writes the inherited field. After
        // setSystemFileBean(b), getUrl returns b's URL, and "a" stays hidden until the bean is set
        // back to null.
        if (systemFileBean == null) {
            super.setUrl(url);
            return;
        }
        systemFileBean.setUrl(url);
    }

    @Override
    public String getDownLoadPath() {
        if (systemFileBean == null) {
            return super.getDownLoadPath();
        }
        return systemFileBean.getDownLoadPath();
    }

    @Override
    public void setDownLoadPath(String downLoadPath) {
        if (systemFileBean == null) {
            super.setDownLoadPath(downLoadPath);
            return;
        }
        systemFileBean.setDownLoadPath(downLoadPath);
    }
}
