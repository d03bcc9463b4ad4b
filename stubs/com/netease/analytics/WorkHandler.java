// Stand-in for the NetEase analytics SDK: the sender thread; there is no collector to reach here, so an upload is answered as failed (message 7) and an activation is never confirmed.
package com.netease.analytics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.netease.analytics.log.Logger;

public class WorkHandler extends Handler {
    private static final int MSG_UPLOAD = 0;
    private static final int MSG_ACTIVATION = 1;
    private static final int REPLY_UPLOAD_FAILED = 7;
    private final Handler analyticsHandler;

    public WorkHandler(Handler analyticsHandler, Looper looper) {
        super(looper);
        this.analyticsHandler = analyticsHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UPLOAD:
                Logger.debug("WorkHandler", "no collector reachable, upload kept for later");
                analyticsHandler.sendEmptyMessage(REPLY_UPLOAD_FAILED);
                break;
            case MSG_ACTIVATION:
                Logger.debug("WorkHandler", "no collector reachable, activation not sent");
                break;
            default:
                break;
        }
    }
}
