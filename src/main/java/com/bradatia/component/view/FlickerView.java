/*
 * Makes an ImageView pulse by fading its image out and back in again and again. A single
 * AnimationSet is built once in init, and the view acts as its own listener. When an animation
 * ends it starts again as long as the isFlicking flag is set. flickView sets the flag, and
 * showView and hideView clear it. Detaching from the window stops the animation but leaves the
 * flag alone, so a view that was flickering starts again once it is re-attached.
 */
package com.bradatia.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

/**
 * 自定义View 闪烁效果
 */

public class FlickerView extends ImageView implements Animation.AnimationListener {
    public static final String TAG = FlickerView.class.getSimpleName();

    /**
     * Whether the pulse should keep repeating; both onAnimationEnd and onAttachedToWindow read it.
     */
    private boolean isFlicking = false;
    private AnimationSet animationSet;

    public FlickerView(Context context) {
        super(context);
        init();
    }

    public FlickerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public FlickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing false lets each child animation keep its own interpolator instead of one shared
        // by the whole set.
        animationSet = new AnimationSet(false);
        animationSet.setAnimationListener(this);
        AlphaAnimation out = new AlphaAnimation(1.0f, 0.0f);
        out.setDuration(1200L);
        out.setStartOffset(0);
        out.setFillAfter(true);
        out.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(out);
        AlphaAnimation in = new AlphaAnimation(0.0f, 1.0f);
        in.setDuration(1200L);
        // Both children start at offset 0 and last 1200 ms, so they run over the same interval
        // rather than one after the other.
        in.setStartOffset(0);
        in.setFillAfter(true);
        in.setInterpolator(new DecelerateInterpolator());
        animationSet.addAnimation(in);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a pulse that onDetachedFromWindow stopped without clearing the flag.
        if (isFlicking) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Restarting here is what makes the effect loop: each cycle lasts 1200 ms and is followed
        // by the next while the flag stays true.
        if (isFlicking) {
            startAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * 显示view
     */
    public void showView() {
        setVisibility(VISIBLE);
        stopAnimation();
        isFlicking = false;
    }

    /**
     * 隐藏view
     */
    public void hideView() {
        Log.d(TAG, "hideView: // -------------------------------------------");
        setVisibility(GONE);
        stopAnimation();
        isFlicking = false;
    }

    /**
     * 开启闪烁效果
     */
    public void flickView() {

        // The view has to be visible, because a view left GONE by hideView would show nothing.
        setVisibility(VISIBLE);
        startAnimation();
        isFlicking = true;
    }

    private void startAnimation() {
        if (null != animationSet) {
            try {
                startAnimation(animationSet);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void stopAnimation() {
        try {
            clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
