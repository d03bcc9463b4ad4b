package com.bradatia.component.view.viewpage;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 视频列表页卡适配器，供 com.bradatia.component.view.viewpage.ViewPager 使用
 */
public abstract class LpdsPagerAdapter extends PagerAdapter {
}
