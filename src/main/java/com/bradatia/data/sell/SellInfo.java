/*
 * Holds sale details for an item: an original and a sell price, a web link, an Android URI, a buy
 * type and a copy password. Each getter returns an empty string instead of null, so callers can
 * show or compare values without null checks. Each setter stores whatever it is given, null
 * included.
 */
package com.bradatia.data.sell;

public class SellInfo {
    private String origin_price;
    private String sell_price;
    private String tb_url;
    private String android_uri;
    private String choose_buy_type;

    private String copy_password;

    /**
     * After setOrigin_price(null), or if the field was never set, this returns an empty string, so
     * a caller cannot tell an unset value from an empty one.
     */
    public String getOrigin_price() {
        return origin_price == null ? "" : origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public String getSell_price() {
        return sell_price == null ? "" : sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getTb_url() {
        return tb_url == null ? "" : tb_url;
    }

    public void setTb_url(String tb_url) {
        this.tb_url = tb_url;
    }

    public String getAndroid_uri() {
        return android_uri == null ? "" : android_uri;
    }

    public void setAndroid_uri(String android_uri) {
        this.android_uri = android_uri;
    }

    public String getChoose_buy_type() {
        return choose_buy_type == null ? "" : choose_buy_type;
    }

    public void setChoose_buy_type(String choose_buy_type) {
        this.choose_buy_type = choose_buy_type;
    }

    public String getCopy_password() {
        return copy_password == null ? "" : copy_password;
    }

    public void setCopy_password(String copy_password) {
        this.copy_password = copy_password;
    }
}
