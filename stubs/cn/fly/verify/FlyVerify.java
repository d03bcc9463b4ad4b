// Stand-in for the FlyVerify (MobTech one-tap login) SDK: init succeeds; pre-verify and one-tap login fail (no operator network here) through the app's onFailure.
package cn.fly.verify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.datatype.UiSettings;

public class FlyVerify {
    private static final int ERROR_NO_OPERATOR = 6119004;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static String appKey;
    private static boolean policyGranted;
    private static boolean debugMode;
    private static boolean autoFinishOAuthPage = true;
    private static UiSettings uiSettings;
    private static OAuthPageEventCallback pageEventCallback;

    public static void init(Context context, String appKey, String appSecret) {
        FlyVerify.appKey = appKey;
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static void setUiSettings(UiSettings settings) {
        uiSettings = settings;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void OtherOAuthPageCallBack(OAuthPageEventCallback callback) {
        pageEventCallback = callback;
    }

    public static void autoFinishOAuthPage(boolean autoFinish) {
        autoFinishOAuthPage = autoFinish;
    }

    public static void preVerify(final OperationCallback<Void> callback) {
        fail(callback, "pre-verify is not available: no mobile operator network");
    }

    /** The login page is never opened, so no page event is sent; the login ends in onFailure. */
    public static void verify(PageCallback pageCallback, final GetTokenCallback callback) {
        fail(callback, "one-tap login is not available: no mobile operator network");
    }

    /** Closes the login page if one is open; the stand-in never opens one. */
    public static void finishOAuthPage() {
    }

    private static void fail(final OperationCallback<?> callback, final String message) {
        if (callback == null) return;
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new VerifyException(ERROR_NO_OPERATOR, message));
            }
        });
    }
}
