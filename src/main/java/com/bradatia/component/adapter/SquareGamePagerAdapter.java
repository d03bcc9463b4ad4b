/*
 * Pager adapter that only passes its fragments on to FragmentAdapter, adding no titles or
 * behaviour of its own.
 */
package com.bradatia.component.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bradatia.component.pageradapter.FragmentAdapter;

import java.util.List;

/**
 * 玩家广场游戏tab中的最新/最热两页
 */
public class SquareGamePagerAdapter extends FragmentAdapter {

    public SquareGamePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
