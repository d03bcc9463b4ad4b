/*
 * Static wrappers that attach the overscroll library's bounce effect to common Android scrolling
 * widgets. Each call forwards straight to OverScrollDecoratorHelper, and the overload is chosen by
 * the widget type. The two plain-view methods use the static variant and differ only in the int
 * they pass.
 */
package com.bradatia.utils;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class OverscrollDecorHelper {

    public static void listView(ListView listView){
        OverScrollDecoratorHelper.setUpOverScroll(listView);
    }

    public static void scrollView(ScrollView scrollView){
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
    }

    public static void scrollView(HorizontalScrollView scrollView){
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
    }

    public static void listView(GridView listView){
        OverScrollDecoratorHelper.setUpOverScroll(listView);
    }

    public static void viewPager(ViewPager viewPager){
        OverScrollDecoratorHelper.setUpOverScroll(viewPager);
    }

    public static void viewVertical(View view){
        OverScrollDecoratorHelper.setUpStaticOverScroll(view, 0);
    }

    public static void viewHorizontal(View view){
        OverScrollDecoratorHelper.setUpStaticOverScroll(view, 1);
    }

}
