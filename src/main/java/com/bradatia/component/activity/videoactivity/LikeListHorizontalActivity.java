/*
 * Hosts a landscape, full-screen list fragment that is laid out under the system bars.
 * beforeOnCreate fixes the orientation, creates the fragment, sets the window flags and, on Huawei
 * devices, reads the navigation bar width. afterOnCreate turns that width into a right margin on
 * content_layout, and initView places the fragment there. Back presses reach the fragment before
 * the normal handling.
 */
package com.bradatia.component.activity.videoactivity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bradatia.R;
import com.bradatia.component.FragmentManeger;
import com.bradatia.component.fragment.LikeListHorizontalFragment2;
import com.bradatia.framework.activity.TBaseActivity;

public class LikeListHorizontalActivity extends TBaseActivity {

    private LikeListHorizontalFragment2 likeListHorizontalFragment2;
    /**
     * Stays 0 unless the Huawei branch finds the system dimen, and at 0 setHuaweiChoose changes
     * nothing.
     */
    private int navigationBarWidth;

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();

        // 华为适配全屏
        setHuaweiChoose();
    }

    @Override
    public void onBackPressed() {
        if(likeListHorizontalFragment2 != null){
            likeListHorizontalFragment2.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        // 横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        likeListHorizontalFragment2 = FragmentManeger.newLikeListHorizontalFragment(null);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        //parse HuaWei navigation bar sizes
        if (Build.MANUFACTURER.equals("HuaWei") || Build.MANUFACTURER.equals("huawei")) {
            // The manufacturer comparison is case-sensitive, so only these two spellings match.
            // The dimen is looked up by name in the android package, and an id of 0 means it was
            // not found.
            int navigationBarWidthId = getResources().getIdentifier("navigation_bar_width", "dimen",
                    "android");
            if (navigationBarWidthId > 0) {
                navigationBarWidth = getResources().getDimensionPixelSize(navigationBarWidthId);
            }
        }
    }

    /**
     * 华为适配隐藏底部控制栏
     */
    public void setHuaweiChoose() {
        // Looks up content_layout, so the content view must already be inflated; the margin keeps
        // the content clear of the navigation bar on the right edge in landscape.
        if (navigationBarWidth > 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) findViewById(R.id.content_layout)
                    .getLayoutParams();
            params.rightMargin = navigationBarWidth;
        }
    }

    @Override
    public void initView() {
        super.initView();
        super.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_layout, likeListHorizontalFragment2).commit();

    }

    @Override
    public int getContentView() {
        return R.layout.activity_common;
    }
}
