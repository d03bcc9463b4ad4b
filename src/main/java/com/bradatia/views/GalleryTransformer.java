package com.bradatia.views;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 画廊效果：当前页原大且在最上层，两侧的页缩小并压在下面
 */
public class GalleryTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    /**
     * Elevation of the centred page in pixels (8dp); side pages sink towards 0.
     */
    private final float maxElevation;

    public GalleryTransformer(Context context) {
        maxElevation = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void transformPage(View page, float position) {
        // 0 for the centred page, 1 for a neighbour and beyond.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setTranslationZ(maxElevation * (1f - offset));
    }
}
