/*
 * Auto-advancing ViewPager: a single nextPage runnable, posted on the view's own queue, moves one
 * page and then posts itself again. schedule removes any pending run before posting, so at most
 * one is queued, and it posts only while timeOut is positive and the view is attached. Attaching,
 * releasing a touch and setTimeOut all restart the full interval; a touch down and detaching
 * cancel it.
 */
package com.bradatia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 轮播 ViewPager：每隔 timeOut 秒自动翻到下一页，最后一页之后回到第一页；手指按住时暂停
 */
public class CarouselViewPager extends ViewPager {

    /**
     * Seconds between pages; 0 or less turns the carousel off.
     */
    private int timeOut;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // With 3 pages on item 2, next is (2 + 1) % 3 = 0.
                int next = (getCurrentItem() + 1) % adapter.getCount();
                // Wrapping back to the first page jumps instead of scrolling through all pages.
                setCurrentItem(next, next != 0);
            }
            // Reschedules even with one page or no adapter, so pages added later start rotating.
            schedule();
        }
    };

    public CarouselViewPager(Context context) {
        super(context);
    }

    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
        schedule();
    }

    private void schedule() {
        removeCallbacks(nextPage);
        // Before attachment nothing is posted; onAttachedToWindow starts the timer instead.
        if (timeOut > 0 && isAttachedToWindow()) {
            postDelayed(nextPage, timeOut * 1000L);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Pressing stops the timer so the page does not move under the finger; release starts
            // a fresh full interval.
            removeCallbacks(nextPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
