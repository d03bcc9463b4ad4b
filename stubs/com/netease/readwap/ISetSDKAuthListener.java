// Stand-in for NetEase ReadWap: takes the signed-in user's token after the page asked for a login.
package com.netease.readwap;

public interface ISetSDKAuthListener {
    void setSDKAuth(String authToken);
}
