/*
 * Feeds a carousel pager four fixed drawables, each shown in a rounded CardView sized to a scaled
 * 290 by 437 box. The parent adapter asks getRealDataCount for the number of real pages and
 * instantiateRealItem for the view of one page, which is added to the container and returned.
 */
package com.bradatia.component.pageradapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.briretra.baselibrary.utils.ScreenUtils;
import com.bradatia.R;
import com.bradatia.utils.TextUtil;
import com.bradatia.views.CarouselViewPager;

public class ImagePagerAdapter extends CarouselPagerAdapter<CarouselViewPager> {


    /**
     * Array order is page order, and the array length is the page count.
     */
    int[] imgRes = new int[]{
            R.drawable.img_wallhaven_one,
            R.drawable.img_wallhaven_two,
            R.drawable.img_wallhaven_four,
            R.drawable.img_wallhaven_three
    };

    private Context context;

    public ImagePagerAdapter(Context context, CarouselViewPager viewPager) {
        super(viewPager);
        this.context = context;
    }

    @Override
    public Object instantiateRealItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(container.getContext());
        CardView cardView = new CardView(container.getContext());
        imageView.setAdjustViewBounds(true);
        // position indexes imgRes directly, so it must lie in 0 to 3 or this throws
        // ArrayIndexOutOfBoundsException.
        imageView.setImageResource(imgRes[position]);
        cardView.addView(imageView);
        container.addView(cardView);


        ((FrameLayout.LayoutParams) imageView.getLayoutParams()).width = ScreenUtils.getScaleValue(290);
        ((FrameLayout.LayoutParams) imageView.getLayoutParams()).height = ScreenUtils.getScaleValue(437);

        cardView.getLayoutParams().width = ScreenUtils.getScaleValue(290);
        cardView.getLayoutParams().height = ScreenUtils.getScaleValue(437);

        cardView.setRadius(TextUtil.getScaleValue(29));

        // The container is resized to the same box on every call, so the pager matches one card.
        container.getLayoutParams().width = ScreenUtils.getScaleValue(290);
        container.getLayoutParams().height = ScreenUtils.getScaleValue(437);


        return cardView;
    }

    @Override
    public int getRealDataCount() {
        return null != imgRes ? imgRes.length : 0;
    }
}
