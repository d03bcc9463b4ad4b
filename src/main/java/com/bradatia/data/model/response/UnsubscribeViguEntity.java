/*
 * Base response adding one int, is_mg, which reads 0 until setIs_mg is called.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

public class UnsubscribeViguEntity extends BaseResponseEntity {
    int is_mg;
    public int getIs_mg() {
        return is_mg;
    }

    public void setIs_mg(int is_mg) {
        this.is_mg = is_mg;
    }
}
