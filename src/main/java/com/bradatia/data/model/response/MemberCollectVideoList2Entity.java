/*
 * Pages of liked videos reuse the recommended-video item type, so each entry carries the same
 * video fields and ad base as that list.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * One page of the member's liked videos.
 */
public class MemberCollectVideoList2Entity extends BaseResponseEntity {

    /**
     * Has no default value, so it stays null unless the response fills it; check it before reading
     * the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RecommondEntity.ADataBean> list;

        public List<RecommondEntity.ADataBean> getList() {
            return list;
        }
    }
}
