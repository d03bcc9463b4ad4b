/*
 * Holds one page of comments: data wraps DataBean, whose list holds the Comment items, and either
 * level may be null when the response omits it.
 */
package com.bradatia.data.model.response;

import com.bradatia.data.model.entity.Comment;
import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * One page of a video's comments.
 */
public class VideoCommentListEntity extends BaseResponseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<Comment> list;

        public List<Comment> getList() {
            return list;
        }
    }
}
