/*
 * Hosts a VideoApplicationFragment in R.id.container and lets that fragment decide how back
 * presses and window size behave. A back press is offered to the fragment in two steps before the
 * default handling runs: first canMinSize, then its own back navigation. setMaxSize and setMinSize
 * switch between sensor landscape in full screen and portrait with the status bar shown, and
 * record which one was last requested in orientation.
 */
package com.bradatia.component.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.bradatia.R;
import com.bradatia.component.FragmentManeger;
import com.bradatia.component.fragment.VideoApplicationFragment;
import com.bradatia.framework.activity.TBaseActivity;

@Deprecated
public class VideoApplicationActivity extends TBaseActivity {
    private VideoApplicationFragment videoApplicationFragment;

    @Override
    public int getContentView() {
        return R.layout.activity_videoapplication;
    }


    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setStatusBar(Color.WHITE, true);
    }

    @Override
    public void initView() {
        super.initView();
        videoApplicationFragment = FragmentManeger.newVideoApplicationFragment();
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved; the transaction may then be lost if the activity is restored.
        manager.beginTransaction().replace(R.id.container, videoApplicationFragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // The order matters: when canMinSize returns true the press is used up and nothing else
        // happens, even if the fragment could also go back.
        if (videoApplicationFragment != null && videoApplicationFragment.canMinSize()) {
            return;
        }
        if (videoApplicationFragment != null && videoApplicationFragment.canGoBack()) {
            videoApplicationFragment.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void doClose(View view) {
        super.doClose(view);
        // After the base close handling this activity always finishes itself.
        finish();
    }

    /**
     * Only setMaxSize and setMinSize write this field. onConfigurationChanged reads the resource
     * configuration's orientation into a local variable of the same name and only logs it.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e(tag, "newConfig=" + newConfig);
        int orientation = resources.getConfiguration().orientation;
        Log.e(tag, "onConfigurationChanged/orientation=" + orientation);
    }

    //最大化
    public void setMaxSize() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        orientation = Configuration.ORIENTATION_LANDSCAPE;
    }

    //最小化
    public void setMinSize() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        orientation = Configuration.ORIENTATION_PORTRAIT;
    }
}
