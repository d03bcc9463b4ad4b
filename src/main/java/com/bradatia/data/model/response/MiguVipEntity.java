/*
 * The tier list sits directly under data. Level, name, price and description come from the
 * response, while the display fields are written back onto each tier through setters, so one
 * DataBean holds both parsed data and view state.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * Migu VIP tiers. pic, name_color and select are set on the client for display.
 */
public class MiguVipEntity extends BaseResponseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int level;
        private String name;
        private String price;
        private List<String> description;
        /**
         * pic and name_color stay 0 until setPic or setName_color runs.
         */
        private int pic;
        private int name_color;
        /**
         * Starts false and is marked with setSelect; nothing here clears the other tiers, so a
         * caller keeping a single selection must unset them itself.
         */
        private boolean select;

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public List<String> getDescription() {
            return description;
        }

        public int getPic() {
            return pic;
        }

        public void setPic(int pic) {
            this.pic = pic;
        }

        public int getName_color() {
            return name_color;
        }

        public void setName_color(int name_color) {
            this.name_color = name_color;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
