/*
 * Shows a help page of step images and two underlined text links, with a native ad below. The
 * come-type argument, stored by newInstance and read in onCreate, decides whether the title bar
 * and its line are shown. loadData starts the ad once through AdManager, and onDestroy releases
 * it. A successful profile event hides the ad container when VipManager reports a VIP user.
 */
package com.bradatia.component.fragment;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.briretra.advert.NativeAdManager;
import com.bradatia.R;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.advertisement.AdManager;
import com.bradatia.data.model.response.UserProfilePersonalInformationEntity;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.utils.OverscrollDecorHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Screen2Fragment extends TBaseFragment implements View.OnClickListener {

    private TextView howToRoot, floatview;
    private ScrollView scrollView;
    private TBaseActivity activity;
    private NativeAdManager mNativeAdManager;
    private ImageView mImage1, mImage2, mImage5;
    private FrameLayout mAdContainer;
    private View mAbLine;
    private TextView mAbTitle;

    /**
     * Bundle key under which newInstance stores the come type.
     */
    private static String FRAGMENT_COME_TYPE = "fragment_come_type";
    /**
     * 0 shows the title and its line in initView; any other value hides both.
     */
    private int mComeType = 0; 

    public static Screen2Fragment newInstance(int param1) {
        Screen2Fragment fragment = new Screen2Fragment();
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_COME_TYPE, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mComeType = getArguments().getInt(FRAGMENT_COME_TYPE, 0);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the host is not a TBaseActivity, the ClassCastException is caught and the field
            // stays null.
            this.activity = (TBaseActivity) activity;
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected int getCreateView() {
        return R.layout.fragment_help_screen;
    }

    @Override
    public void initView(View contentView) {
        mAbTitle = contentView.findViewById(R.id.ab_title);
        mAbLine = contentView.findViewById(R.id.ab_line);

        howToRoot = (TextView) contentView.findViewById(R.id.help_howtoroot);
        floatview = (TextView) contentView.findViewById(R.id.help_floatview);
        scrollView = (ScrollView) contentView.findViewById(R.id.scrollView);

        mImage1 = contentView.findViewById(R.id.help_image_1);
        mImage2 = contentView.findViewById(R.id.help_image_2);
        mImage5 = contentView.findViewById(R.id.help_image_5);
        mAdContainer = contentView.findViewById(R.id.course_ad_container);
        super.initView(contentView);
        OverscrollDecorHelper.scrollView(scrollView);

        // setFlags replaces all of the paint's flags with underline alone, so anti-aliasing has to
        // be turned back on after it.
        floatview.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        floatview.getPaint().setAntiAlias(true);
        floatview.setOnClickListener(this);

        howToRoot.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        howToRoot.getPaint().setAntiAlias(true);
        howToRoot.setOnClickListener(this);

        mAbTitle.setVisibility(mComeType == 0 ? View.VISIBLE : View.GONE);
        mAbLine.setVisibility(mComeType == 0 ? View.VISIBLE : View.GONE);

        mImage1.setImageResource(R.drawable.icon_help_step_1);
        mImage2.setImageResource(R.drawable.icon_help_step_2);
        mImage5.setImageResource(R.drawable.icon_help_step_5);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void loadData(View contentView) {
        super.loadData(contentView);
        loadAd();
    }

    private void loadAd() {
        // The null check limits loading to one ad per fragment instance, even if loadData runs
        // again.
        if (mNativeAdManager == null) {
            mNativeAdManager = AdManager.getInstance().loadCourseNativeAd(getActivity(), getChildFragmentManager(), mAdContainer);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserProfilePersonalInformationEntity entity) {
        // Only successful profile responses are acted on; the ad is hidden for a VIP, and any
        // exception is printed, not thrown.
        if (entity.isResult()) {
            try {
                if (VipManager.getInstance().isVip() && mAdContainer.getVisibility() == View.VISIBLE) {
                    mAdContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onDestroy() {
        // The ad manager is destroyed before the base class tears down the fragment.
        if (mNativeAdManager != null) {
            mNativeAdManager.destroy();
        }
        super.onDestroy();
    }
}
