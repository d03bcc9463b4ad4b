/*
 * Holds the parsed detail of one goods item under data. Every field is a String, so Gson stores
 * any JSON number as its text and parsing is left to callers. GoodsDetail is a non-static inner
 * class, so creating one with new needs an enclosing GoodsDetailEntity instance, unlike the static
 * nested types in the neighbouring response classes.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

public class GoodsDetailEntity extends BaseResponseEntity {

    private GoodsDetail data;

    public void setData(GoodsDetail data) {
        this.data = data;
    }

    public GoodsDetail getData() {
        return data;
    }

    /**
     * Field names are the response keys because Gson matches by field name; renaming one leaves it
     * null after parsing.
     */
    public class GoodsDetail {

        private String id;
        private String name;
        private String cover;
        private String currency_num;
        private String inventory;
        private String content;
        private String content_pic;
        private String exchange_way;
        private String page_html;
        private String placeholder;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCover() {
            return cover;
        }

        public void setCurrency_num(String currency_num) {
            this.currency_num = currency_num;
        }

        public String getCurrency_num() {
            return currency_num;
        }

        public void setInventory(String inventory) {
            this.inventory = inventory;
        }

        public String getInventory() {
            return inventory;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setContent_pic(String content_pic) {
            this.content_pic = content_pic;
        }

        public String getContent_pic() {
            return content_pic;
        }

        public void setExchange_way(String exchange_way) {
            this.exchange_way = exchange_way;
        }

        public String getExchange_way() {
            return exchange_way;
        }

        public void setPage_html(String page_html) {
            this.page_html = page_html;
        }

        public String getPage_html() {
            return page_html;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }

        public String getPlaceholder() {
            return placeholder;
        }
    }
}
