/*
 * Holds the response for the VIP recharge screen, filled by Gson from JSON. It carries the
 * selected level and month (checkLevel, checkMonth), a flat list of tiers with integer prices
 * (data), per-level display info (vipAllInfo), the purchased levels as strings, tip texts, a
 * renewal discount and a nested price menu. The menu nests twice: packageMemu maps a key "1" or
 * "3" to a BeanXX, and each BeanXX maps month-count keys "1", "3", "6", "12" to a PriceBean.
 * Nothing here computes anything; every getter returns the stored field unchanged, so missing JSON
 * keys read as null, 0 or 0.0.
 */
package com.bradatia.data.model.response;

import com.google.gson.annotations.SerializedName;
import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

public class VipRechargeNewEntity extends BaseResponseEntity {

    /**
     * Level and month number the response marks as selected; both stay 0 when the JSON omits them.
     */
    private int checkLevel;
    private int checkMonth;
    private List<DataBean> data;
    private List<VipAllInfoBean> vipAllInfo;
    /**
     * Purchased levels as strings, not ints, so comparing them with an int level needs a
     * conversion.
     */
    private List<String> hasBuyVip;
    private TipMessage tipMessage;
    private PackageMemuBean packageMemu;
    /**
     * Read as a double, unlike the float prices below; absent means 0.0.
     */
    private double renewalDiscount;

    public double getRenewalDiscount() {
        return renewalDiscount;
    }

    public void setRenewalDiscount(double renewalDiscount) {
        this.renewalDiscount = renewalDiscount;
    }

    public PackageMemuBean getPackageMemu() {
        return packageMemu;
    }

    public void setPackageMemu(PackageMemuBean packageMemu) {
        this.packageMemu = packageMemu;
    }

    public int getCheckLevel() {
        return checkLevel;
    }

    public void setCheckLevel(int checkLevel) {
        this.checkLevel = checkLevel;
    }

    public int getCheckMonth() {
        return checkMonth;
    }

    public void setCheckMonth(int checkMonth) {
        this.checkMonth = checkMonth;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<VipAllInfoBean> getVipAllInfo() {
        return vipAllInfo;
    }

    public void setVipAllInfo(List<VipAllInfoBean> vipAllInfo) {
        this.vipAllInfo = vipAllInfo;
    }

    public List<String> getHasBuyVip() {
        return hasBuyVip;
    }

    public void setHasBuyVip(List<String> hasBuyVip) {
        this.hasBuyVip = hasBuyVip;
    }

    public TipMessage getTipMessage() {
        return tipMessage;
    }

    public void setTipMessage(TipMessage tipMessage) {
        this.tipMessage = tipMessage;
    }

    /**
     * Gson matches JSON keys to fields, not to getters or setters, so the get_$1 and
     * setOneMonthTier names can differ from each other without affecting parsing. For JSON {"1":
     * {...}, "3": {...}} the first object goes to oneMonthTier and the second to threeMonthTier;
     * any other key is dropped.
     */
    public static class PackageMemuBean {
        @SerializedName("1")
        private BeanXX oneMonthTier;

        @SerializedName("3")
        private BeanXX threeMonthTier;

        /**
         * Returns the object parsed from key "1", or null if that key was absent.
         */
        public BeanXX get_$1() {
            return oneMonthTier;
        }

        public void setOneMonthTier(BeanXX text) {
            this.oneMonthTier = text;
        }

        public BeanXX get_$3() {
            return threeMonthTier;
        }

        public void setThreeMonthTier(BeanXX threeMonth) {
            this.threeMonthTier = threeMonth;
        }

        /**
         * One menu entry: four price options keyed by month count, plus a banner and subtitle that
         * Gson fills directly because the public field names match the JSON keys.
         */
        public static class BeanXX {

            /**
             * Key "1" is read into oneMonth; the options below follow the same pattern for "3",
             * "6" and "12".
             */
            @SerializedName("1")
            private PriceBean oneMonth;

            @SerializedName("3")
            private PriceBean threeMonths;

            @SerializedName("6")
            private PriceBean sixMonths;

            @SerializedName("12")
            private PriceBean twelveMonths;

            public String banner;
            public String subtitle;

            /**
             * Each get_$N getter returns the option parsed from key "N", null when that option is
             * missing.
             */
            public PriceBean get_$1() {
                return oneMonth;
            }

            public void setOneMonth(PriceBean oneMonth) {
                this.oneMonth = oneMonth;
            }

            public PriceBean get_$3() {
                return threeMonths;
            }

            public void setThreeMonths(PriceBean threeMonths) {
                this.threeMonths = threeMonths;
            }

            public PriceBean get_$6() {
                return sixMonths;
            }

            public void setSixMonths(PriceBean sixMonths) {
                this.sixMonths = sixMonths;
            }

            public PriceBean get_$12() {
                return twelveMonths;
            }

            public void setTwelveMonths(PriceBean twelveMonths) {
                this.twelveMonths = twelveMonths;
            }

            /**
             * One purchasable option; price and discount are floats, while key is an int read from
             * its own JSON field, separate from the map key that selected this bean.
             */
            public static class PriceBean {

                private String check_icon;
                private int key;
                private String text;
                private float discount;
                private float price;
                private String icon;

                /**
                 * Public, so it is read and written directly rather than through accessors.
                 */
                public String tip;

                public String getCheck_icon() {
                    return check_icon;
                }

                public void setCheck_icon(String check_icon) {
                    this.check_icon = check_icon;
                }

                public int getKey() {
                    return key;
                }

                public void setKey(int key) {
                    this.key = key;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public float getDiscount() {
                    return discount;
                }

                public void setDiscount(float discount) {
                    this.discount = discount;
                }

                public float getPrice() {
                    return price;
                }

                public void setPrice(float price) {
                    this.price = price;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }
            }
        }
    }

    /**
     * Display data for one VIP level: a plain and a checked name, two coin image strings for the
     * selected and unselected states, and the level number.
     */
    public static class VipAllInfoBean {

        private String name;
        private String name_checked;
        private String selectedCoin;
        private String notSelectedCoin;
        private int level;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName_checked() {
            return name_checked;
        }

        public void setName_checked(String name_checked) {
            this.name_checked = name_checked;
        }

        public String getSelectedCoin() {
            return selectedCoin;
        }

        public void setSelectedCoin(String selectedCoin) {
            this.selectedCoin = selectedCoin;
        }

        public String getNotSelectedCoin() {
            return notSelectedCoin;
        }

        public void setNotSelectedCoin(String notSelectedCoin) {
            this.notSelectedCoin = notSelectedCoin;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    /**
     * A tier in the flat data list; its price is an int, unlike the float PriceBean price.
     */
    public static class DataBean {

        private String name;
        private String selectedIcon;
        private String noSelectedIcon;
        private int level;
        private int price;
        /**
         * Set by Gson or setDescription; this class offers no getter for it.
         */
        private List<String> description;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSelectedIcon() {
            return selectedIcon;
        }

        public void setSelectedIcon(String selectedIcon) {
            this.selectedIcon = selectedIcon;
        }

        public String getNoSelectedIcon() {
            return noSelectedIcon;
        }

        public void setNoSelectedIcon(String noSelectedIcon) {
            this.noSelectedIcon = noSelectedIcon;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }


        public void setDescription(List<String> description) {
            this.description = description;
        }
    }

    /**
     * Two tip strings; the fields are package-private, so code outside this package must use the
     * accessors.
     */
    public static class TipMessage {
        String not_bug;
        String expired;

        public String getExpired() {
            return expired;
        }

        public void setExpired(String expired) {
            this.expired = expired;
        }

        public String getNot_bug() {
            return not_bug;
        }

        public void setNot_bug(String not_bug) {
            this.not_bug = not_bug;
        }
    }
}
