/*
 * Shows one game's player-square videos as two pages in a swipeable pager, one sorted by "time"
 * and one by "click", with two text tabs above it. initView builds both
 * PlayerSquareGameListFragment pages from the game_id field, which refreshBunble fills from the
 * arguments. Swipes and tab taps both restyle the tabs through setPage. Each page selection
 * records a statistic with that page's sort key and asks the selected list to start its ad
 * loading; loadAd does the same for the first page. The fragments list is shared by the adapter
 * and these callbacks, and onDestroy clears it.
 */
package com.bradatia.component.fragment;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bradatia.R;
import com.bradatia.component.FragmentManeger;
import com.bradatia.component.adapter.SquareGamePagerAdapter;
import com.bradatia.data.DataManager;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.views.ChildViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩家广场中的游戏tab
 */

public class PlayerSquareGameFragment extends TBaseFragment{
    private TextView game_new;
    private TextView game_hot;
    private ChildViewPager viewPager;
    private SquareGamePagerAdapter adapter;
    /**
     * Pages in pager order: index 0 is sorted by "time" and index 1 by "click"; onPageSelected and
     * loadAd cast entries by this index.
     */
    private List<Fragment> fragments;
    private String game_id;

    @Override
    public void initView(View view) {
        super.initView(view);
        Log.i(tag,"PlayerSquareGameFragment-->initView");
        game_new = (TextView) view.findViewById(R.id.square_game_new);
        game_hot = (TextView) view.findViewById(R.id.square_game_hot);
        viewPager = (ChildViewPager) view.findViewById(R.id.square_game_viewpager);
        // Built only while null, so a recreated view reuses the same page fragments and adapter;
        // onDestroy sets it back to null.
        if(fragments == null){
            fragments = new ArrayList<>();
            //控制广点通广告显示位置
            if(getArguments() != null && getArguments().getBoolean("one",false)){
                //加载广点通广告
                fragments.add(FragmentManeger.newPlayerSquareGameListFragment(game_id, "time",true));
            }else{
                fragments.add(FragmentManeger.newPlayerSquareGameListFragment(game_id, "time"));
            }
            // The click-sorted page never gets the extra true flag; only the time page can, when
            // argument "one" is set.
            fragments.add(FragmentManeger.newPlayerSquareGameListFragment(game_id, "click"));
            // getChildFragmentManager ties the pages to this fragment's lifecycle rather than the
            // activity's.
            adapter = new SquareGamePagerAdapter(getChildFragmentManager(),fragments);
        }
        viewPager.setAdapter(adapter);
        // Keeps one page on each side alive, so with two pages both stay loaded.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab styling in step with swipes as well as with tab taps.
                setPage(i);
                stats(game_id,i);
                
                // The cast holds because initView only puts PlayerSquareGameListFragment instances
                // in the list, and index i matches the pager position.
                PlayerSquareGameListFragment listFragment = (PlayerSquareGameListFragment) fragments.get(i);
                listFragment.initGDT();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        initTextView();
    }

    /**
     * Must run after initView has built fragments, since it reads entry 0 directly.
     */
    public void loadAd(){
        //加载广点通广告
        PlayerSquareGameListFragment listFragment = (PlayerSquareGameListFragment) fragments.get(0);
        listFragment.initGDT();
    }

    @Override
    public void loadData(View view) {
        super.loadData(view);
        //默认展示为最新游戏
        setPage(0);
    }

    @Override
    public void refreshBunble() {
        super.refreshBunble();
        // This id is later passed to both page fragments and to every statistic call.
        game_id = getArguments().getString("game_id");
    }

    @Override
    protected int getCreateView() {
        return R.layout.fragment_player_square_game;
    }

    private void initTextView(){
        game_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when the other tab is showing, so tapping the current tab does
                // nothing.
                if(viewPager.getCurrentItem() == 1) {
                    setPage(0);
                    viewPager.setCurrentItem(0);
                }
            }
        });
        game_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(viewPager.getCurrentItem() == 0) {
                    setPage(1);
                    viewPager.setCurrentItem(1);
                }
            }
        });
    }

    /**
     * Position 0 gives the new tab the first text color and the background drawable, and clears
     * the hot tab's background by passing resource 0; any other position does the reverse.
     */
    private void setPage(int i){
        if(i == 0){
            game_new.setTextColor(-1);
            game_new.setBackgroundResource(R.drawable.square_game_text_bg);
            game_hot.setTextColor(-8618884);
            game_hot.setBackgroundResource(0);
        }else{
            game_new.setTextColor(-8618884);
            game_new.setBackgroundResource(0);
            game_hot.setTextColor(-1);
            game_hot.setBackgroundResource(R.drawable.square_game_text_bg);
        }
    }

    @Override
    public void onDestroy() {
        if(fragments!=null){
            fragments.clear();
            fragments = null;
        }
        super.onDestroy();
    }

    /**
     * Maps the pager position to the sort key that page was built with: 0 gives "time" and
     * anything else "click", so swiping to page 1 records (game_id, "click").
     */
    private void stats(String game_id,int i){
        String sort = "";
        if(i == 0){
            sort = "time";
        }else{
            sort = "click";
        }
        DataManager.addPlayerSquareStatistical(game_id,sort);
    }
}
