/*
 * Draws a text button whose rounded background is painted over from the left in a second colour,
 * in proportion to a 0..100 progress value, with the normal text drawn last on top. setProgress
 * stores the clamped value and invalidates, and onDraw reads it on the next frame.
 */
package com.briretra.advert.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 下载进度按钮：圆角底色上按进度从左向右填充，文字画在最上层
 */
public class ProgressButton extends AppCompatTextView {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float cornerRadius;
    private final int maxProgress = 100;
    private int progress;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Four density-independent pixels converted to pixels, e.g. 12 px at density 3.
        cornerRadius = 4 * getResources().getDisplayMetrics().density;
        backPaint.setColor(Color.parseColor("#D6E6FF"));
        progressPaint.setColor(Color.parseColor("#3A86FF"));
        setGravity(Gravity.CENTER);
    }

    /**
     * 0..100; values outside are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(maxProgress, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backPaint);
        if (progress > 0) {
            canvas.save();
            // The fill is the full rounded rectangle clipped at the progress edge, so its left
            // corners stay rounded and its right edge is straight; width 300 and progress 40 clip
            // at 120 px. The float divisor keeps fractional widths.
            canvas.clipRect(0, 0, getWidth() * progress / (float) maxProgress, getHeight());
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, progressPaint);
            canvas.restore();
        }
        // Called last so the text lands above both fills.
        super.onDraw(canvas);
    }
}
