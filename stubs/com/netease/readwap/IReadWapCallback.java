// Stand-in for NetEase ReadWap: the page asks the app to sign the user in.
package com.netease.readwap;

public interface IReadWapCallback {
    void doLogin(ISetSDKAuthListener listener);
}
