// Stand-in for the Meipai share SDK: checks whether the Meipai app is installed; nothing is ever sent to it, so no answer comes back.
package com.meitu.meipaimv.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.meitu.meipaimv.sdk.modelmsg.MeipaiSendMessageRequest;

public class MeipaiAPIFactory {
    private static final String MEIPAI_PACKAGE = "com.meitu.meipaimv";

    public static IMeipaiAPI createMeipaiApi(Context context, String appKey) {
        return createMeipaiApi(context, appKey, false);
    }

    public static IMeipaiAPI createMeipaiApi(final Context context, String appKey, boolean checkSignature) {
        return new IMeipaiAPI() {
            @Override
            public boolean isMeipaiAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(MEIPAI_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendRequest(Activity activity, MeipaiSendMessageRequest request) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IMeipaiAPIEventHandler handler) {
                return false;
            }
        };
    }
}
