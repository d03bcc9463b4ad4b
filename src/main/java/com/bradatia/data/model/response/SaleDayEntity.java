/*
 * Campaign data sits under data: rate is a plain number, and activeNotice holds two
 * RechargeNoticeBean objects of the same shape, so one type serves both the banner and the
 * per-package texts, and any key missing from the response reads null.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * Sale-day campaign texts for the VIP recharge pages.
 */
public class SaleDayEntity extends BaseResponseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ActiveNoticeBean activeNotice;
        /**
         * Reads 0 when absent and is returned as sent, with no scaling here.
         */
        private float rate;

        public float getRate() {
            return rate;
        }

        public ActiveNoticeBean getActiveNotice() {
            return activeNotice;
        }

        /**
         * rechargeNotice is the banner (icon and notice); monthNotice holds the discount text of
         * each package, keyed by its month count.
         */
        public static class ActiveNoticeBean {

            private RechargeNoticeBean rechargeNotice;
            private RechargeNoticeBean monthNotice;

            public RechargeNoticeBean getRechargeNotice() {
                return rechargeNotice;
            }

            public RechargeNoticeBean getMonthNotice() {
                return monthNotice;
            }

            public static class RechargeNoticeBean {

                private String icon;
                private String notice;
                /**
                 * Gson maps the JSON key "1" to _1 because a Java field name cannot start with a
                 * digit; the keys "3", "6" and "12" below work the same way.
                 */
                @SerializedName("1")
                private String _1;
                @SerializedName("3")
                private String _3;
                @SerializedName("6")
                private String _6;
                @SerializedName("12")
                private String _12;

                public String getIcon() {
                    return icon;
                }

                public String getNotice() {
                    return notice;
                }

                /**
                 * Callers pick the getter that matches a package's month count, so a 6-month
                 * package reads get_6(); any other count has no text here.
                 */
                public String get_1() {
                    return _1;
                }

                public String get_3() {
                    return _3;
                }

                public String get_6() {
                    return _6;
                }

                public String get_12() {
                    return _12;
                }
            }
        }
    }
}
