package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * Whether the player square has new posts (red dot).
 */
public class PlayerDynamicDotEntity extends BaseResponseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean hasNew;

        public boolean getHasNew() {
            return hasNew;
        }
    }
}
