package com.bradatia.views.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 分段拖动条：0-100 分成 6 段，刻度下方显示各刻度的文字，松手后吸附到最近的刻度；
 * 拖动时在滑块上方弹出气泡显示当前刻度的文字
 */
public class BubbleSeekBar extends View {

    private static final float MIN = 0f;
    private static final float MAX = 100f;
    private static final int SECTION_COUNT = 6;

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    /**
     * Gets the default labels (the mark values) and returns the labels to show under the marks.
     */
    public interface CustomSectionTextArray {
        SparseArray<String> onCustomize(int sectionCount, SparseArray<String> array);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float thumbRadius;
    private final float trackHeight;
    private final float textSize;
    private final int activeColor = Color.parseColor("#3A86FF");
    private final int inactiveColor = Color.parseColor("#D8D8D8");

    private float progress = MIN;
    private SparseArray<String> sectionTexts = new SparseArray<>();
    private OnProgressChangedListener listener;
    private boolean dragging;

    private final PopupWindow bubble;
    private final TextView bubbleText;
    private final int[] windowLocation = new int[2];
    /**
     * Set by correctOffsetWhenContainerOnScrolling: the window position is read again on every
     * touch, because a scrolling parent moves the bar without a new layout.
     */
    private boolean locateOnTouch;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        thumbRadius = 8 * density;
        trackHeight = 2 * density;
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i <= SECTION_COUNT; i++) {
            sectionTexts.put(i, String.valueOf(Math.round(markValue(i))));
        }

        bubbleText = new TextView(context);
        bubbleText.setTextColor(Color.WHITE);
        bubbleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int padding = (int) (6 * density);
        bubbleText.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(activeColor);
        background.setCornerRadius(12 * density);
        bubbleText.setBackground(background);
        bubble = new PopupWindow(bubbleText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bubble.setTouchable(false);
    }

    private static float markValue(int index) {
        return MIN + (MAX - MIN) * index / SECTION_COUNT;
    }

    public void setCustomSectionTextArray(CustomSectionTextArray customSectionTextArray) {
        SparseArray<String> defaults = new SparseArray<>();
        for (int i = 0; i <= SECTION_COUNT; i++) {
            defaults.put(i, String.valueOf(Math.round(markValue(i))));
        }
        SparseArray<String> result = customSectionTextArray.onCustomize(SECTION_COUNT, defaults);
        sectionTexts = result != null ? result : defaults;
        requestLayout();
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the progress (clamped to 0..100) and reports it as not from the user.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(MIN, Math.min(MAX, progress));
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), this.progress, false);
            listener.getProgressOnFinally(this, getProgress(), this.progress, false);
        }
        invalidate();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void correctOffsetWhenContainerOnScrolling() {
        locateOnTouch = true;
        getLocationInWindow(windowLocation);
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius * 1.5f;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius * 1.5f;
    }

    private float trackY() {
        return getPaddingTop() + thumbRadius * 1.5f;
    }

    private float progressToX(float value) {
        return trackLeft() + (trackRight() - trackLeft()) * (value - MIN) / (MAX - MIN);
    }

    private float xToProgress(float x) {
        float width = trackRight() - trackLeft();
        if (width <= 0) {
            return MIN;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - trackLeft()) / width));
        return MIN + (MAX - MIN) * fraction;
    }

    private int nearestSection() {
        return Math.round((progress - MIN) / (MAX - MIN) * SECTION_COUNT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int height = (int) (getPaddingTop() + thumbRadius * 3 + 6 * density
                + (metrics.descent - metrics.ascent) + getPaddingBottom());
        int width = (int) (getPaddingLeft() + getPaddingRight() + 180 * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        getLocationInWindow(windowLocation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = trackY();
        float thumbX = progressToX(progress);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(trackHeight);
        paint.setColor(inactiveColor);
        canvas.drawLine(thumbX, y, trackRight(), y, paint);
        paint.setStrokeWidth(trackHeight * 1.5f);
        paint.setColor(activeColor);
        canvas.drawLine(trackLeft(), y, thumbX, y, paint);

        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        float textBaseline = y + thumbRadius * 1.5f + 6 * density - paint.getFontMetrics().ascent;
        for (int i = 0; i <= SECTION_COUNT; i++) {
            float x = progressToX(markValue(i));
            boolean reached = markValue(i) <= progress;
            paint.setColor(reached ? activeColor : inactiveColor);
            canvas.drawCircle(x, y, trackHeight * 1.5f, paint);
            String text = sectionTexts.get(i);
            if (text != null) {
                paint.setColor(i == nearestSection() ? activeColor : Color.GRAY);
                canvas.drawText(text, x, textBaseline, paint);
            }
        }

        paint.setColor(activeColor);
        canvas.drawCircle(thumbX, y, dragging ? thumbRadius * 1.5f : thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (locateOnTouch) {
                    getLocationInWindow(windowLocation);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    hideBubble();
                    if (listener != null) {
                        listener.getProgressOnActionUp(this, getProgress(), progress);
                    }
                    // Snaps to the nearest mark, e.g. 40 goes to 33 (the third mark).
                    progress = markValue(nearestSection());
                    if (listener != null) {
                        listener.onProgressChanged(this, getProgress(), progress, true);
                        listener.getProgressOnFinally(this, getProgress(), progress, true);
                    }
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        progress = xToProgress(x);
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), progress, true);
        }
        showBubble();
        invalidate();
    }

    private void showBubble() {
        if (getWindowToken() == null) {
            return;
        }
        String text = sectionTexts.get(nearestSection());
        bubbleText.setText(text != null ? text : String.valueOf(getProgress()));
        bubbleText.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = bubbleText.getMeasuredWidth();
        int height = bubbleText.getMeasuredHeight();
        int x = (int) (windowLocation[0] + progressToX(progress) - width / 2f);
        int y = (int) (windowLocation[1] + trackY() - thumbRadius * 2 - height);
        if (bubble.isShowing()) {
            bubble.update(x, y, width, height);
        } else {
            bubble.setWidth(width);
            bubble.setHeight(height);
            bubble.showAtLocation(this, Gravity.NO_GRAVITY, x, y);
        }
    }

    private void hideBubble() {
        if (bubble.isShowing()) {
            bubble.dismiss();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        hideBubble();
        super.onDetachedFromWindow();
    }
}
