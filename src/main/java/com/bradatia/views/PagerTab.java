/*
 * Builds a row of equal-width TextView tabs from a ViewPager's adapter and keeps them in step with
 * the pager as its page-change listener. onPageScrolled stores the position and fraction that
 * dispatchDraw uses to place the indicator, so the line slides while the user drags.
 * onPageSelected moves the selected text colour. setViewPager must be called after the pager has
 * its adapter, and again whenever page count or titles change, because tabs are built only there.
 * The style setters update existing tabs and are also kept for tabs built later.
 */
package com.bradatia.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 与 ViewPager 联动的标签栏：每页一个等宽标签(文字取 getPageTitle)，点击切页，
 * 下方指示线随滑动移动，选中标签用选中颜色
 */
public class PagerTab extends LinearLayout implements ViewPager.OnPageChangeListener {

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 2dp in pixels, drawn along the bottom edge.
     */
    private final int indicatorHeight;
    private ViewPager viewPager;
    /**
     * The indicator is the tab width divided by this, centred under the tab.
     */
    private int indicatorLength = 1;
    private float tabTextSize;
    /**
     * The indicator paint starts in this colour, but later setTabTextColor calls do not change it;
     * only setIndicatorColor does.
     */
    private int selectedTextColor = Color.BLACK;
    private int normalTextColor = Color.GRAY;
    private int selectedPosition;
    /**
     * currentPosition and currentOffset hold the page at the left of the viewport and how far it
     * has scrolled out, from 0 to 1, as reported by onPageScrolled.
     */
    private int currentPosition;
    private float currentOffset;

    public PagerTab(Context context) {
        this(context, null);
    }

    public PagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        // 14sp in pixels, matching the COMPLEX_UNIT_PX unit used when tabs are created.
        tabTextSize = 14 * getResources().getDisplayMetrics().scaledDensity;
        indicatorPaint.setColor(selectedTextColor);
    }

    /**
     * Builds one tab per page of the pager's current adapter.
     */
    public void setViewPager(ViewPager pager) {
        // Detaches from the previous pager so it no longer drives this strip.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // With no adapter there are no tabs, and dispatchDraw draws no indicator.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            // Each listener captures its own copy of the tab number, since the loop variable
            // cannot be captured.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changing the page triggers onPageSelected, which recolours the tabs.
                    viewPager.setCurrentItem(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Starting from the pager's current page keeps colour and indicator right even when the
        // pager is not on page 0.
        selectedPosition = pager.getCurrentItem();
        currentPosition = selectedPosition;
        currentOffset = 0;
        updateTabColors();
    }

    /**
     * Text size in pixels.
     */
    public void setTabTextSize(int size) {
        tabTextSize = size;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setIndicatorLength(int length) {
        // Values below 1 become 1, which keeps the divisor in dispatchDraw positive; 1 gives a
        // line as wide as the tab.
        indicatorLength = Math.max(1, length);
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setTabTextColor(int selectedColor, int normalColor) {
        selectedTextColor = selectedColor;
        normalTextColor = normalColor;
        updateTabColors();
    }

    private void updateTabColors() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selectedPosition ? selectedTextColor : normalTextColor);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the line sits on top of the tab views.
        super.dispatchDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        float tabWidth = getWidth() / (float) getChildCount();
        float lineWidth = tabWidth / indicatorLength;
        // With a width of 900 px and 3 tabs, tabWidth is 300, and indicatorLength 3 gives a 100 px
        // line. Halfway from page 0 to page 1, left = 0.5 * 300 + (300 - 100) / 2 = 250.
        float left = (currentPosition + currentOffset) * tabWidth + (tabWidth - lineWidth) / 2;
        canvas.drawRect(left, getHeight() - indicatorHeight, left + lineWidth, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        currentOffset = positionOffset;
        // Only the indicator moves here; tab colours change in onPageSelected.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
        updateTabColors();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
