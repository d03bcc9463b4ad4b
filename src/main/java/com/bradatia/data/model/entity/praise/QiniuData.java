/*
 * Wraps a QiniuToken payload under BaseResponseEntity; getData returns null if none was set.
 */
package com.bradatia.data.model.entity.praise;

import com.bradatia.framework.entity.BaseResponseEntity;

public class QiniuData extends BaseResponseEntity {
    private QiniuToken data;

    public QiniuToken getData() {
        return data;
    }

    public void setData(QiniuToken data) {
        this.data = data;
    }
}
