/*
 * Draws a round skip button whose ring shrinks from a full circle to nothing over five seconds,
 * and reports start, cancel and completion to an optional listener. A linear ValueAnimator drives
 * the progress field from 1 to 0, each update requests a redraw, and onDraw turns progress into
 * the arc's sweep angle. A detach cancels the running animator, which reports onPause instead of
 * onEnd; a restart first drops the old animator's listeners and then cancels it, so the listener
 * hears nothing from the old run.
 */
package com.bradatia.component.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bradatia.R;

/**
 * 穿山甲开屏自定义跳过按钮：圆形倒计时，进度环走完时通知结束
 */
public class CsjCountdownView extends View {

    /**
     * Countdown length in milliseconds, that is 5 s.
     */
    private static final long COUNTDOWN_TIME = 5000L;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private String text;
    private int size;
    /**
     * Part of the ring still shown, from 1 down to 0.
     */
    private float progress = 1f;
    private ValueAnimator animator;
    private CountdownListener countdownListener;

    public interface CountdownListener {
        void onStart();

        void onPause();

        void onEnd();
    }

    public CsjCountdownView(Context context) {
        this(context, null);
    }

    public CsjCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default size of 40dp, used by onMeasure unless the parent demands an exact size or sets
        // a smaller limit.
        size = dp(40);
        text = context.getString(R.string.csj_countdown_skip);
        // Fill for the background circle drawn behind the ring and the text.
        bgPaint.setColor(Color.parseColor("#66000000"));
        arcPaint.setColor(Color.WHITE);
        arcPaint.setStyle(Paint.Style.STROKE);
        // The ring stroke is 2dp wide; onDraw insets the arc by half of it so the stroke stays
        // inside the circle.
        arcPaint.setStrokeWidth(dp(2));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    /**
     * Starts (or restarts) the countdown from full; onEnd comes once it runs out.
     */
    public void startCountDown() {
        if (animator != null) {
            // Listeners are removed before cancelling, so a restart sends neither onPause nor
            // onEnd for the old animator.
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(COUNTDOWN_TIME);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Belongs to this one animator: a cancel is followed by an end callback, and this flag
            // keeps that end from reporting onEnd.
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
                if (countdownListener != null) countdownListener.onStart();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
                if (countdownListener != null) countdownListener.onPause();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && countdownListener != null) countdownListener.onEnd();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before the end (e.g. the splash left early): stop without reporting an end.
        if (animator != null && animator.isRunning()) {
            // cancel fires onAnimationCancel, so the listener gets onPause here.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius fits the smaller side, so a non-square view still shows a full circle centred
        // in it.
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, bgPaint);
        float inset = arcPaint.getStrokeWidth() / 2f;
        arcRect.set(cx - radius + inset, cy - radius + inset, cx + radius - inset, cy + radius - inset);
        // Starts at -90 degrees, the top, and sweeps clockwise; at progress 0.5 the arc covers 180
        // degrees.
        canvas.drawArc(arcRect, -90, 360 * progress, false, arcPaint);
        // Centres the text vertically; ascent is negative, so with ascent -11 and descent 3 the
        // baseline sits 4 px below cy.
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, cx, baseline, textPaint);
    }

    private int dp(float value) {
        // The cast truncates toward zero, e.g. 2dp at density 2.625 gives 5.25, stored as 5 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
