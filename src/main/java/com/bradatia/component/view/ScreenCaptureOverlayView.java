/*
 * Full-screen overlay on which the user drags out a rectangle and then confirms or cancels it.
 * Touches update the area rectangle, and onDraw dims everything outside it and outlines it. The
 * confirm button converts the area from view to screen coordinates before passing it to the
 * listener. The buttons come from a layout inflated into this view as children.
 */
package com.bradatia.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bradatia.R;

/**
 * 区域录制选择层：全屏半透明遮罩，手指拖出录制区域，确定后回调区域的屏幕坐标
 */
public class ScreenCaptureOverlayView extends FrameLayout {

    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The selected area in view coordinates; empty until the first drag.
     */
    private final Rect area = new Rect();
    /**
     * Where the current drag started, in view coordinates; each move spans the area between this
     * point and the finger.
     */
    private float downX, downY;
    private OnCaptureAreaSelectedListener onCaptureAreaSelectedListener;

    public interface OnCaptureAreaSelectedListener {
        /**
         * x and y are screen coordinates of the top-left corner, in pixels.
         */
        void onAreaSelected(int x, int y, int width, int height);

        void onCancel();
    }

    public ScreenCaptureOverlayView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default; this turns drawing back on so the mask appears.
        setWillNotDraw(false);
        maskPaint.setColor(Color.parseColor("#80000000"));
        borderPaint.setColor(Color.parseColor("#2D8CF0"));
        borderPaint.setStyle(Paint.Style.STROKE);
        // Border width of 2dp, computed from the screen density.
        borderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 2);
        LayoutInflater.from(context).inflate(R.layout.view_screen_capture_overlay, this, true);
        findViewById(R.id.screen_capture_overlay_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCaptureAreaSelectedListener != null) {
                    onCaptureAreaSelectedListener.onCancel();
                }
            }
        });
        findViewById(R.id.screen_capture_overlay_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCaptureAreaSelectedListener != null) {
                    int[] location = new int[2];
                    // The overlay's position on screen; adding it turns view coordinates into
                    // screen ones, e.g. an area at (100, 50) in a view placed at (0, 80) reports
                    // (100, 130).
                    getLocationOnScreen(location);
                    // Confirming before any drag reports an empty area: zero width and height at
                    // the overlay's own screen position.
                    onCaptureAreaSelectedListener.onAreaSelected(area.left + location[0], area.top + location[1],
                            area.width(), area.height());
                }
            }
        });
    }

    public void setOnCaptureAreaSelectedListener(OnCaptureAreaSelectedListener listener) {
        this.onCaptureAreaSelectedListener = listener;
    }

    /**
     * Touches that no button takes draw the area, from the down point to the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // A new touch discards the previous selection, so a single tap clears it.
                area.setEmpty();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Min and max let the drag go in any direction; e.g. down at (300, 400) with the
                // finger at (100, 200) gives the area (100, 200, 300, 400).
                area.set((int) Math.min(downX, event.getX()), (int) Math.min(downY, event.getY()),
                        (int) Math.max(downX, event.getX()), (int) Math.max(downY, event.getY()));
                break;
        }
        invalidate();
        // Consumes every touch so that MOVE and UP events keep arriving for this gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The mask covers everything but the selected area, which shows the screen as it is.
        canvas.save();
        if (!area.isEmpty()) {
            canvas.clipRect(area, Region.Op.DIFFERENCE);
        }
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        // Restoring removes the clip so the border can be drawn over the area itself.
        canvas.restore();
        if (!area.isEmpty()) {
            canvas.drawRect(area, borderPaint);
        }
    }
}
