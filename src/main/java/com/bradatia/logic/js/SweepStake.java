/*
 * JavaScript bridge for a lucky-draw web page. Each annotated method can be called from script and
 * either asks for login, shows a dialog, opens recharge, closes the host activity or posts a prize
 * event. The toast and dialog methods post their work to the main looper, because WebView calls
 * bridge methods off the UI thread.
 */
package com.bradatia.logic.js;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.EventManager;

public class SweepStake {
    private Context context;
    private final String tag = getClass().getSimpleName();
    private Activity activity;

    public SweepStake(Context context) {
        this.context = context;
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        activity = (Activity) context;
    }

    @JavascriptInterface
    public void login() {
        Log.d(tag, "login: // ----------------------------------------");
        try {
            // The try covers only scheduling; anything thrown inside run happens later, on the
            // main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.s("请先登录");
                    ActivityManager.startLoginPhoneActivity(context, false);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void doTask() {
        Log.d(tag, "dotask: // ----------------------------------------");
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    DialogManager.showMessageGoDialog(context, context.getString(R.string.lucky_draw_content));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void pay() {
        Log.d(tag, "pay: // ----------------------------------------");

        try {
            // Runs directly on the bridge thread, unlike the dialog methods. The arguments 1,
            // "pos" and 4 are passed unchanged to the recharge screen.
            ActivityManager.startRechargeActivity(context, 1, "pos", 4);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void back() {
        Log.d(tag, "back: // ----------------------------------------");
        // Finishes the activity given to the constructor, which closes the page.
        activity.finish();
    }

    @JavascriptInterface
    public void appDown() {
        Log.d(tag, "appDown: // ----------------------------------------");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DialogManager.showMessageGoDialog(context, context.getString(R.string.jifenshopgo_content));
            }
        });
    }

    @JavascriptInterface
    public void getPrize() {
        Log.d(tag, "getPrize: // ----------------------------------------");
        // Only posts the event through EventManager; no UI work is done here.
        EventManager.postGetPrizeEvent();
    }
}
