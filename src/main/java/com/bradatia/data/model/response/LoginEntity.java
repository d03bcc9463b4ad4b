package com.bradatia.data.model.response;

import com.bradatia.data.model.entity.Member;
import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * Login result: the logged-in member (saved with PreferencesHepler.saveLogin), and new_user 1 on a first login.
 */
public class LoginEntity extends BaseResponseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends Member {

        private int new_user;

        public int getNew_user() {
            return new_user;
        }
    }
}
