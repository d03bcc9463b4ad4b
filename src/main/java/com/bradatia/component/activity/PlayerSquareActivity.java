/*
 * Shows the player square as a scrollable tab strip over a ViewPager, with one
 * PlayerSquareGameFragment per game. loadData requests the game list. The PlayerSquareGameEntity
 * event arrives on the main thread, is stored, and builds the pager. The "more" icon opens
 * PlayerSquareTypeActivity with the stored entity and the current page. That screen posts a
 * PlayerSquareTypeEvent, which moves the pager. Each page selection sends a statistic for its game
 * and asks its fragment to load an ad.
 */
package com.bradatia.component.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.FragmentManeger;
import com.bradatia.component.adapter.PlayerSquarePagerAdapter;
import com.bradatia.component.fragment.PlayerSquareGameFragment;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.event.PlayerSquareTypeEvent;
import com.bradatia.data.model.response.PlayerSquareGameEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.UmengAnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerSquareActivity extends TBaseActivity implements View.OnClickListener {

    private RelativeLayout player_square_layout;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView more;

    /**
     * Filled in the same order as the game data, so fragments.get(i) and data.get(i) describe the
     * same game.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private PlayerSquarePagerAdapter adapter;

    /**
     * Stays null until a successful game response arrives; the "more" click passes whatever is
     * stored at that moment.
     */
    private PlayerSquareGameEntity gameEntity;

    @Override
    public void initView() {
        super.initView();
        player_square_layout = (RelativeLayout) findViewById(R.id.player_square_layout);
        more = (ImageView) findViewById(R.id.player_square_more);
        tabLayout = (TabLayout) findViewById(R.id.player_square_tablayout);
        viewPager = (ViewPager) findViewById(R.id.player_square_viewpager);

        more.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        DataManager.getPlayerSquareGame();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_player_square;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setAbTitle("玩家广场");
        setStatusBar(Color.WHITE, true);
        // When the initialization setting's download flag is 0, this returns before the download
        // icon and its listener are added, so the title bar has no right icon.
        if(PreferencesHepler.getInstance().getInitializationSetting().getData().getSysj_web().getSysj_web_download() == 0) {
            return;
        }
        setRightImager(R.drawable.ab_download);
        setRightImagerOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.openVideoApplication(true);
                UmengAnalyticsHelper.onEvent(getApplicationContext(), "210_videoApplication_download");
            }
        });
    }

    private void initWithViewPager(final List<PlayerSquareGameEntity.Data> data) {
        player_square_layout.setVisibility(View.VISIBLE);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(data.get(i).getName());
            // Only the first game's fragment is built with the extra true argument; every other
            // game uses the one-argument factory.
            if (i == 0) {
                fragments.add(FragmentManeger.newPlayerSquareGameFragment(data.get(i).getGame_id(), true));
            } else {
                fragments.add(FragmentManeger.newPlayerSquareGameFragment(data.get(i).getGame_id()));
            }
        }
        // Keeps up to five pages on each side of the current page alive; from page 0, pages 1 to 5
        // stay created.
        viewPager.setOffscreenPageLimit(5);
        adapter = new PlayerSquarePagerAdapter(manager, fragments, list);
        viewPager.setAdapter(adapter);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the same position on data and fragments, which relies on the two lists
                // being parallel.
                stats(data.get(position).getGame_id());
                // The cast and the ad load sit inside the try, so a failure is printed rather than
                // thrown out of the page listener.
                try {
                    ((PlayerSquareGameFragment) fragments.get(position)).loadAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // ViewPager does not call onPageSelected for the page shown when the adapter is first set,
        // so the first game's statistic is sent here. This needs data to hold at least one game.
        stats(data.get(0).getGame_id());
    }

    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.player_square_more:
                // Passes the current page index so the chooser screen knows which game is
                // currently shown.
                ActivityManager.startPlayerSquareTypeActivity(this, gameEntity, viewPager.getCurrentItem());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PlayerSquareGameEntity entity) {
        // Null or failed responses are ignored, and only a successful one reaches
        // initWithViewPager, which makes player_square_layout visible.
        if (entity != null && entity.isResult()) {
            gameEntity = entity;
            initWithViewPager(gameEntity.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PlayerSquareTypeEvent event) {
        if (event != null) {
            // The position comes from the chooser screen's tapped grid item, which is in the same
            // order as the tabs.
            setCurrentItem(event.getPosition());
        }
    }

    @Override
    protected void onDestroy() {
        // The list is emptied and set to null before the base class's onDestroy runs.
        fragments.clear();
        fragments = null;
        super.onDestroy();
    }

    /**
     * 上报游戏统计
     */
    private void stats(String id) {
        // Sends the game id with the fixed label "time" through DataManager.
        DataManager.addPlayerSquareStatistical(id, "time");
    }
}
