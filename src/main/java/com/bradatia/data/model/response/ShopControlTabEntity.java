package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * Tabs of the welfare shop, in display order. type is the shop model as a decimal string.
 */
public class ShopControlTabEntity extends BaseResponseEntity {

    private List<ADataBean> AData;

    public List<ADataBean> getAData() {
        return AData;
    }

    public static class ADataBean {

        private String name;
        private String type;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
