// Stand-in for NetEase ReadWap: the page calls a function the app registered.
package com.netease.readwap;

public interface IRegisterNativeFunctionCallback {
    void onHandle(String functionName, String param, IHandlerCallback callback);
}
