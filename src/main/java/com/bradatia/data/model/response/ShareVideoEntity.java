package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * Share recorded; OData carries the video's new share count.
 */
public class ShareVideoEntity extends BaseResponseEntity {

    private ODataBean OData;

    public ODataBean getOData() {
        return OData;
    }

    public static class ODataBean {

        private String share_count;

        public String getShare_count() {
            return share_count;
        }
    }
}
