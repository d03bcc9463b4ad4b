/*
 * Base response whose data payload is one ServerTime; data stays null until setData is called.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

public class ServerTimeEntity extends BaseResponseEntity {

    private ServerTime data;

    public ServerTime getData() {
        return data;
    }

    public void setData(ServerTime data) {
        this.data = data;
    }
}
