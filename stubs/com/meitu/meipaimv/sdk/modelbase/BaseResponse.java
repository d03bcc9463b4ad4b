// Stand-in for the Meipai share SDK: the answer Meipai sends back after a share.
package com.meitu.meipaimv.sdk.modelbase;

public class BaseResponse {
    public int errCode;
}
