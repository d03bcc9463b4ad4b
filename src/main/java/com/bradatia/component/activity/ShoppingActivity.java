/*
 * Shows the shop pages of the discover section as tabs, one page per entry in the server's tab
 * list. initView requests that list through DataManager, and onMessage receives the reply on the
 * main thread from the event bus. On success it creates one ShoppingFragment per entry, puts the
 * fragments in a pager, and rebuilds the tab strip with the entry names. The title bar's right
 * icon opens the customer service dialog.
 */
package com.bradatia.component.activity;

import android.graphics.Color;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.DialogManager;
import com.bradatia.component.fragment.ShoppingFragment;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.response.ShopControlTabEntity;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.UmengAnalyticsHelper2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现-》淘宝界面
 */
public class ShoppingActivity extends TBaseActivity {
    private ViewPager id_content_ViewPager;
    private TabLayout id_tabLayout;
    /**
     * Holds the pages in tab order; the pager adapter reads its count and items from this list.
     */
    final List<Fragment> fragment = new ArrayList<>();

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setStatusBar(Color.WHITE, true);
        setAbTitle(R.string.discover_shop);
        setRightImager(R.drawable.main_service_blue);
        // Logs an analytics event and then opens the service dialog.
        setRightImagerOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAnalyticsHelper2.onEvent("shouye", "客服-入口");
                DialogManager.showServiceDialog(ShoppingActivity.this);
            }
        });
    }

    @Override
    public void initView() {
        id_content_ViewPager = (ViewPager) findViewById(R.id.id_content_ViewPager);
        id_tabLayout = (TabLayout) findViewById(R.id.id_tabLayout);
        super.initView();
        UmengAnalyticsHelper2.onEvent("faxian", "淘宝");
        // Reply handled in onMessage.
        DataManager.shopControlTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ShopControlTabEntity shopControlTabEntity) {
        // A reply without a result leaves the pager and the tabs empty.
        if (shopControlTabEntity.isResult()) {
            id_content_ViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    try {
                        // Logs the name of the selected tab; an exception while looking up the
                        // name is only printed.
                        UmengAnalyticsHelper3.onEvent("101_discovery", "entry_name", "福利商城页面，滑动选择或者点击 "
                                + shopControlTabEntity.getAData().get(position).getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The tabs created here from the adapter would have no titles, because the adapter
            // does not override getPageTitle; they are removed and rebuilt with the entry names
            // below.
            id_tabLayout.setupWithViewPager(id_content_ViewPager);
            for (ShopControlTabEntity.ADataBean aDataBean : shopControlTabEntity.getAData()) {
                // The type string is parsed as an int, so a non-numeric type throws
                // NumberFormatException inside this subscriber and stops the setup.
                fragment.add(new ShoppingFragment().changeModel(Integer.parseInt(aDataBean.getType())));
            }
            // Every page is created up front, so the page count always equals the number of tab
            // entries.
            id_content_ViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return fragment.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return fragment.get(position);
                }
            });

            // Tabs are rebuilt in the same order as the fragments, so tab i matches page i.
            id_tabLayout.removeAllTabs();
            for (int i = 0; i < shopControlTabEntity.getAData().size(); i++) {
                id_tabLayout.addTab(id_tabLayout.newTab().setText(shopControlTabEntity.getAData().get(i).getName()));
            }
            id_tabLayout.setTabTextColors(
                    ActivityCompat.getColor(this, R.color.color_666666),
                    ActivityCompat.getColor(this, R.color.menu_help_blue_1));
            id_tabLayout.setSelectedTabIndicatorColor(ActivityCompat.getColor(this, R.color.menu_help_blue_1));
            // Six tabs or fewer share the width evenly (fixed mode), while seven or more scroll,
            // for example 7 entries give MODE_SCROLLABLE.
            if (shopControlTabEntity.getAData().size() < 7) {
                id_tabLayout.setTabMode(TabLayout.MODE_FIXED);
            } else {
                id_tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_shopping;
    }
}
