/*
 * Clips the image to a rounded rectangle covering the area inside the padding. The corner radius
 * is 12dp, converted to pixels once in the constructor. The path is rebuilt on every draw from the
 * current size and padding, so it follows layout changes without a size callback.
 */
package com.bradatia.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片(头像列表用)：四个角按 12dp 圆角裁剪，padding 区域不画
 */
public class CustomRoundAngleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final float radius;

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 12 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        // When the padding leaves no area, the image is drawn without a clip rather than with an
        // empty path.
        if (right > left && bottom > top) {
            clipPath.reset();
            clipPath.addRoundRect(left, top, right, bottom, radius, radius, Path.Direction.CW);
            // save and restore confine the clip to the image drawing.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
