// Stand-in for NetEase ReadWap: hands the app's answer to a native-function call back to the page.
package com.netease.readwap;

public interface IHandlerCallback {
    void onCallback(String result);
}
