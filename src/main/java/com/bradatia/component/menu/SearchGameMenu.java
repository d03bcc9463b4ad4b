/*
 * A two-tab header that drives a pager holding a hot-search fragment at index 0 and a
 * search-history fragment at index 1. The constructor only inflates the layout; init must then
 * supply the activity and pager, because it builds the fragments, adapter, cursor and listeners.
 * Tab clicks just move the pager, and the pager's page listener animates the cursor, recolours the
 * tab titles, records the page in inWitchPage and currIndex and notifies the callback.
 */
package com.bradatia.component.menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bradatia.R;
import com.bradatia.component.FragmentManeger;
import com.bradatia.component.activity.SearchGameActivity;
import com.bradatia.component.fragment.SearchHistoryFragment;
import com.bradatia.component.fragment.SearchHotFragment;
import com.bradatia.component.pageradapter.FragmentAdapter;
import com.bradatia.utils.OverscrollDecorHelper;
import com.bradatia.views.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class SearchGameMenu extends FrameLayout {
    private SearchGameActivity activity;

    private FragmentManager manager;
    public final String action = getClass().getName();
    public final String tag = getClass().getSimpleName();

    private List<Fragment> fragments = new ArrayList<Fragment>();

    private ImageView cursor;
    private int offset = 0;
    /**
     * Never assigned here, so it stays 0 and adds nothing to the cursor step.
     */
    private int bmpW;
    /**
     * Last selected page; starts at 0 to match the cursor's initial place under the first tab.
     */
    public int currIndex = 0;
    public int inWitchPage = 0;

    private TextView first, second;

    private SearchHotFragment searchHotFragment;
    public SearchHistoryFragment searchHistoryFragment;

    public interface Callback {
        void onClick(int index);
    }

    private CustomViewPager viewPager;
    private Callback callback;

    /**
     * Field initializers run after the FrameLayout constructor returns, so getContext() is already
     * set here and the inflater is ready for the constructor body.
     */
    private LayoutInflater inflater = LayoutInflater.from(getContext());
    private Resources resources;

    public SearchGameMenu(Context context) {
        this(context, null);
    }

    public SearchGameMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater.inflate(R.layout.menu_searchgame, this);
        resources = context.getResources();

    }


    public void init(SearchGameActivity activity, CustomViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
        manager = activity.getSupportFragmentManager();
        initViewPager();
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Ignores out-of-range indices; before init the fragment list is empty, so every call is
     * ignored.
     */
    public void setCurrentItem(int ind) {
        if (fragments == null) return;
        if (ind >= 0 && ind < fragments.size())
            viewPager.setCurrentItem(ind);
    }

    /**
     * 初始化页卡
     */
    private void initViewPager() {

        cursor = (ImageView) findViewById(R.id.cursor);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // A quarter of the screen wide, 3 px tall and indented by an eighth, which centres it
        // under the first half: for 1080 px it spans 135 to 405, centred at 270.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 4, 3);
        params.setMargins(width / 8, 0, 0, 0);
        cursor.setLayoutParams(params);

        // Half of half the width, 270 for 1080 px; PagerChangeListener doubles it to get the
        // per-tab cursor step.
        offset = (width / 2 / 2);

        Matrix matrix = new Matrix();
        matrix.postTranslate(0, 0);
        cursor.setImageMatrix(matrix);// 设置动画初始位置


        first = (TextView) findViewById(R.id.top_first);
        second = (TextView) findViewById(R.id.top_second);


        // 设置监听器
        first.setOnClickListener(new ClickListener(0));
        second.setOnClickListener(new ClickListener(1));

        //处理拉到头的回弹效果
        OverscrollDecorHelper.viewPager(viewPager);


        searchHistoryFragment = FragmentManeger.newSearchHistoryFragment();
        searchHotFragment = FragmentManeger.newSearchHotFragment();

        fragments.add(searchHotFragment);
        fragments.add(searchHistoryFragment);

        FragmentAdapter adapter = new FragmentAdapter(manager, fragments);
        viewPager.setAdapter(adapter);
        // Keeps both fragments alive when switching between the two tabs.
        viewPager.setOffscreenPageLimit(2);
        // Created after offset is set, because the listener computes its step from offset in its
        // field initializers; created earlier it would use 0 and the cursor would not move.
        viewPager.setOnPageChangeListener(new PagerChangeListener());
        viewPager.setCurrentItem(0);


    }

    /**
     * Only 0, 1 and 2 change inWitchPage; any other index leaves it as it was.
     */
    private void switchContent(int index_tag) {
        if (index_tag == 0) {
            inWitchPage = 0;
        } else if (index_tag == 1) {
            inWitchPage = 1;
        } else if (index_tag == 2) {
            inWitchPage = 2;
        }

    }

    /**
     * Highlights the selected tab in blue and greys the other; indices other than 0 and 1 leave
     * the colours unchanged.
     */
    private void switchMenu(int index_tag) {
        if (index_tag == 0) {
            first.setTextColor(getResources()
                    .getColorStateList(R.color.menu_videomanager_blue));
            second.setTextColor(getResources()
                    .getColorStateList(R.color.menu_videomanager_gray));
        } else if (index_tag == 1) {
            first.setTextColor(getResources()
                    .getColorStateList(R.color.menu_videomanager_gray));
            second.setTextColor(getResources()
                    .getColorStateList(R.color.menu_videomanager_blue));
        }
    }


    /**
     * 页卡切换监听
     *
     */
    public class PagerChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Step between tabs, offset * 2 + bmpW: 270 * 2 + 0 = 540 for a 1080 px screen, half the
         * width.
         */
        int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
        int two = one * 2;// 页卡1 -> 页卡3 偏移量

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }


        @Override
        public void onPageSelected(int arg0) {
            switchCursor(arg0);
            switchMenu(arg0);

            switchContent(arg0);

            // Stored after switchCursor, which needs the previous index as its start point.
            currIndex = arg0;

            // The callback gets the new index only after cursor, colours and page state are
            // updated.
            if (null != callback) callback.onClick(currIndex);

        }

        /**
         * Slides from one * old index to one * new index; from page 0 to 1 on 1080 px that is 0 to
         * 540, moving the cursor's centre from 270 to 810, the middle of the right half.
         * Fill-after keeps it there, since the layout position itself never moves.
         */
        private void switchCursor(int channelid) {
            Animation animation = new TranslateAnimation(one * currIndex,
                    one * channelid, 0, 0);
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(300);
            cursor.startAnimation(animation);

        }

    }


    /**
     * 头标点击监听类
     *
     */
    private class ClickListener implements OnClickListener {

        private int index = 0;

        public ClickListener(int cursor_index) {
            index = cursor_index;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(index);
        }

    }


}
