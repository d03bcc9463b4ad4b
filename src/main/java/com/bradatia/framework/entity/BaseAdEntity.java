/*
 * Holds one advertisement entry's fields for display and for the IAdExpression interface, which it
 * serves through getDepartment and getAdMold. Most members are plain field accessors. getAd_type,
 * getChoose_browser, getDownload_android and getGo_url return null in this class. The nested
 * AdClass describes an activity target: package, class name, action, a flag, a login requirement
 * and a list of ParamterBean key, type and value strings.
 */
package com.bradatia.framework.entity;

import com.lorrorex.baselib.BaseEntity;
import com.bradatia.component.manager.advertisement.itf.IAdExpression;

import java.util.List;

public class BaseAdEntity extends BaseEntity implements IAdExpression {
    protected String ad_flag;
    protected String ad_title; // 广告title
    protected String ad_desc;   //广告描述
    /**
     * Starts at 0 and is reported by getAdMold for IAdExpression.
     */
    private int ad_mold = 0;
    protected int stream_location;   //广告位置
    protected String ad_id;      //广告id
    protected String department;
    protected Object templateView;
    protected String ad_source;
    protected Object adEntity;
    /**
     * Kept as a String rather than a boolean; setLogin and isLogin store and return it unchanged.
     */
    protected String is_login;

    /**
     * False until setShow is called.
     */
    protected boolean isShow = false;

    protected String module;
    /**
     * module and module_url have getters but no setters in this class, though toString prints
     * both.
     */
    private String module_url;
    /**
     * Department codes are strings, matching the String type of the department field.
     */
    public static final String OPERATION_DEPARTMENT = "1";
    public static final String MARKETING_DEPARTMENT = "2";
    /**
     * showType defaults to 0 and, like logoUrl, is not printed by toString.
     */
    private int showType ;
    private String logoUrl;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
    public void setLogin(String is_login) {
        this.is_login = is_login;
    }

    public String isLogin() {
        return is_login;
    }

    public String getModule() {
        return module;
    }

    public String getModule_url() {
        return module_url;
    }

    public Object getAdEntity() {
        return adEntity;
    }

    public void setAdEntity(Object adEntity) {
        this.adEntity = adEntity;
    }

    public String getAd_source() {
        return ad_source;
    }

    public void setAd_source(String ad_source) {
        this.ad_source = ad_source;
    }

    @Override
    public String getDepartment() {
        return department;
    }

    @Override
    public int getAdMold() {
        return ad_mold;
    }

    /**
     * Returns the value it stores, so setAdMold(2) yields 2 to the caller.
     */
    public int setAdMold(int ad_mold) {
        this.ad_mold = ad_mold;
        return ad_mold;
    }

    public void setDepartment(String department) {
        this.department = department;
    }
    /**
     * Five type-name constants held as lowercase strings.
     */
    public static final String STRING = "string";
    public static final String BYTE = "byte";
    public static final String INTEGER = "integer";
    public static final String FLOAT = "float";
    public static final String DOUBLE = "double";
    public void setAd_flag(String ad_flag) {
        this.ad_flag = ad_flag;
    }

    public String getAd_flag() {
        return ad_flag;
    }

    public void setAd_title(String ad_title) {
        this.ad_title = ad_title;
    }

    public String getAd_title() {
        return ad_title;
    }

    public void setAd_desc(String ad_desc) {
        this.ad_desc = ad_desc;
    }

    public String getAd_desc() {
        return ad_desc;
    }

    public void setStream_location(int stream_location) {
        this.stream_location = stream_location;
    }

    public int getStream_location() {
        return stream_location;
    }


    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }
    public String getAd_id() {
        return ad_id;
    }

    public Object getTemplateView() {
        return templateView;
    }

    public void setTemplateView(Object templateView) {
        this.templateView = templateView;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }


    /**
     * Returns null in this class; this getter and the three below it give no value unless a
     * subclass overrides them.
     */
    public String getAd_type() {
        return null;
    }

    public String getChoose_browser() {
        return null;
    }

    public String getDownload_android() {
        return null;
    }


    public String getGo_url() {
        return null;
    }

    /**
     * Prints every field except showType and logoUrl.
     */
    @Override
    public String toString() {
        return "BaseAdEntity{" +
                "ad_flag='" + ad_flag + '\'' +
                ", ad_title='" + ad_title + '\'' +
                ", ad_desc='" + ad_desc + '\'' +
                ", ad_mold=" + ad_mold +
                ", stream_location=" + stream_location +
                ", ad_id='" + ad_id + '\'' +
                ", department='" + department + '\'' +
                ", templateView=" + templateView +
                ", ad_source='" + ad_source + '\'' +
                ", adEntity=" + adEntity +
                ", is_login='" + is_login + '\'' +
                ", isShow=" + isShow +
                ", module='" + module + '\'' +
                ", module_url='" + module_url + '\'' +
                '}';
    }

    /**
     * Describes an activity to launch: target package, class and action, plus flag, login and
     * parameter data kept as strings and a list.
     */
    public static class AdClass {

        private String packgeName;
        private String className;
        private String action;
        private String flag;
        private String isLogin;
        /**
         * Null until setParamter is called; the getter returns the stored list itself.
         */
        private List<ParamterBean> paramter;

        public String getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(String isLogin) {
            this.isLogin = isLogin;
        }

        public String getPackgeName() {
            return packgeName;
        }

        public void setPackgeName(String packgeName) {
            this.packgeName = packgeName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public List<ParamterBean> getParamter() {
            return paramter;
        }

        public void setParamter(List<ParamterBean> paramter) {
            this.paramter = paramter;
        }

        /**
         * One parameter entry, with its key, type name and value all held as strings.
         */
        public static class ParamterBean {

            private String typeKey;
            private String type;
            private String typeValue;

            public String getTypeKey() {
                return typeKey;
            }

            public void setTypeKey(String typeKey) {
                this.typeKey = typeKey;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTypeValue() {
                return typeValue;
            }

            public void setTypeValue(String typeValue) {
                this.typeValue = typeValue;
            }
        }
    }

    /**
     * Stores the value in logoUrl, which getLogoIcon reads back.
     */
    public void setLogoIcon(String logoUrl) {
        this.logoUrl = logoUrl;
    }
    public String getLogoIcon() {
        return logoUrl;
    }
}
