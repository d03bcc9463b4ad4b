package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * One-tap sign-in check: the phone number the token belongs to.
 */
public class LoginAuthEntity extends BaseResponseEntity {

    private ADataBean AData;

    public ADataBean getAData() {
        return AData;
    }

    public static class ADataBean {

        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
