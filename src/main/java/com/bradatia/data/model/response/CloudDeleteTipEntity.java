package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * Whether cloud videos were deleted since the last visit (hasDelete 1).
 */
public class CloudDeleteTipEntity extends BaseResponseEntity {

    private ODataBean OData;

    public ODataBean getOData() {
        return OData;
    }

    public static class ODataBean {

        private int hasDelete;

        public int getHasDelete() {
            return hasDelete;
        }
    }
}
