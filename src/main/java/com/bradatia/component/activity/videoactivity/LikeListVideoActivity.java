/*
 * Shows a single LikeListVideoFragment under a black status bar. The fragment is created in
 * refreshIntent and must exist before initView adds it to id_content.
 */
package com.bradatia.component.activity.videoactivity;

import android.graphics.Color;

import androidx.fragment.app.Fragment;

import com.bradatia.R;
import com.bradatia.component.fragment.LikeListVideoFragment;
import com.bradatia.framework.activity.TBaseActivity;

public class LikeListVideoActivity extends TBaseActivity {

    private Fragment likeListVideoFragment;

    @Override
    public int getContentView() {
        return R.layout.activity_like_list_video;
    }

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        // A new instance is made on each call, replacing the reference to any earlier one.
        likeListVideoFragment = new LikeListVideoFragment();
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setStatusBar(Color.BLACK,false);
    }

    @Override
    public void initView() {
        super.initView();
        getSupportFragmentManager().beginTransaction().add(R.id.id_content, likeListVideoFragment).commit();
    }
}
