/*
 * Contract for a phone-number verification service, with the status codes it reports and calls to
 * initialize, request and verify tokens, open the login page and check the channel.
 */
package com.bradatia.component.manager.verification;

import android.content.Context;

import cn.fly.verify.PageCallback;

public interface IVerification {
    int LOGIN_FAILURE           = -1;     //code是-1为：登录失败  !
    int NORMAL_STATUS           = 0;
    int SUCCESS_STATUS          = 2;
    int NO_NET_STATUS           = 4;     //无网状态
    /**
     * Page events use large codes, kept apart from the small status values.
     */
    int SHOW_PAGE = 6119140;
    int PAGE_CLOSE = 6119150;

    int OTHER_LOGIN = 6119152;
    int OTHER_ERROR = 8; //其它错误状态
    int NO_WEB_STATUS = 22;     //sdk 请求超时
    void init(Context application );

    void verifyNumber( String token );

    void loginAuth( PageCallback pageCallback );

    void testEnvironmentNormal();

    boolean isHadToken();

    void getToken( Boolean isOther );

    void cleanKey();

    void updateChannelVerification();

    boolean checkChannel();
}
