/*
 * A floating screen-recording control built in code: a main button toggles a row of record, pause
 * and paint buttons, and dragging the main button moves the whole window. Record and pause clicks
 * call RecordingService's static methods, while recording state comes back through ObserveManager
 * callbacks, which refresh the icons on the UI thread. The view listens only while attached, and
 * dragging needs setParams to have been given the window's layout params first.
 */
package com.bradatia.logic.floatview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradatia.R;
import com.bradatia.logic.observe.ObserveManager;
import com.bradatia.logic.observe.listener.Recording2Observable;
import com.bradatia.logic.observe.listener.RecordingObservable;
import com.briretra.screenrecordlib.RecordingManager;
import com.bradatia.logic.screenrecord.RecordingService;
import com.bradatia.utils.CanvasSupport;

/**
 * 录屏悬浮窗：点击主按钮展开或收起菜单（开始/停止、暂停/继续、画笔），可拖动
 */
public class FloatView extends LinearLayout implements RecordingObservable, Recording2Observable {

    /**
     * True when the last start or stop came from the main screen's buttons, false when it came
     * from this window. Reset whenever an activity resumes.
     */
    public static boolean mainClick = false;

    private final ImageView mainButton;
    private final LinearLayout menu;
    private final ImageView recordButton;
    private final ImageView pauseButton;

    private WindowManager.LayoutParams params;

    public FloatView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 48dp in pixels, e.g. 96 at density 2.0, used for every button's width and height.
        int size = (int) (48 * getResources().getDisplayMetrics().density);

        mainButton = button(context, R.drawable.screenrecord_center_btn, size);
        addView(mainButton);

        menu = new LinearLayout(context);
        menu.setOrientation(HORIZONTAL);
        // Starts collapsed; the main button's click toggles it.
        menu.setVisibility(GONE);
        recordButton = button(context, R.drawable.screenrecord_start_btn, size);
        pauseButton = button(context, R.drawable.screenrecord_pause_btn, size);
        ImageView paintButton = button(context, R.drawable.screen_paint, size);
        menu.addView(recordButton);
        menu.addView(pauseButton);
        menu.addView(paintButton);
        addView(menu);

        // The touch listener returns false for the press and for small moves, so the click
        // listener still fires for taps.
        mainButton.setOnTouchListener(new DragListener());
        mainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showContent(menu.getVisibility() != VISIBLE);
            }
        });
        recordButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mainClick = false;
                if (RecordingManager.getInstance().isRecording()) {
                    RecordingService.stopScreenRecord();
                } else {
                    RecordingService.startScreenRecord();
                }
                showContent(false);
            }
        });
        pauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause and resume do nothing unless recording is under way.
                if (!RecordingManager.getInstance().isRecording()) {
                    return;
                }
                if (RecordingManager.getInstance().isPausing()) {
                    RecordingService.resumeScreenRecord();
                } else {
                    RecordingService.pauseScreenRecord();
                }
            }
        });
        paintButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CanvasSupport.getInstance().toogleCanvas();
            }
        });
        // Sets the icons from the current recording state before the view is shown.
        refresh();
    }

    /**
     * LayoutParams here is LinearLayout's, since the class extends it.
     */
    private static ImageView button(Context context, int resId, int size) {
        ImageView view = new ImageView(context);
        view.setImageResource(resId);
        view.setLayoutParams(new LayoutParams(size, size));
        return view;
    }

    /**
     * Dragging reads and edits these params' x and y; until they are set, touches are not handled.
     */
    public void setParams(WindowManager.LayoutParams params) {
        this.params = params;
    }

    /**
     * 展开或收起菜单
     */
    public void showContent(boolean show) {
        menu.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * The pause button is shown only while recording.
     */
    private void refresh() {
        boolean recording = RecordingManager.getInstance().isRecording();
        recordButton.setImageResource(recording ? R.drawable.screenrecord_stop_btn
                : R.drawable.screenrecord_start_btn);
        pauseButton.setVisibility(recording ? VISIBLE : GONE);
        // Shows the resume icon only when recording is paused; otherwise the pause icon.
        pauseButton.setImageResource(recording && RecordingManager.getInstance().isPausing()
                ? R.drawable.screenrecord_resume_btn : R.drawable.screenrecord_pause_btn);
    }

    @Override
    public void onRecording() {
        // Posting moves the refresh onto the UI thread whatever thread calls this.
        post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    @Override
    public void onRecording2() {
        // Both observer kinds trigger the same refresh.
        onRecording();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers both observers and refreshes, since the state may have changed while detached.
        ObserveManager.getInstance().addRecordingObservable(this);
        ObserveManager.getInstance().addRecording2Observable(this);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach keeps the manager from holding a removed window.
        ObserveManager.getInstance().removeRecordingObservable(this);
        ObserveManager.getInstance().removeRecording2Observable(this);
        super.onDetachedFromWindow();
    }

    /**
     * Moves the window with the finger; a touch that barely moves stays a click.
     */
    private class DragListener implements OnTouchListener {
        private float downX;
        private float downY;
        private int startX;
        private int startY;
        private boolean moved;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Without window params the touch is passed on unhandled, so the button still clicks
            // but cannot be dragged.
            if (params == null) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used because the window itself moves, which would
                    // shift view-relative coordinates.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    moved = false;
                    // Returning false lets the click listener see the press.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // A drag starts after more than 10 pixels on either axis and then follows
                    // every move; e.g. a 6px wobble stays a click, while moving 30px right sets x
                    // to startX + 30.
                    if (moved || Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                        moved = true;
                        params.x = startX + (int) dx;
                        params.y = startY + (int) dy;
                        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                        windowManager.updateViewLayout(FloatView.this, params);
                        return true;
                    }
                    return false;
                default:
                    // After a drag, clearing the pressed state and returning true consumes the
                    // release so no click fires.
                    if (moved) {
                        v.setPressed(false);
                    }
                    return moved;
            }
        }
    }
}
