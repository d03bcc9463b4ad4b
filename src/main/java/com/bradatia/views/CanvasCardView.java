/*
 * A draggable card. Holding a finger on it for 500 ms turns on drag mode with a short vibration,
 * moving then shifts the card with the finger, and releasing clamps it back inside the allowed
 * area. dispatchTouchEvent drives all of this: it records the start position on down, applies
 * moves through a main-looper handler and clamps on up. The final spot is kept in the saved fields
 * and as top-left margins with no gravity, which setLayout reapplies. An optional layoutListener
 * supplies bounds and the status bar height and is told each new position.
 * SettingViewHeightCallBack pushes the top limit further down.
 */
package com.bradatia.views;

import android.app.Service;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.briretra.baselibrary.utils.ScreenUtils;

public class CanvasCardView extends CardView implements View.OnTouchListener {


    /**
     * Optional. Without it, the release bounds come from ScreenUtils and no position callbacks are
     * sent.
     */
    private layoutListener listener;

    /**
     * Left edge from the last release after clamping. It stays 0 until the first up event.
     */
    public int getL() {
        return savedLeft;
    }

    public int getT() {
        return savedTop;
    }

    /**
     * Set on each release. Right and bottom always equal left and top plus the measured size.
     */
    private int savedLeft;
    private int savedRight;
    private int savedTop;
    private int savedBottom;

    public CanvasCardView(@NonNull Context context) {
        super(context);
        setOnTouchListener(this);
        // mVibrator has no initialiser, so each constructor fetches the system vibrator service
        // here.
        if (mVibrator == null) {
            mVibrator = (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);
        }
    }

    public CanvasCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
        if (mVibrator == null) {
            mVibrator = (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);
        }
    }

    public CanvasCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
        if (mVibrator == null) {
            mVibrator = (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);
        }
    }

    private final String TAG = getClass().getSimpleName();


    /**
     * Used only to post, delay and cancel runnables on the main thread. Its handleMessage adds
     * nothing.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };


    /**
     * Reapplies the saved left and top as margins and requests a new layout. It is posted so it
     * runs on the main thread after already queued work.
     */
    public void setLayout() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Requires the parent to supply FrameLayout.LayoutParams, otherwise this cast
                // throws.
                FrameLayout.LayoutParams lp = (LayoutParams) getLayoutParams();
                lp.setMargins(savedLeft, savedTop, 0, 0);
                Log.d(TAG, "setLayout l " + savedLeft + " r " + savedRight + " t " + savedTop + " b " + savedBottom);
                requestLayout();
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * getWidth and getHeight bound the card on release, and getStatusBarHeight offsets the hit
     * test during moves. onLayout receives the new bounds during a drag and after release.
     */
    public interface layoutListener {
        int getWidth();

        int getHeight();

        int getStatusBarHeight();

        void onLayout(int left, int top, int right, int bottom);
    }

    public void setListener(layoutListener listener) {
        this.listener = listener;
    }

    public layoutListener getListener() {
        return listener;
    }

    /**
     * Long-press timer posted on down. A move outside the card or an up removes it before it
     * fires. The pattern waits 10 ms and vibrates for 100 ms, and -1 means it does not repeat.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            isLongClick = true;
            if (mVibrator != null) {
                mVibrator.vibrate(new long[]{10, 100, 0, 0}, -1);
            }
            Log.d(TAG, "isLongClick = true");
        }
    };

    /**
     * Raw screen position of the down event and the card's bounds at that moment. Each move
     * offsets these bounds by the finger's travel.
     */
    private float downX = 0;
    private float downY = 0;
    /**
     * isMove turns on once a long-pressed finger has travelled far enough. isLongClick is set by
     * the timer and cleared on the next down or after the up.
     */
    private boolean isMove = false;
    private boolean isLongClick = false;
    private float downLeft = 0;
    private float downRight = 0;
    private float downTop = 0;
    private float downBottom = 0;
    private Vibrator mVibrator;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each new gesture resets both flags and restarts the 500 ms long-press timer.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            isLongClick = false;
            isMove = false;
            downX = ev.getRawX();
            downY = ev.getRawY();
            downLeft = getLeft();
            downTop = getTop();
            downBottom = getBottom();
            downRight = getRight();
            handler.postDelayed(runnable, 500);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float cardLeft = getLeft();
            float cardTop = getTop();
            // Shifts the parent-relative top by the status bar height so it can be compared with
            // raw screen coordinates. The left edge is not shifted.
            cardTop += listener != null ? listener.getStatusBarHeight() : 0;
            float cardBottom = cardTop + getMeasuredHeight();
            float cardRight = cardLeft + getMeasuredWidth();
            float inRawX = ev.getRawX();
            float inRawY = ev.getRawY();
            // Leaving the card before the timer fires cancels the long press. After it has fired,
            // leaving changes nothing.
            if (!(inRawX >= cardLeft && inRawX <= cardRight && inRawY >= cardTop && inRawY <= cardBottom)) {
                handler.removeCallbacks(runnable);
            }
            if (isLongClick) {

                float distoceX = Math.abs(ev.getRawX() - downX);
                float distoceY = Math.abs(ev.getRawY() - downY);
                // Both axes must exceed 5 px, so a purely horizontal or vertical drag never sets
                // isMove.
                if (distoceX > 5 && distoceY > 5) {
                    isMove = true;// 如果移动了距离则设isMove为true
                }
                if (isMove) {
                    // The event is recycled after dispatch, so the runnable keeps its coordinates.
                    final float rawX = ev.getRawX();
                    final float rawY = ev.getRawY();
                    // Example: down at raw (100, 200) with the card at left 50, top 80. A move to
                    // (130, 260) lays it out at left 80, top 140, with right and bottom shifted by
                    // the same 30 and 60.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "move  l "
                                    + (int) (downLeft + (rawX - downX)) + " r "
                                    + (int) (downRight + (rawX - downX)) + " t "
                                    + (int) (downTop + (rawY - downY)) + " b "
                                    + (int) (downBottom + (rawY - downY)));
                            layout((int) (downLeft + (rawX - downX)),
                                    (int) (downTop + (rawY - downY)),
                                    (int) (downRight + (rawX - downX)),
                                    (int) (downBottom + (rawY - downY)));
                            // Margins are updated without requestLayout, so a later layout pass
                            // keeps the dragged position.
                            FrameLayout.LayoutParams lp = (LayoutParams) getLayoutParams();
                            lp.leftMargin = (int) (downLeft + (rawX - downX));
                            lp.topMargin = (int) (downTop + (rawY - downY));
                            if (listener != null) {
                                listener.onLayout((int) (downLeft + (rawX - downX)),
                                        (int) (downTop + (rawY - downY)),
                                        (int) (downRight + (rawX - downX)),
                                        (int) (downBottom + (rawY - downY)));
                            }
                        }
                    });

                    // Returns without calling super, so children never see drag moves.
                    return false;
                }
            }

        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            boolean isChange = false;

            handler.removeCallbacks(runnable);

            // Starts from the card's current edges, which the posted move runnables have updated.
            float toX = getLeft();
            float toY = getTop();
            float toYBottom = toY + getMeasuredHeight();
            float toXRight = toX + getMeasuredWidth();

            savedLeft = (int) (toX);
            savedRight = (int) (toXRight);
            savedTop = (int) (toY);
            savedBottom = (int) (toYBottom);


            int Xwidth = 0;
            int Yheight = 0;

            // Each check tightens only one edge. With a container width of 1080 and a card width
            // of 200, a left below 0 becomes 10, and a left of 900 becomes 870.
            if (toX < 0) {
                savedLeft = 10;
                isChange = true;
            }
            // Listener bounds win. Otherwise the ScreenUtils width and height are swapped in
            // landscape.
            if (listener != null) {
                Xwidth = listener.getWidth();
            } else {
                if (getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_PORTRAIT) {
                    // 竖屏
                    Xwidth = ScreenUtils.getScreenWidth();
                } else {
                    // 横屏
                    Xwidth = ScreenUtils.getScreenHeight();
                }
            }
            if (listener != null) {
                Yheight = listener.getHeight();
            } else {
                if (getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_PORTRAIT) {
                    // 竖屏
                    Yheight = ScreenUtils.getScreenHeight();
                } else {
                    // 横屏
                    Yheight = ScreenUtils.getScreenWidth();
                }
            }

            if (toX >= Xwidth - getMeasuredWidth()) {
                savedLeft = Xwidth - getMeasuredWidth() - 10;
                isChange = true;
            }
            // Uses the ScreenUtils status bar height even when a listener exists. With a status
            // bar of 60 and no callback, any top at or below 60 becomes 70.
            if (toY - ScreenUtils.getStatusBarHeight() <= 0) {
                savedTop = (ScreenUtils.getStatusBarHeight() + 10 +
                        (settingViewHeightCallBack != null ?
                                settingViewHeightCallBack.getHeight() : 0));
                isChange = true;
            }

            // Keeps room for twice the card height. With a container height of 1920 and a card
            // height of 150, any top above 1610 becomes 1610.
            if (toY > Yheight - getMeasuredHeight() * 2 - 10) {
                savedTop = Yheight - getMeasuredHeight() * 2 - 10;
                isChange = true;
            }

            savedRight = savedLeft + getMeasuredWidth();
            savedBottom = savedTop + getMeasuredHeight();

            Log.d(TAG, "ACTION_UP  l " + savedLeft + " r " + savedRight + " t " + savedTop + " b " + savedBottom);
            // Copies are made for the posted runnable. Repositioning happens only when the card
            // was dragged or had to be pulled back in.
            if (isChange || isMove) {
                int finalL = savedLeft;
                int finalR = savedRight;
                int finalT = savedTop;
                int finalB = savedBottom;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener gets right and bottom from the measured size at run time.
                        // Margins with no gravity place the card from the parent's top-left, so
                        // later layout passes keep this spot.
                        layout(finalL,
                                finalT,
                                finalR,
                                finalB);
                        Log.d(TAG, "setMargins  l " + finalL + " r " + finalR + " t " + finalT+ " b " + finalB);
                        if (listener != null) {
                            listener.onLayout(finalL,
                                    finalT,
                                    finalL + getMeasuredWidth(),
                                    finalT + getMeasuredHeight());
                        }
                        ((LayoutParams) CanvasCardView.this.getLayoutParams()).setMargins(finalL, finalT, 0, 0);
                        ((LayoutParams) CanvasCardView.this.getLayoutParams()).gravity = Gravity.NO_GRAVITY;
                    }
                });
            }

            isMove = false;
            // After a long press, the up is not passed to super, so children get no click from it.
            if (isLongClick) {
                isLongClick = false;
                return false;
            }

        }
        // Ordinary taps and moves before a long press reach CardView and its children unchanged.
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Registered in each constructor. It never consumes events, so the view's own touch handling
     * still runs.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }


    /**
     * Extra height added to the minimum top allowed on release, on top of the status bar and a 10
     * px gap.
     */
    public interface SettingViewHeightCallBack {
        int getHeight();
    }

    private SettingViewHeightCallBack settingViewHeightCallBack;

    public void setSettingViewHeightCallBack(SettingViewHeightCallBack callBack) {
        this.settingViewHeightCallBack = callBack;
    }
}
