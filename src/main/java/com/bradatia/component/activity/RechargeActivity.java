/*
 * Hosts the recharge screen: a single recharge fragment inside a ViewPager, with a title chosen
 * from the requested item position. refreshIntent reads the pos and item_pos extras. initView
 * builds the one-page pager from pos and moves to item_pos. afterOnCreate and onPageSelected map a
 * position to the same title. beforeOnCreate closes the screen when a first-setup preference is
 * still true, and finish reopens the app's entry screen when no MainActivity is being tracked.
 */
package com.bradatia.component.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.FragmentManeger;
import com.bradatia.component.adapter.RechargePagerAdapter;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.InputUtil;
import com.bradatia.utils.ScreenUtil;
import com.bradatia.views.PagerTab;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends TBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    public static final String POS = "pos";
    public static final String ITEM_POS = "item_pos";
    public static final int POS_4 = 4;

    public static final int POS_2 = 2;
    public static final int POS_3 = 4;
    private int pos;
    private int item_pos;

    private PagerTab pagerTab;
    private ViewPager viewPager;
    private RechargePagerAdapter adapter;

    /**
     * Read once, when the activity object is built, from the "appstartActivityFirstsetup" key.
     * When the key is missing it defaults to true, and beforeOnCreate then finishes the screen.
     */
    boolean flag = NormalPreferences.getInstance().getBoolean(
            "appstartActivityFirstsetup", true);

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        Intent intent = getIntent();
        // Both extras default to 1 when absent, so a plain launch shows the title for position 1.
        pos = intent.getIntExtra(POS, 1);
        item_pos = intent.getIntExtra(ITEM_POS, 1);
    }

    @Override
    public void initView() {
        super.initView();

        pagerTab = (PagerTab) findViewById(R.id.pagertab_recharge);
        viewPager = (ViewPager) findViewById(R.id.viewpager_recharge);

        List<Fragment> list = new ArrayList<Fragment>();
        // The pager only ever holds this one fragment, built from pos. item_pos picks the page
        // index and the title, not the fragment's content.
        Fragment a = FragmentManeger.newRechargeFeimoBeanFragment(pos);

        list.add(a);
        adapter = new RechargePagerAdapter(manager, list);
        viewPager.setAdapter(adapter);

        pagerTab.setTabTextSize(ScreenUtil.dp2px(16.0F));
        pagerTab.setViewPager(viewPager);
        pagerTab.setIndicatorLength(2);
        pagerTab.setIndicatorColor(ActivityCompat.getColor(this, R.color.menu_help_blue_1));
        pagerTab.setTabTextColor(ActivityCompat.getColor(this, R.color.menu_help_blue_1),
                Color.parseColor("#666666"));

        // The listener is added only after the initial page is set, so this jump does not go
        // through onPageSelected; afterOnCreate sets the first title instead.
        viewPager.setCurrentItem(item_pos);
        viewPager.addOnPageChangeListener(this);

        // The tab strip is fully styled and bound but then hidden, so only the pager content is
        // visible.
        pagerTab.setVisibility(View.GONE);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_recharge;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        // When flag is true the screen is finished before its content is set up. Through the
        // finish override, this also starts the app activity if MainActivity is absent.
        if (flag) {
            finish();
        }

        setSystemBar(true);
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();

        // Title mapping: 0 gives pay_title, 1 gives pay_mobi_title in debug and recharge_title
        // otherwise, and 2 gives recharge_title. Any other item_pos leaves the title as the base
        // class set it.
        switch (item_pos) {
            case 0:
                setAbTitle(R.string.pay_title);
                break;

            case 1:
                if (GodDebug.isDebug()) {
                    setAbTitle(R.string.pay_mobi_title);
                } else {
                    setAbTitle(R.string.recharge_title);
                }
                break;

            case 2:
                setAbTitle(R.string.recharge_title);

                break;
        }

        setStatusBar(-1,true);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called repeatedly during any swipe, so the soft keyboard closes as soon as the page
        // starts moving.
        InputUtil.closeKeyboard(this);
    }

    @Override
    public void onPageSelected(int position) {
        // Uses the same position-to-title mapping as afterOnCreate, so the title follows the
        // selected page.
        switch (position) {
            case 0:
                setAbTitle(R.string.pay_title);
                break;

            case 1:
                if (GodDebug.isDebug()) {
                    setAbTitle(R.string.pay_mobi_title);
                } else {
                    setAbTitle(R.string.recharge_title);
                }
                break;

            case 2:

                setAbTitle(R.string.recharge_title);
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void finish() {
        super.finish();
        // After the normal finish, if AppManager holds no MainActivity instance, the app's start
        // activity is launched. Leaving this screen then does not leave the user outside the app.
        if (AppManager.getInstance().getActivity(MainActivity.class) == null)
            ActivityManager.startAppActivity();
    }
}
