/*
 * The orders are a plain list under data, not wrapped in a list field as some other pages are;
 * each OrderBean is read-only and describes one placed order for display.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * One page of the coaching orders the user placed.
 */
public class PlayWithPlaceOrderEntity extends BaseResponseEntity {

    private List<OrderBean> data;

    public List<OrderBean> getData() {
        return data;
    }

    /**
     * price is in coins; state_text is the order state as the server words it.
     */
    public static class OrderBean {

        private String order_no;
        private String game_area;
        private String game_level;
        /**
         * game_count and price read 0 when the response leaves them out, unlike the string fields,
         * which read null.
         */
        private int game_count;
        private float price;
        private String state_text;
        /**
         * Kept as the server's text; it is not parsed into a date here.
         */
        private String create_time;

        public String getOrder_no() {
            return order_no;
        }

        public String getGame_area() {
            return game_area;
        }

        public String getGame_level() {
            return game_level;
        }

        public int getGame_count() {
            return game_count;
        }

        public float getPrice() {
            return price;
        }

        public String getState_text() {
            return state_text;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
