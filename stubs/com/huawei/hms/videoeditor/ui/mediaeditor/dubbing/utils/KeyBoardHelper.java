// Stand-in for the HMS Video Editor UI kit (dubbing): tells the screen when the soft keyboard opens or closes.
package com.huawei.hms.videoeditor.ui.mediaeditor.dubbing.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyBoardHelper {

    public interface OnKeyBoardStatusChangeListener {
        void OnKeyBoardPop(int keyBoardheight);

        void OnKeyBoardClose(int oldKeyBoardheight);
    }

    private final Activity activity;
    private OnKeyBoardStatusChangeListener listener;
    /**
     * Height of the open keyboard, 0 while closed.
     */
    private int keyboardHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View content = activity.findViewById(android.R.id.content);
            Rect visible = new Rect();
            content.getWindowVisibleDisplayFrame(visible);
            int screenHeight = content.getRootView().getHeight();
            int covered = screenHeight - visible.bottom;
            // Less than a quarter of the screen hidden counts as the keyboard being closed.
            if (covered > screenHeight / 4) {
                if (covered != keyboardHeight) {
                    keyboardHeight = covered;
                    if (listener != null) {
                        listener.OnKeyBoardPop(covered);
                    }
                }
            } else if (keyboardHeight > 0) {
                int oldHeight = keyboardHeight;
                keyboardHeight = 0;
                if (listener != null) {
                    listener.OnKeyBoardClose(oldHeight);
                }
            }
        }
    };

    public KeyBoardHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * May run before the activity has its layout: watching starts once the activity is created.
     */
    public void onCreate() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                View content = activity.findViewById(android.R.id.content);
                if (content != null) {
                    content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                }
            }
        });
    }

    public void setOnKeyBoardStatusChangeListener(OnKeyBoardStatusChangeListener listener) {
        this.listener = listener;
    }
}
