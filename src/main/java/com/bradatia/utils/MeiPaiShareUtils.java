/*
 * Shares a local video file to the Meipai app and reports the outcome as toasts. The static
 * meipaiShare builds and sends a one-off request on its own API object. An instance instead keeps
 * a second API object, created by createMeiPaiAPI, which passes incoming intents to a shared
 * response handler. createMeiPaiAPI must run before handleIntent, because only it sets the field
 * that handleIntent dereferences; onNewIntent instead skips the call while that field is null.
 */
package com.bradatia.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.meitu.meipaimv.sdk.modelbase.BaseResponse;
import com.meitu.meipaimv.sdk.modelmsg.MeipaiMessage;
import com.meitu.meipaimv.sdk.modelmsg.MeipaiSendMessageRequest;
import com.meitu.meipaimv.sdk.modelmsg.MeipaiVideoObject;
import com.meitu.meipaimv.sdk.openapi.IMeipaiAPI;
import com.meitu.meipaimv.sdk.openapi.IMeipaiAPIEventHandler;
import com.meitu.meipaimv.sdk.openapi.MeipaiAPIFactory;
import com.bradatia.component.toast.ToastHelper;

public class MeiPaiShareUtils {

    /**
     * Set only by createMeiPaiAPI and null until then.
     */
    private IMeipaiAPI mIMeipaiAPI;
    private Activity activity;

    public MeiPaiShareUtils(Activity activity) {
        this.activity = activity;
    }

    /*******************美拍分享视频start***********************/

    public static void meipaiShare(String filePath, Activity activity) {

        IMeipaiAPI meipaiAPI = MeipaiAPIFactory.createMeipaiApi(activity, "YOUR_MEIPAI_APP_ID");
        // Stops before any message is built when the client is missing, so the user gets this
        // toast instead of a send attempt.
        if (!meipaiAPI.isMeipaiAppInstalled()) {
            ToastHelper.s("美拍客户端未安装，无法分享！");
            return;
        }
        MeipaiMessage meipaiMessage = new MeipaiMessage();
        MeipaiVideoObject videoObject = new MeipaiVideoObject();
        videoObject.videoPath = filePath;
        meipaiMessage.setMediaObject(videoObject);
        MeipaiSendMessageRequest request = new MeipaiSendMessageRequest();
        request.setMessage(meipaiMessage);
        // The transaction id is the send time in milliseconds, so two requests sent within the
        // same millisecond share one id.
        request.setTransaction(String.valueOf(System.currentTimeMillis()));
        request.setScene(0);
        meipaiAPI.sendRequest(activity, request);
    }


    public void createMeiPaiAPI( ) {
        mIMeipaiAPI = MeipaiAPIFactory.createMeipaiApi(activity, "YOUR_MEIPAI_APP_ID", true);
    }

    public void handleIntent( Intent intent) {
        mIMeipaiAPI.handleIntent(intent, iMeipaiAPIEventHandler);
    }

    public void onNewIntent( Intent intent) {
        if(mIMeipaiAPI!=null)
        mIMeipaiAPI.handleIntent(intent, iMeipaiAPIEventHandler);
    }

    private IMeipaiAPIEventHandler iMeipaiAPIEventHandler = new IMeipaiAPIEventHandler() {
        @Override
        public void onResponse(BaseResponse baseResp) {

            // Codes other than the five listed fall through the switch with no log and no toast.
            switch (baseResp.errCode) {
                case -5:
                    Log.d("cpy", "onResponse ERR_UNSUPPORT");
                    ToastHelper.s("分享失败！");
                    break;
                case -4:
                    Log.d("cpy", "onResponse ERR_AUTH_DENIED");
                    ToastHelper.s("分享授权失败！");
                    break;
                case -3:
                    Log.d("cpy", "onResponse ERR_SENT_FAILED");
                    ToastHelper.s("分享失败！");
                    break;
                case -2:
                    Log.d("cpy", "onResponse ERR_USER_CANCEL");
                    ToastHelper.s("分享取消！");
                    break;
                case 0:
                    Log.d("cpy", "onResponse ERR_OK");
                    ToastHelper.s("分享成功！");
                    break;
            }
        }

    };


}
