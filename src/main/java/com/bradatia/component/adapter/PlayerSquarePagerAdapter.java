package com.bradatia.component.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bradatia.component.pageradapter.FragmentAdapter;

import java.util.List;

/**
 * 玩家广场游戏分页，每个游戏一页，标题为游戏名
 */
public class PlayerSquarePagerAdapter extends FragmentAdapter {

    private List<String> titles;

    /**
     * fragments and titles are built in the same order, so page i shows titles.get(i) as its tab.
     */
    public PlayerSquarePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
