/*
 * Read-only response model for the points shop: data lists categories, each with a name and its
 * own list of goods. Every item value is a String, counts and prices included, so callers parse
 * numbers themselves. With no initializers or setters, any part left unfilled stays null.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * Points shop goods, grouped by category.
 */
public class CurrencyEntity extends BaseResponseEntity {

    private List<JiFenShopItem> data;

    public List<JiFenShopItem> getData() {
        return data;
    }

    public static class JiFenShopItem {

        private String category_name;
        private List<ListBean> list;

        public String getCategory_name() {
            return category_name;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * exchange_way "0" opens url, "1" opens the goods detail page; other values are bought
         * with currency_num beans.
         */
        public static class ListBean {

            private String id;
            private String name;
            private String cover;
            private String description;
            /**
             * Price in beans, as text; parsing it is left to the caller and fails on non-numeric
             * or null text.
             */
            private String currency_num;
            /**
             * Stock count as text; nothing here parses it or checks it against zero.
             */
            private String inventory;
            /**
             * Matched as text, so only exact "0" or "1" picks a page; null or any other value,
             * such as "2", falls to buying with beans.
             */
            private String exchange_way;
            private String url;
            private String showPage;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getDescription() {
                return description;
            }

            public String getCurrency_num() {
                return currency_num;
            }

            public String getInventory() {
                return inventory;
            }

            public String getExchange_way() {
                return exchange_way;
            }

            public String getUrl() {
                return url;
            }

            public String getShowPage() {
                return showPage;
            }
        }
    }
}
