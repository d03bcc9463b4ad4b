/*
 * Wraps a response whose data object carries one integer user_point; the getter is named
 * getDataBean while the setter is setData, and user_point reads 0 when its key is missing.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

public class GetUserPointEntity extends BaseResponseEntity {

    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    public DataBean getDataBean() {
        return data;
    }

    public static final class DataBean {


        private int user_point;

        public void setUser_point(int user_point) {
            this.user_point = user_point;
        }

        public int getUser_point() {
            return user_point;
        }
    }
}
