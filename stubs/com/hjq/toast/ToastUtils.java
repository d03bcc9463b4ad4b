// Stand-in for hjq Toast: shows real Android Toasts, in the custom layout and at the gravity set, one at a time.
package com.hjq.toast;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static Application sApplication;
    /**
     * Layout of the toast; 0 keeps the system look. Its text goes into the TextView with id
     * android.R.id.message (or into the layout itself when it is a TextView).
     */
    private static int sLayoutId;
    private static boolean sGravitySet;
    private static int sGravity;
    private static int sXOffset;
    private static int sYOffset;
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static boolean isInit() {
        return sApplication != null;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravitySet = true;
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void setView(int layoutId) {
        sLayoutId = layoutId;
    }

    /**
     * Shows a string resource; an id that is no resource is shown as a number.
     */
    public static void show(int id) {
        checkInit();
        CharSequence text;
        try {
            text = sApplication.getResources().getText(id);
        } catch (Resources.NotFoundException e) {
            text = String.valueOf(id);
        }
        show(text);
    }

    /**
     * Shows the text in place of the toast still on screen. Empty text shows nothing. Callable from
     * any thread.
     */
    public static void show(final CharSequence text) {
        checkInit();
        if (text == null || text.length() == 0) {
            return;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    sToast.cancel();
                }
                Toast toast = createToast(text);
                if (sGravitySet) {
                    toast.setGravity(sGravity, sXOffset, sYOffset);
                }
                toast.show();
                sToast = toast;
            }
        });
    }

    private static Toast createToast(CharSequence text) {
        int duration = text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (sLayoutId != 0) {
            View view = LayoutInflater.from(sApplication).inflate(sLayoutId, null);
            TextView message = view instanceof TextView ? (TextView) view
                    : (TextView) view.findViewById(android.R.id.message);
            if (message != null) {
                message.setText(text);
                Toast toast = new Toast(sApplication);
                toast.setView(view);
                toast.setDuration(duration);
                return toast;
            }
        }
        return Toast.makeText(sApplication, text, duration);
    }

    private static void checkInit() {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils has not been initialized");
        }
    }
}
