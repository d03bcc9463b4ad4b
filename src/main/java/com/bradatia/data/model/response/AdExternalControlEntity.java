package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * Ad order per location, e.g. location "1" the splash and "51" the share page.
 */
public class AdExternalControlEntity extends BaseResponseEntity {

    private List<AdvertistingBean> advertisting;

    public List<AdvertistingBean> getAdvertisting() {
        return advertisting;
    }

    public static class AdvertistingBean {

        private String adver_location_id;
        private List<ListBean> list;

        public String getAdver_location_id() {
            return adver_location_id;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * adQueue names the ad sources ("GDT", "HUAWEI", "BAIDU" ...) in display order.
         */
        public static class ListBean {

            private List<String> adQueue;

            public List<String> getAdQueue() {
                return adQueue;
            }
        }
    }
}
