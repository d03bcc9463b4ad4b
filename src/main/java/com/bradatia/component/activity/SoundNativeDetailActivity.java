/*
 * Hosts SoundNativeDetailFragment in the shared common layout, with black status and navigation
 * bars.
 */
package com.bradatia.component.activity;

import android.graphics.Color;

import com.bradatia.R;
import com.bradatia.component.fragment.SoundNativeDetailFragment;
import com.bradatia.framework.activity.TBaseActivity;

public class SoundNativeDetailActivity extends TBaseActivity {
    @Override
    public void initView() {
        super.initView();
        // replace puts the fragment into content_layout instead of adding a second one on top.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, new SoundNativeDetailFragment()).commit();
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setStatusBar(Color.BLACK, false);
        // Matches the navigation bar to the black status bar.
        getWindow().setNavigationBarColor(Color.BLACK);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_common;
    }
}
