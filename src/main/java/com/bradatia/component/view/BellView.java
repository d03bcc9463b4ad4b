/*
 * An ImageView that plays a bell-shake animation on a loop until it is stopped. init builds one
 * AnimationSet of RotateAnimations on a timeline. They swing right and then left around a pivot at
 * half the width and a fifth of the height, with amplitudes shrinking from 15 to 10, 5 and 3
 * degrees, followed by a 400 ms hold. The set's end listener starts the set again while isStopped
 * is false. startAnimation clears the flag and starts the set; stopAnimation sets the flag and
 * clears the view's animation.
 */
package com.bradatia.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class BellView extends ImageView
{
  public static final String TAG = "BellView";

  public BellView(Context context) {
    super(context);
    init();
  }

  public BellView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BellView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  /**
   * Built once in init and reused for every loop.
   */
  private AnimationSet animSet;




  private void init() {
    setScaleType(ImageView.ScaleType.CENTER_CROP);
    LinearInterpolator lin = new LinearInterpolator();
    LinearInterpolator lin2 = new LinearInterpolator();
    // Passing false lets each child keep its own interpolator instead of sharing one set by the
    // AnimationSet.
    animSet = new AnimationSet(false);
    animSet.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // 未停止时循环播放
        if (!isStopped) {
          // Calls the no-argument startAnimation below, which resets isStopped, logs, and runs the
          // same set again.
          startAnimation();
        }
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    RotateAnimation rotate1;
    // The pivot is 50% across and 20% down the view, so on a 100x100 view it sits at (50, 20) and
    // the lower part swings the most.
    rotate1 = new RotateAnimation(0, 15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.2f);
    rotate1.setDuration(165);
    // Each piece starts where the previous one ends: the four 15-degree pieces of 165 ms begin at
    // 0, 165, 330 and 495 ms.
    rotate1.setStartOffset(0);
    // Fill-after holds each piece's end angle, so the image does not jump back between pieces.
    rotate1.setFillAfter(true);
    rotate1.setInterpolator(lin);
    animSet.addAnimation(rotate1);
    rotate1 = new RotateAnimation(15, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.2f);
    rotate1.setDuration(165);
    rotate1.setStartOffset(165);
    rotate1.setFillAfter(true);
    rotate1.setInterpolator(lin2);
    animSet.addAnimation(rotate1);
    rotate1 = new RotateAnimation(0, -15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.2f);
    rotate1.setDuration(165);
    rotate1.setStartOffset(330);
    rotate1.setFillAfter(true);
    rotate1.setInterpolator(lin);
    animSet.addAnimation(rotate1);
    rotate1 = new RotateAnimation(-15, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.2f);
    rotate1.setDuration(165);
    rotate1.setStartOffset(495);
    rotate1.setFillAfter(true);
    rotate1.setInterpolator(lin2);
    animSet.addAnimation(rotate1);
    // The 10-degree swing uses four pieces of 132 ms from 660 ms: 660, 792, 924 and 1056.
    rotate1 = new RotateAnimation(0, 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.2f);
    rotate1.setDuration(132);
    rotate1.setStartOffset(660);
    rotate1.setFillAfter(true);
    rotate1.setInterpolator(lin);
    animSet.addAnimation(rotate1);
    rotate1 = new RotateAnimation(10, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.2f);
    rotate1.setDuration(132);
    rotate1.setStartOffset(792);
    rotate1.setFillAfter(true);
    rotate1.setInterpolator(lin2);
    animSet.addAnimation(rotate1);
    rotate1 = new RotateAnimation(0, -10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.2f);
    rotate1.setDuration(132);
    rotate1.setStartOffset(924);
    rotate1.setFillAfter(true);
    rotate1.setInterpolator(lin);
    animSet.addAnimation(rotate1);
    rotate1 = new RotateAnimation(-10, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.2f);
    rotate1.setDuration(132);
    rotate1.setStartOffset(1056);
    rotate1.setFillAfter(true);
    rotate1.setInterpolator(lin2);
    animSet.addAnimation(rotate1);
    // The 5-degree swing uses four pieces of 99 ms from 1188 ms; setting the offset before the
    // duration here has the same effect.
    rotate1 = new RotateAnimation(0, 5, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.2f);
    rotate1.setStartOffset(1188);
    rotate1.setDuration(99);
    rotate1.setFillAfter(true);
    rotate1.setInterpolator(lin);
    animSet.addAnimation(rotate1);
    rotate1 = new RotateAnimation(5, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.2f);
    rotate1.setStartOffset(1287);
    rotate1.setDuration(99);
    rotate1.setFillAfter(true);
    rotate1.setInterpolator(lin2);
    animSet.addAnimation(rotate1);
    rotate1 = new RotateAnimation(0, -5, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.2f);
    rotate1.setStartOffset(1386);
    rotate1.setDuration(99);
    rotate1.setFillAfter(true);
    rotate1.setInterpolator(lin);
    animSet.addAnimation(rotate1);
    rotate1 = new RotateAnimation(-5, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.2f);
    rotate1.setStartOffset(1485);
    rotate1.setDuration(99);
    rotate1.setFillAfter(true);
    rotate1.setInterpolator(lin2);
    animSet.addAnimation(rotate1);
    // The 3-degree swing uses four pieces of 50 ms at 1584, 1634, 1684 and 1734 ms.
    rotate1 = new RotateAnimation(0, 3, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.2f);
    rotate1.setStartOffset(1584);
    rotate1.setDuration(50);
    rotate1.setFillAfter(true);
    rotate1.setInterpolator(lin);
    animSet.addAnimation(rotate1);
    rotate1 = new RotateAnimation(3, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.2f);
    rotate1.setStartOffset(1634);
    rotate1.setDuration(50);
    rotate1.setFillAfter(true);
    rotate1.setInterpolator(lin2);
    animSet.addAnimation(rotate1);
    rotate1 = new RotateAnimation(0, -3, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.2f);
    rotate1.setStartOffset(1684);
    rotate1.setDuration(50);
    rotate1.setFillAfter(true);
    rotate1.setInterpolator(lin);
    animSet.addAnimation(rotate1);
    rotate1 = new RotateAnimation(-3, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.2f);
    rotate1.setStartOffset(1734);
    rotate1.setDuration(50);
    rotate1.setFillAfter(true);
    rotate1.setInterpolator(lin2);
    animSet.addAnimation(rotate1);
    // A rotation from 0 to 0 that holds the image still for 400 ms, from 1784 to 2184 ms. The
    // whole cycle therefore lasts 2184 ms before onAnimationEnd can restart it.
    rotate1 = new RotateAnimation(0, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    rotate1.setStartOffset(1784);
    rotate1.setDuration(400);
    animSet.addAnimation(rotate1);

  }

  /**
   * Read by the end listener to decide whether to loop; only start and stop set it.
   */
  public boolean isStopped = false;

  /// 启动转动。
  public void startAnimation() {
    // Cleared first, so an earlier stop does not keep the new run from looping.
    isStopped = false;
    Log.d(TAG, "startAnimation: // ---------------------------------------------------------");
    if (animSet != null) {
      try {
        startAnimation(animSet);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /// 停止转动。
  public void stopAnimation() {
    // Set before clearAnimation, so if the end listener runs as the animation is cleared, it does
    // not start the loop again.
    isStopped = true;
    Log.d(TAG, "stopAnimation: // ---------------------------------------------------------");
    try {
      clearAnimation();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
