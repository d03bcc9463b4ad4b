/*
 * Holds one page of coupon goods as a list of ADataBean rows, each with display strings for title,
 * icon, link, prices and sales count. Each row also has a typeView int that is set only on the
 * client, and the list reads it to choose a row layout.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * One page of coupon goods of a shop tab.
 */
public class ShoppingResponese extends BaseResponseEntity {

    private List<ADataBean> AData;

    public List<ADataBean> getAData() {
        return AData;
    }

    /**
     * typeView is set on the client only: 1 marks the "no more" row, 0 a goods row.
     */
    public static class ADataBean {

        private String title;
        private String icon;
        private String link;
        /**
         * Prices and the sales count are strings, so any arithmetic or sorting needs parsing
         * first.
         */
        private String original_price;
        private String discounted_price;
        private String coupon_price;
        private String sale_num;
        private int typeView;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getLink() {
            return link;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public String getDiscounted_price() {
            return discounted_price;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getSale_num() {
            return sale_num;
        }

        public int getTypeView() {
            return typeView;
        }

        /**
         * Returns this so a row can be built and marked in one expression, e.g. new
         * ADataBean().setTypeView(1); a row that is never marked keeps the int default 0.
         */
        public ADataBean setTypeView(int typeView) {
            this.typeView = typeView;
            return this;
        }
    }
}
