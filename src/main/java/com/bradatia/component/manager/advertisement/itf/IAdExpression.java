/*
 * A read-only view of one configured ad entry, such as its title, ids, target urls and type, plus
 * display-type codes. It inherits the shared ad constants and is Serializable.
 */
package com.bradatia.component.manager.advertisement.itf;

import java.io.Serializable;

/**
 * 广告的接口
 */
public interface IAdExpression extends IAD,Serializable {

    String isLogin();
    String getAd_title();
    int getStream_location();
    String getAd_id();

    String getDownload_android();
    String getDepartment();
    int  getAdMold();
    String getModule();
    String getModule_url();
    String getGo_url();
    String getChoose_browser();
    String getAd_type();

    int SHOW_TYPE_NATIVE = 2449;//原生
    int SHOW_TYPE_VIEW = 291;// VIEW

    int SHOW_TYPE_NOMARL = 2420;
    int SHOW_TYPE_FLOAT = 273;//片头广告

}
