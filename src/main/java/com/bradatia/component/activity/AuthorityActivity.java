/*
 * Hosts the authorization fragment under a title bar with a back button and a customer-service
 * button. On creation the fragment is placed in the content area first, and the title bar then
 * reads its title from it, so that order matters. When the activity is rebuilt from saved state,
 * it also schedules a jump to the main page in a new task.
 */
package com.bradatia.component.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.fragment.AuthortyPermissionFragment;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.fragment.TBaseTitleFragment;
import com.bradatia.utils.UmengAnalyticsHelper2;

/**
 * 授权界面
 *
 */
public class AuthorityActivity extends TBaseActivity {
    private TextView mTitleTv;
    private ImageView mRightView;
    private ImageView mBackView;
    private TBaseTitleFragment fragment;

    @Override
    protected void baseSavedInstanceState(Bundle savedInstanceState) {
        // Non-null saved state means the system is rebuilding this screen. The jump to the main
        // page is posted to the main looper, so it runs after the current creation pass returns
        // rather than inside it.
        if (savedInstanceState != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ActivityManager.startMainActivityNewTask2(MainActivity.PAGE_MAIN, 0);
                }
            });
        }
    }

    @Override
    public int getContentView(){
        return R.layout.activity_authority;
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        mBackView = findViewById(R.id.ab_goback);
        mTitleTv = findViewById(R.id.ab_title);
        mRightView = findViewById(R.id.right_view);
        this.setStatusBar(Color.WHITE,true);
        fragment = new AuthortyPermissionFragment();
        // commitAllowingStateLoss lets the replace go through even after the instance state has
        // been saved, at the cost of the transaction not being restored later.
        manager.beginTransaction().replace(R.id.content_layout,fragment).commitAllowingStateLoss();
        initViews();
    }
    private void initViews(){
        // Reads the title from the fragment created in afterOnCreate, so initViews must run after
        // that assignment.
        mTitleTv.setText(fragment.getTitle());
        mRightView.setVisibility(View.VISIBLE);
        mRightView.setImageResource(R.drawable.main_service_black);
        mRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAnalyticsHelper2.onEvent("shouye","客服-入口");
                DialogManager.showServiceDialog(AuthorityActivity.this);
            }
        });
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

}
