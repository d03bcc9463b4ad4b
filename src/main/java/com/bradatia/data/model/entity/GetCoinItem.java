/*
 * Coin record response whose data holds user_point, a page count, two colours and a list of bill
 * entries, each with id, type, num and time as strings.
 */
package com.bradatia.data.model.entity;

import com.bradatia.framework.entity.BaseResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetCoinItem extends BaseResponseEntity {
    /**
     * Type codes are held as the strings "1" to "7", so comparing them with a DataList type needs
     * equals, not ==.
     */
    public static final String SIGN = "1";
    public static final String RECORD = "2";
    public static final String AD_VIDEO = "3";
    public static final String EXPORT = "4";
    public static final String EXCHANGE_VIP = "5";
    public static final String EXCHANGE_OTHER = "6";
    public static final String INVITE_OTHER = "7";

    public DataBean data;

    public static final class DataList implements Serializable {
        public String id;
        public String type;
        public String num;
        public String time;

    }

    public static final class DataBean implements Serializable {
        /**
         * A DataBean built with new starts with these colours and an empty bills_list rather than
         * null.
         */
        public String puls_color = "#ffc110";
        public String minus_color = "#333333";
        public String page_count;
        public String user_point;
        public List<DataList> bills_list = new ArrayList<>();

    }
}
