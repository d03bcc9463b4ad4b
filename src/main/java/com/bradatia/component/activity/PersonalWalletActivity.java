/*
 * Shows a wallet screen with a fixed tab strip over a ViewPager of balance and VIP fragments,
 * opening on the page index passed in the intent. beforeOnCreate reads that index, and initView
 * uses it last, after it has built the fragment list, set the adapter and labelled each tab from
 * its fragment's title. The right title-bar icon opens a web page of wallet instructions.
 */
package com.bradatia.component.activity;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bradatia.R;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.fragment.MobiBalanceFragment;
import com.bradatia.component.fragment.ModouBalanceFragment;
import com.bradatia.component.fragment.VipFragment;
import com.bradatia.data.model.entity.WebActivityJSEntity;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.fragment.TBaseTitleFragment;

import java.util.ArrayList;
import java.util.List;

public class PersonalWalletActivity extends TBaseActivity {

    private TabLayout id_TabLayout;
    private ViewPager id_viewPager;
    private List<TBaseTitleFragment> fragments;
    private int page = 1;
    /**
     * Intent extra key for the initial page index; when the extra is absent, page stays 1.
     */
    public static String PAGE_KEY = "p1";

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        // Because the fragment list differs by build, index 1 means different pages: in a
        // non-debug build the list is [Modou, Vip], so 1 selects VipFragment; in a debug build it
        // is [Modou, Mobi, Vip], so 1 selects MobiBalanceFragment.
        page = getIntent().getIntExtra(PAGE_KEY, 1);
    }

    public void afterOnCreate() {
        super.afterOnCreate();
        setStatusBar(Color.WHITE, true);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_personal_wallet;
    }

    public void initView() {
        id_TabLayout = (TabLayout) findViewById(R.id.id_TabLayout);
        id_viewPager = (ViewPager) findViewById(R.id.id_viewPager);
        super.initView();

        setAbTitle(R.string.personal_wallet);
        setRightImager(R.drawable.issue);
        setRightImagerOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                help();
            }
        });

        fragments = new ArrayList<>();
        fragments.add(new ModouBalanceFragment());
        // MobiBalanceFragment exists only when GodDebug.isDebug() is true, which moves VipFragment
        // from index 1 to index 2.
        if (GodDebug.isDebug()) {
            fragments.add(new MobiBalanceFragment());
        }
        fragments.add(new VipFragment());

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        id_viewPager.setAdapter(fragmentPagerAdapter);

        id_TabLayout.setTabMode(TabLayout.MODE_FIXED);
        id_TabLayout.setupWithViewPager(id_viewPager);
        // setupWithViewPager creates one tab per adapter page, so i stays inside fragments. The
        // adapter leaves getPageTitle at its default of null, so without this loop the tabs would
        // have no text.
        for (int i = 0; i < id_TabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = id_TabLayout.getTabAt(i);
            tab.setText(fragments.get(i).getTitle());
        }

        // ViewPager clamps an out-of-range index into 0..count-1, so a page of 5 with three
        // fragments lands on the last one.
        id_viewPager.setCurrentItem(page);

        id_TabLayout.setVisibility(View.VISIBLE);
    }


    //我的钱包说明
    public void help() {

        // Opens the wallet instructions page in WebActivityJS, with a fixed title and an empty
        // third argument.
        WebActivityJS.startWebActivityJS(this, new WebActivityJSEntity("http://apps.wallet.example/Sysj221/WalletInstructions/index", "我的钱包说明", ""));

    }


}
