// Stand-in for the Meipai share SDK: receives Meipai's answer.
package com.meitu.meipaimv.sdk.openapi;

import com.meitu.meipaimv.sdk.modelbase.BaseResponse;

public interface IMeipaiAPIEventHandler {
    void onResponse(BaseResponse response);
}
