/*
 * Draws its own ring and percentage in place of the ProgressBar drawable. onDraw never calls
 * super, so only the background circle, the progress arc and the centred text appear. The ring is
 * 3dp wide, fixed in the constructor, and its colour is set on the same paint before each of the
 * two ring draws. setProgress forces a redraw after the superclass stores the value.
 */
package com.bradatia.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 圆环进度条：灰色底环上从 12 点方向顺时针画进度，中间显示百分比
 */
public class CircleProgressBar extends ProgressBar {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        // 默认样式只能不确定进度（setProgress 无效），用水平进度条的样式
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        float density = getResources().getDisplayMetrics().density;
        setIndeterminate(false);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        // Subtracting the stroke width keeps half a stroke inside each edge: a 100 px square with
        // a 6 px stroke gives a 94 px oval running from 3 to 97.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        oval.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);

        ringPaint.setColor(0x66FFFFFF);
        canvas.drawOval(oval, ringPaint);
        int max = getMax();
        // Clamped to 0..1, and a max of 0 draws no arc and "0%". Progress 1 of 3 sweeps 120
        // degrees and shows "33%".
        float fraction = max > 0 ? Math.min(1f, getProgress() / (float) max) : 0f;
        ringPaint.setColor(Color.parseColor("#3A86FF"));
        canvas.drawArc(oval, -90, 360 * fraction, false, ringPaint);

        textPaint.setTextSize(size / 3.5f);
        // Shifts the baseline by the average of ascent and descent so the text's vertical centre
        // sits on cy.
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(Math.round(fraction * 100) + "%", cx, baseline, textPaint);
    }
}
