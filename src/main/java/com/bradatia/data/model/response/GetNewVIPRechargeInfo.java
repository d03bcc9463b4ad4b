/*
 * Holds the parsed response for the VIP recharge screen: a top-level object whose fields Gson
 * fills by field name, with nested static types for the package menu, VIP tier lists, tip
 * messages, plain price rows and banners. PackageMemuBean maps numeric JSON keys to RootBean
 * objects, and each RootBean maps numeric keys to MonthDetailBeanX entries, so a month entry is
 * reached as getPackageMemu().get_$1().get_$12(). Every nested object and list stays null when its
 * key is missing, so readers must check before walking that chain. Only cyclePrice,
 * showCycleDeduction and tip_color_bg have initializers, so only they keep non-zero defaults when
 * their keys are absent.
 */
package com.bradatia.data.model.response;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

public class GetNewVIPRechargeInfo extends BaseResponseEntity {
    private int checkLevel;
    private int checkMonth;
    private String discountIcon;
    private float renewalDiscount;
    /**
     * Starts at 12 and stays 12 when the response omits the key, because Gson builds the object
     * through its implicit no-argument constructor before assigning parsed fields; a response
     * value or setCyclePrice replaces it.
     */
    private int cyclePrice = 12;
    /**
     * Defaults to true on the same terms as cyclePrice, so a response without this key leaves the
     * flag set rather than cleared.
     */
    private boolean showCycleDeduction = true;
    private TipMessageBean tipMessage;
    private VipAllInfoBean vipAllInfo;
    private PackageMemuBean packageMemu;
    /**
     * Rows of DataBean; null when the key is absent and an empty list when the server sends an
     * empty array.
     */
    private List<DataBean> data;
    private List<BannerInfoBean> bannerInfo;
    /**
     * Has a getter but no setter, so nothing in this class assigns it and only parsing fills it.
     */
    private List<String> hasBuyVip;

    public int getCyclePrice() {
        return cyclePrice;
    }

    public void setCyclePrice(int cyclePrice) {
        this.cyclePrice = cyclePrice;
    }

    public boolean isShowCycleDeduction() {
        return showCycleDeduction;
    }

    public void setShowCycleDeduction(boolean showCycleDeduction) {
        this.showCycleDeduction = showCycleDeduction;
    }

    public void setDiscountIcon(String discountIcon) {
        this.discountIcon = discountIcon;
    }

    public String getDiscountIcon() {
        return discountIcon;
    }

    public float getRenewalDiscount() {
        return renewalDiscount;
    }

    public void setRenewalDiscount(float renewalDiscount) {
        this.renewalDiscount = renewalDiscount;
    }

    public PackageMemuBean getPackageMemu() {
        return packageMemu;
    }

    public void setPackageMemu(PackageMemuBean packageMemu) {
        this.packageMemu = packageMemu;
    }

    public VipAllInfoBean getVipAllInfo() {
        return vipAllInfo;
    }

    public void setVipAllInfo(VipAllInfoBean vipAllInfo) {
        this.vipAllInfo = vipAllInfo;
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

    public TipMessageBean getTipMessage() {
        return tipMessage;
    }

    public void setTipMessage(TipMessageBean tipMessage) {
        this.tipMessage = tipMessage;
    }

    public List<BannerInfoBean> getBannerInfo() {
        return bannerInfo;
    }

    public void setBannerInfo(List<BannerInfoBean> bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<String> getHasBuyVip() {
        return hasBuyVip;
    }

    /**
     * Maps the JSON object keys "1" and "3" onto two RootBean fields, and Gson drops any other key
     * at this level. The getters keep the numeric key in their names (get_$1, get_$3) while the
     * setters use the field names.
     */
    public static class PackageMemuBean {
        @SerializedName("1")
        private RootBean packageOne;
        @SerializedName("3")
        private RootBean packageThree;

        public RootBean get_$1() {
            return packageOne;
        }

        public void setPackageOne(RootBean packageOne) {
            this.packageOne = packageOne;
        }

        public RootBean get_$3() {
            return packageThree;
        }

        public void setPackageThree(RootBean packageThree) {
            this.packageThree = packageThree;
        }

        /**
         * One menu entry: a subtitle plus up to four month options under keys "1", "3", "6" and
         * "12". Looking up by month count means picking the matching get_$N getter; for example 6
         * selects get_$6, which returns null if the server left that key out.
         */
        public static class RootBean {
            private String subtitle;
            @SerializedName("1")
            private MonthDetailBeanX oneMonth;
            @SerializedName("3")
            private MonthDetailBeanX threeMonths;
            @SerializedName("6")
            private MonthDetailBeanX sixMonths;
            @SerializedName("12")
            private MonthDetailBeanX twelveMonths;

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public MonthDetailBeanX get_$1() {
                return oneMonth;
            }

            public void setOneMonth(MonthDetailBeanX oneMonth) {
                this.oneMonth = oneMonth;
            }

            public MonthDetailBeanX get_$3() {
                return threeMonths;
            }

            public void setThreeMonths(MonthDetailBeanX threeMonths) {
                this.threeMonths = threeMonths;
            }

            public MonthDetailBeanX get_$6() {
                return sixMonths;
            }

            public void setSixMonths(MonthDetailBeanX sixMonths) {
                this.sixMonths = sixMonths;
            }

            public MonthDetailBeanX get_$12() {
                return twelveMonths;
            }

            public void setTwelveMonths(MonthDetailBeanX twelveMonths) {
                this.twelveMonths = twelveMonths;
            }
        }
    }

    /**
     * Three lists of name/icon pairs; NVIP differs by being a list of lists, so its entries are
     * grouped, e.g. NVIP.get(0).get(1) is the second VIPBean of the first group. Gson matches by
     * field name, so these uppercase names are the JSON keys, and renaming a field changes which
     * key it reads.
     */
    public static class VipAllInfoBean {
        private List<VIPBean> SVIP;
        private List<VIPBean> VIP;
        private List<List<VIPBean>> NVIP;

        public List<VIPBean> getVIP() {
            return VIP;
        }

        public void setVIP(List<VIPBean> VIP) {
            this.VIP = VIP;
        }

        public List<VIPBean> getSVIP() {
            return SVIP;
        }

        public void setSVIP(List<VIPBean> SVIP) {
            this.SVIP = SVIP;
        }

        public List<List<VIPBean>> getNVIP() {
            return NVIP;
        }

        public void setNVIP(List<List<VIPBean>> NVIP) {
            this.NVIP = NVIP;
        }
    }

    /**
     * Two text messages read straight from the response; each field name doubles as its JSON key,
     * so not_bug must keep its spelling for parsing to find it.
     */
    public static class TipMessageBean {
        private String expired;
        private String not_bug;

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

    public static class VIPBean {
        private String name;
        private String icon;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Details of one month option. The fields use snake_case because Gson reads each one under its
     * own field name, whatever the accessors are called.
     */
    public static class MonthDetailBeanX {
        private int key;
        private String text;
        private double discount;
        private float price;
        private String icon;
        private String check_icon;
        private String new_check_icon;
        private String tip;
        private String tip_icon;
        /**
         * Starts as Color.RED, Android's ARGB int for opaque red; with no setter, only an integer
         * tip_color_bg value in the response can replace it.
         */
        private int tip_color_bg = Color.RED;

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

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public float getPrice() {
            return price;
        }

        /**
         * Takes an int that is widened into the float field, so a value set here has no fractional
         * part; fractional prices can only arrive through parsing.
         */
        public void setPrice(int price) {
            this.price = price;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getCheck_icon() {
            return check_icon;
        }

        public void setCheck_icon(String check_icon) {
            this.check_icon = check_icon;
        }

        public String getNew_check_icon() {
            return new_check_icon;
        }

        public void setNew_check_icon(String new_check_icon) {
            this.new_check_icon = new_check_icon;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getTip_icon() {
            return tip_icon;
        }

        public void setTip_icon(String tip_icon) {
            this.tip_icon = tip_icon;
        }

        /**
         * Camel-cased unlike its field, which is harmless because Gson reads fields directly and
         * never calls this getter.
         */
        public int getTipColorBg() {
            return tip_color_bg;
        }
    }

    /**
     * Flat price row whose price is an int, unlike the float price in MonthDetailBeanX.
     */
    public static class DataBean {

        private int level;
        private int price;
        private String name;
        private String recommendIcon;
        private String selectedIcon;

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

        public String getRecommendIcon() {
            return recommendIcon;
        }

        public void setRecommendIcon(String recommendIcon) {
            this.recommendIcon = recommendIcon;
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
    }

    /**
     * Holds a single banner_icon string for each banner entry.
     */
    public static class BannerInfoBean {

        private String banner_icon;

        public String getBanner_icon() {
            return banner_icon;
        }

        public void setBanner_icon(String banner_icon) {
            this.banner_icon = banner_icon;
        }
    }
}
