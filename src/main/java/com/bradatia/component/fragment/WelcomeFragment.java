/*
 * Onboarding pager of three image pages with three indicator dots and an enter button that fades
 * with swipes. initView inflates the pages, wires the pager, a touch listener and a click
 * listener, then selects page 0 through switchTab. switchTab records the page, updates the dots
 * and makes the button usable only on the last page. The touch listener fades the button during
 * drags and clicks it on a left swipe from the last page. A click finishes the host activity and
 * starts the app activity.
 */
package com.bradatia.component.fragment;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briretra.baselibrary.utils.ScreenUtils;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.pageradapter.LayoutAdapter;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.framework.fragment.TBaseChildFragment;
import com.bradatia.utils.ScreenUtil;
import com.bradatia.views.ViewPagerY4;

import java.util.ArrayList;
import java.util.List;

public class WelcomeFragment extends TBaseChildFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPagerY4 viewPager;
    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;
    private List<View> views = new ArrayList<View>();
    private TextView gointo;
    private int mHeight;
    private int mWidth;
    /**
     * Current page index, written by switchTab and read by the touch listener to choose the fade
     * direction.
     */
    private int position;
    /**
     * One dot per page. change indexes this array by page, so the page must be in 0..2.
     */
    private View id_bottom_views[] = new View[3];
    /**
     * Index 0 is the plain dot background and index 1 marks the selected page.
     */
    private Drawable drawables[] = new Drawable[2];
    /**
     * Horizontal touch positions in pixels of the last ACTION_UP and ACTION_DOWN. The
     * swipe-to-enter check compares them.
     */
    private int up = 0;
    int down = 0;

    @Override
    protected int getCreateView() {
        return R.layout.fragment_welcome;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mHeight = ScreenUtil.getScreenHeight();
        mWidth = ScreenUtil.getScreenWidth();
        gointo = (TextView) view.findViewById(R.id.welcome_gointo);
        viewPager = (ViewPagerY4) view.findViewById(R.id.viewpager);
        viewPager.setScrollable(true);
        // A limit of 4 exceeds the page count, so all three pages stay alive while swiping.
        viewPager.setOffscreenPageLimit(4);
        views.add(inflater.inflate(R.layout.fragment_welcome_first, null));
        views.add(inflater.inflate(R.layout.fragment_welcome_second, null));
        views.add(inflater.inflate(R.layout.fragment_welcome_third, null));

        firstImage = (ImageView) views.get(0).findViewById(R.id.welcome_first_image);
        secondImage = (ImageView) views.get(1).findViewById(R.id.welcome_second_image);
        thirdImage = (ImageView) views.get(2).findViewById(R.id.welcome_third_image);
        drawables[0] = getResources().getDrawable(R.drawable.welcom_shape_bule);
        drawables[1] = getResources().getDrawable(R.drawable.welcom_shape_soil_bule);
        ViewGroup id_bottom_views_g = (ViewGroup) view. findViewById(R.id.id_bottom_views);
        for (int i = 0; i < id_bottom_views.length; i++){
            id_bottom_views[i] = id_bottom_views_g.getChildAt(i);
        }
        // On screens below this height-to-width ratio, the pictures use FIT_CENTER, so the whole
        // image stays visible.
        if(ScreenUtils.getScreenHeight() / ScreenUtils.getScreenWidth() < 1.5){
            firstImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            secondImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            thirdImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        ImageHelper.displayImage(getActivity(),R.drawable.android_more_01, firstImage);
        ImageHelper.displayImage(getActivity(),R.drawable.android_more_02, secondImage);
        ImageHelper.displayImage(getActivity(),R.drawable.android_more_03, thirdImage);
        gointo.setVisibility(View.VISIBLE);
        // The button is visible but fully transparent, so the touch listener can fade it without
        // toggling visibility.
        gointo.setAlpha(0);
        adapter = new LayoutAdapter(views);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
        // Returns false for every event, so the pager still performs the swipe itself.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            int width = ScreenUtil.getScreenWidth();
            boolean isMove;
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Fading is tracked only for drags that start on page 1 or 2.
                        isMove = position == 0 ? false : true;
                        down = (int) event.getX();
                        Log.i("onTouch", "ACTION_DOWN: " + down);
                    }
                    break;

                    case MotionEvent.ACTION_MOVE: {
                        if (isMove) {
                            // The signed drag distance is positive when the finger moves left.
                            // With width 1080, dragging 540 px left on page 1 sets alpha to 0.5,
                            // and dragging 270 px on page 2 sets it to 1 - 0.25 = 0.75. A
                            // rightward drag on page 1 is ignored.
                            float alpha = down - event.getX();
                            if (position == 1 && alpha < 0) {
                                return false;
                            }
                            float abs = Math.abs(alpha) / width;
                            if (position == 1) {
                                //向左滑动
                                gointo.setAlpha(abs);
                            } else {
                                //向右滑动
                                gointo.setAlpha(1 - abs);
                            }
                        }
                        Log.i("onTouch", "ACTION_MOVE: " + (int) (down - event.getX()) * 100 / width + "%");
                    }

                    break;

                    // On lift, the alpha snaps back to the current page's state. Lifting more than
                    // 50 px left of the press on the last page clicks the button; for example,
                    // down 600 and up 500 gives 100.
                    case MotionEvent.ACTION_UP: {
                        Log.i("onTouch", "ACTION_UP: " + event.getX());
                        up = (int) event.getX();
                        if (position == 2) {
                            gointo.setAlpha(1);
                        } else {
                            gointo.setAlpha(0);
                        }
                        if (down - up > 50 && position == 2) {
                            gointo.performClick();
                        }
                    }
                    break;
                }
                return false;
            }
        });
        gointo.setOnClickListener(this);
        switchTab(0);
    }

    /**
     * Leaves onboarding by finishing the host activity and starting the app activity.
     */
    private void showPowerPermissionTipDialog() {
        getActivity().finish();
        ActivityManager.startAppActivity();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.welcome_gointo) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPowerPermissionTipDialog();
                }
            });
        }
    }

    private LayoutAdapter adapter;

    @Override
    public void onPageSelected(int position) {
        switchTab(position);
    }

    /**
     * 切换tab
     *
     * @param position
     */
    private void switchTab(int position) {
        // The button is disabled first and re-enabled only for page 2, so taps on the hidden
        // button do nothing.
        this.position = position;
        change(position);
        gointo.setEnabled(false);
        if (position == 2) {
            gointo.setEnabled(true);
            gointo.setAlpha(1);
        } else {
            gointo.setAlpha(0);
        }
    }
    /**
     * Resets every dot to the plain background, then marks the selected one. A position outside
     * 0..2 throws.
     */
    private void change(int position) {
        for (View view : id_bottom_views){
            view.setBackground(drawables[0]);
        }
        id_bottom_views[position].setBackground(drawables[1]);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
