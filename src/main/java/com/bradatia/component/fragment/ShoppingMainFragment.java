/*
 * Builds the shop screen's tabs from a list supplied in a reply. initView sets up the toolbar and
 * asks DataManager for the tab list, and onMessage receives the ShopControlTabEntity reply and
 * creates one ShoppingFragment per entry with that entry's type. The fragments go into the shared
 * fragment list, which the pager adapter reads by position. The tabs are labelled from the same
 * entries in the same order, so tab i and page i refer to the same entry.
 */
package com.bradatia.component.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.DialogManager;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.response.ShopControlTabEntity;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.utils.UmengAnalyticsHelper2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingMainFragment extends TBaseFragment {
    /**
     * Filled by onMessage and read by the pager adapter; it is cleared before each rebuild.
     */
    final List<Fragment> fragment = new ArrayList<>();


    //--------------------Views------------------
    private ViewPager id_content_ViewPager;
    private TabLayout id_tabLayout;
    private View ab_goback;
    private ImageView ab_toolbar_right;
    private TextView ab_title;


    @Override
    public void initView(View view) {
        id_content_ViewPager = (ViewPager) view.findViewById(R.id.id_content_ViewPager);
        id_tabLayout = (TabLayout) view.findViewById(R.id.id_tabLayout);
        ab_goback = view.findViewById(R.id.ab_goback);
        ab_toolbar_right = (ImageView) view.findViewById(R.id.ab_toolbar_right);
        ab_title = (TextView) view.findViewById(R.id.ab_title);

        super.initView(view);
        ab_goback.setVisibility(View.GONE);
        ab_title.setText(R.string.discover_shop);
        ab_toolbar_right.setVisibility(View.VISIBLE);
        ab_toolbar_right.setImageResource(R.drawable.main_service_blue);
        // The right toolbar icon opens the customer service dialog.
        ab_toolbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAnalyticsHelper2.onEvent("shouye", "客服-入口");
                DialogManager.showServiceDialog(v.getContext());
            }
        });


        UmengAnalyticsHelper2.onEvent("faxian", "淘宝");

        // Only the request is sent here; the tabs and pages are built when the reply reaches
        // onMessage.
        DataManager.shopControlTab();
    }


    @Override
    protected int getCreateView() {
        return R.layout.activity_shopping2;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final ShopControlTabEntity controlTabEntity) {
        if (controlTabEntity.isResult()) {
            id_content_ViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    try {
                        UmengAnalyticsHelper3.onEvent("101_discovery", "entry_name", "福利商城页面，滑动选择或者点击 " + controlTabEntity.getAData().get(i).getName());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }

            });
            id_tabLayout.setupWithViewPager(id_content_ViewPager);
            fragment.clear();
            for (ShopControlTabEntity.ADataBean a : controlTabEntity.getAData()) {
                // Each entry's type must be a decimal integer string, or Integer.parseInt throws
                // NumberFormatException before the adapter is set.
                Fragment shoppingFragment = new ShoppingFragment().changeModel(Integer.parseInt(a.getType()));
                fragment.add(shoppingFragment);
            }

            // getChildFragmentManager is used because the pages are nested inside this fragment.
            id_content_ViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public int getCount() {
                    return fragment.size();
                }

                @Override
                public Fragment getItem(int i) {
                    return fragment.get(i);
                }
            });

            // Tabs are cleared and rebuilt from the entry names after the adapter is set. The
            // labels therefore come from the entries, since the adapter defines no page titles.
            id_tabLayout.removeAllTabs();

            for (int i = 0; i < controlTabEntity.getAData().size(); i++) {
                id_tabLayout.addTab(id_tabLayout.newTab().setText(controlTabEntity.getAData().get(i).getName()));
            }
            id_tabLayout.setTabTextColors(ActivityCompat.getColor(getActivity(), R.color.color_666666), ActivityCompat.getColor(getActivity(), R.color.menu_help_blue_1));
            id_tabLayout.setSelectedTabIndicatorColor(ActivityCompat.getColor(getActivity(), R.color.menu_help_blue_1));
            // Up to six entries share the width in fixed mode, and seven or more scroll; for
            // example, 6 entries give MODE_FIXED and 7 give MODE_SCROLLABLE.
            if (controlTabEntity.getAData().size() < 7) {
                id_tabLayout.setTabMode(TabLayout.MODE_FIXED);

            } else {
                id_tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            }

        }
    }


}
