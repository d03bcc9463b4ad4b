/*
 * Response holding an ADataBean under AData and an untyped OData object. ADataBean carries price
 * ints, link strings, a copy string and a ConfigString of display text. Its getter for that text
 * falls back to a fresh ConfigString with built-in default Chinese text. Callers therefore always
 * get a non-null ConfigString, even when config_string is absent.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

public class DeviceRetailInfo extends BaseResponseEntity {


    private ADataBean AData;
    /**
     * Declared as Object, so callers must cast or inspect it themselves.
     */
    private Object OData;

    public ADataBean getAData() {
        return AData;
    }

    public void setAData(ADataBean AData) {
        this.AData = AData;
    }

    public Object getOData() {
        return OData;
    }

    public void setOData(Object OData) {
        this.OData = OData;
    }

    public static class ADataBean {

        private String android_uri;
        /**
         * Ints, so an absent buy type or price reads as 0.
         */
        private int choose_buy_type;
        private String copy_password;
        private int sell_price;
        private int origin_price;
        private String tb_url;
        private ConfigString config_string;

        /**
         * Returns a new default ConfigString whenever config_string is null, without storing it,
         * so edits made to that fallback are lost.
         */
        public ConfigString getConfig_string() {
            return config_string==null?new ConfigString():config_string;
        }
        public int getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(int origin_price) {
            this.origin_price = origin_price;
        }

        public int getSell_price() {
            return sell_price;
        }

        public void setSell_price(int sell_price) {
            this.sell_price = sell_price;
        }

        public String getTb_url() {
            return tb_url;
        }

        public void setTb_url(String tb_url) {
            this.tb_url = tb_url;
        }

        public String getAndroid_uri() {
            return android_uri;
        }

        public void setAndroid_uri(String android_uri) {
            this.android_uri = android_uri;
        }

        public int getChoose_buy_type() {
            return choose_buy_type;
        }

        public void setChoose_buy_type(int choose_buy_type) {
            this.choose_buy_type = choose_buy_type;
        }

        public String getCopy_password() {
            return copy_password;
        }

        public void setCopy_password(String copy_password) {
            this.copy_password = copy_password;
        }

        public void setConfig_string(ConfigString config_string) {
            this.config_string = config_string;
        }


    }
    /**
     * Public fields whose initializers hold default Chinese instruction text; some defaults
     * separate numbered steps with <br/> tags instead of line breaks.
     */
    public  static  class ConfigString{

        public String title_detail="因手机系统没有给第三方开放内录权限，需要使用内录神器";
        public String use_detail_title="使用说明";
        public String user_detail_text_1="1.将耳机插头插入内录神器的接口，(无接口版跳过此步);";
        public String user_detail_text_2="1.将内录神器插入手机耳机孔(须完全插入);";
        public String user_detail_text_3="2.插入好后重新启用录屏大师录制视频即可实现声音内部录制，录制时请把音量调大。<br/>3.部分手机可能需要重启后才行，如果执行到了上一步发现还未能成功，请重启手机";
        public String warning_title="注意事项";
        public String warning_tip="1. 录制时播放器的音量调节为30%-70%是最理想效果；<br/>2. 有保护套的产品请拿掉再使用本产品；<br/>3. 内录插头的插孔如果有点紧，请适当用力推入，以保证接触到底；<br/>4. 禁止产品接触水或者会腐蚀金属的物质。";

    }
}
