/*
 * Hosts a landscape, full-screen VideoActivityListHorizontalFragment2 in content_layout and keeps
 * the screen on only while the activity is in the foreground. beforeOnCreate sets the orientation
 * and window flags, creates the fragment, and on Huawei devices reads the navigation bar width.
 * initView stores the container and puts the fragment into it. setHuaweiChoose turns the stored
 * width into a right margin, and it works only after initView has set content_layout.
 */
package com.bradatia.component.activity.videoactivity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bradatia.R;
import com.bradatia.component.FragmentManeger;
import com.bradatia.component.fragment.VideoActivityListHorizontalFragment2;
import com.bradatia.framework.activity.TBaseActivity;

public class VideoActivityHorizontalActivity extends TBaseActivity {

    private VideoActivityListHorizontalFragment2 videoActivityHorizontalFragemnt;

    ViewGroup content_layout;

    int navigationBarWidth;

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
    }

    @Override
    public void onBackPressed() {
        // The fragment is told first, then super runs the default back handling.
        if(videoActivityHorizontalFragemnt != null){
            videoActivityHorizontalFragemnt.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added on resume and cleared on pause, so the screen stays awake only while this activity
        // is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        // 横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        videoActivityHorizontalFragemnt = FragmentManeger.newVideoActivityHorizontalFragment(null);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        //parse HuaWei navigation bar sizes
        if (Build.MANUFACTURER.equals("HuaWei") || Build.MANUFACTURER.equals("huawei")) {
            // Only these two exact spellings of the manufacturer match, and an id of 0 means the
            // dimen was not found.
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
        // A zero width skips the margin. Otherwise content_layout must already be set by initView,
        // or the cast line dereferences null.
        if (navigationBarWidth > 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) content_layout
                    .getLayoutParams();
            params.rightMargin = navigationBarWidth;
        }
    }

    @Override
    public void initView() {
        content_layout = findViewById(R.id.content_layout);
        super.initView();
        super.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_layout, videoActivityHorizontalFragemnt).commit();

    }

    @Override
    public int getContentView() {
        return R.layout.activity_common;
    }
}
