/*
 * Holds two tabs in a ViewPager, with CoachFragment first and MatchFragment second, titled from
 * each fragment's getTitle. The toolbar button opens the video app and is shown or hidden from the
 * stored initialization setting. Back handling goes to the MatchFragment tab only when it is the
 * current page.
 */
package com.bradatia.component.fragment;

import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.framework.fragment.TBaseTitleFragment;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.ScreenUtil;
import com.bradatia.utils.UmengAnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

public class MatchOrderFragment extends TBaseFragment {
    private View ab_toolbar_right;
    private TabLayout id_title_tab;
    private ViewPager id_content_viewpager;
    /**
     * Order matters: canGoBack and goBack cast index 1 to MatchFragment.
     */
    private List<TBaseTitleFragment> fragmentList = new ArrayList<>();


    public void openSysj() {
        IntentHelper.openVideoApplication(true);
        UmengAnalyticsHelper.onEvent(getActivity(), "210_videoApplication_download");
    }

    @Override
    protected int getCreateView() {
        return R.layout.fragment_match_order;
    }

    @Override
    public void initView(View view) {
        ab_toolbar_right = view.findViewById(R.id.ab_toolbar_right);
        id_title_tab = view.findViewById(R.id.id_title_tab);
        id_content_viewpager = view.findViewById(R.id.id_content_viewpager);
        view.findViewById(R.id.ab_toolbar_right).setOnClickListener(v -> openSysj());
        view.findViewById(R.id.id_order_tv).setOnClickListener(v -> onViewClick(v));
        super.initView(view);
        // A download switch of 1 shows the toolbar button; any other value hides it.
        if (PreferencesHepler.getInstance().getInitializationSetting().getData().getSysj_web().getSysj_web_download() == 1) {
            ab_toolbar_right.setVisibility(View.VISIBLE);
        } else {
            ab_toolbar_right.setVisibility(View.GONE);
        }
        // Fills the list only once, so running initView again does not add duplicate pages.
        if (fragmentList.isEmpty()) {
            fragmentList.add(new CoachFragment());
            fragmentList.add(new MatchFragment());
        }
        id_content_viewpager.setOffscreenPageLimit(1);
        id_content_viewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        id_content_viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        id_title_tab.setupWithViewPager(id_content_viewpager);
        id_title_tab.setSelectedTabIndicatorColor(ActivityCompat.getColor(getActivity(), R.color.menu_help_blue_1));
        id_title_tab.setTabTextColors(ActivityCompat.getColor(getActivity(), R.color.color_666666),
                ActivityCompat.getColor(getActivity(), R.color.menu_help_blue_1));

        id_title_tab.setSelectedTabIndicatorHeight(ScreenUtil.dp2px(2.0F));
        // Titles are set after setupWithViewPager, which creates one tab per adapter page; tab i
        // takes the title of page i.
        for (int i = 0; i < id_title_tab.getTabCount(); i++) {
            TabLayout.Tab tab = id_title_tab.getTabAt(i);
            tab.setText(fragmentList.get(i).getTitle());
        }
    }

    public void onViewClick(View v) {
        ActivityManager.startPlayWithPlaceOrderListActivity(v.getContext());
    }


    /**
     * The first tab never handles back; on the second, the answer is whether the MatchFragment's
     * WebView has history.
     */
    public boolean canGoBack() {
        if (id_content_viewpager.getCurrentItem() == 0) {
            return false;
        }
        return ((MatchFragment)fragmentList.get(1)).canGoBack();
    }

    /**
     * Always delegates to MatchFragment, which goes back only if its WebView can, so callers
     * should check canGoBack first.
     */
    public void goBack() {
        ((MatchFragment)fragmentList.get(1)).goBack();
    }
}
