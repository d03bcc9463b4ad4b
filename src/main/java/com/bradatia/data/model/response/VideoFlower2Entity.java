package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * Like toggle result; flower_count is 1 when the video is now liked, 0 when unliked.
 */
public class VideoFlower2Entity extends BaseResponseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int flower_count;

        public int getFlower_count() {
            return flower_count;
        }
    }
}
