// Stand-in for the Meipai share SDK: the share API.
package com.meitu.meipaimv.sdk.openapi;

import android.app.Activity;
import android.content.Intent;

import com.meitu.meipaimv.sdk.modelmsg.MeipaiSendMessageRequest;

public interface IMeipaiAPI {
    boolean isMeipaiAppInstalled();

    boolean sendRequest(Activity activity, MeipaiSendMessageRequest request);

    boolean handleIntent(Intent intent, IMeipaiAPIEventHandler handler);
}
