/*
 * Hosts one ActivityFragment that loads the url taken from the intent extras, and lets the screen
 * switch between portrait and fullscreen landscape. initView builds the fragment from the url
 * field that refreshIntent fills in. Back presses are offered to the fragment before the activity
 * handles them.
 */
package com.bradatia.component.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.bradatia.R;
import com.bradatia.component.FragmentManeger;
import com.bradatia.component.fragment.ActivityFragment;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.StringUtil;

/**
 * 滑动游戏活动
 *
 */
public class ActivityActivity extends TBaseActivity{

    private ActivityFragment activityFragment;
    private String url;
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        url = getIntent().getExtras().getString("url");
        // When StringUtil.isNull reports the url as missing, the activity finishes instead of
        // showing a page.
        if (StringUtil.isNull(url)) {
            finish();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_activity;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setStatusBar(-1, true);
    }

    @Override
    public void doClose(View v) {
        super.doClose(v);
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        activityFragment = FragmentManeger.newActivityFragment(url);
        // commitAllowingStateLoss lets the replace go ahead even if the activity state has already
        // been saved. The cost is that the change may not be restored later.
        manager.beginTransaction()
                .replace(R.id.container, activityFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Back presses are handled in order. If canMinSize is true, the press is used up here.
        // Otherwise the fragment's own history is tried with goBack. Only if neither applies does
        // the activity close.
        if (activityFragment != null && activityFragment.canMinSize()) {
            return;
        }
        if (activityFragment != null && activityFragment.canGoBack()) {
            activityFragment.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e(tag, "newConfig=" + newConfig);
        // This local only feeds the log. It shadows the orientation field and does not update it;
        // only setMaxSize and setMinSize change that field.
        int orientation = resources.getConfiguration().orientation;
        Log.e(tag, "onConfigurationChanged/orientation=" + orientation);
    }

    /**
     * Locks the screen to landscape that follows the sensor and hides the status bar. setMinSize
     * below reverses both steps and records portrait.
     */
    public void setMaxSize() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        orientation = Configuration.ORIENTATION_LANDSCAPE;
    }

    public void setMinSize() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        orientation = Configuration.ORIENTATION_PORTRAIT;
    }
}
