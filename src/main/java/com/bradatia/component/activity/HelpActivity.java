/*
 * Shows a help screen with a white status bar, a title bar with a back arrow and a "反馈" action,
 * and a content area filled by a fragment from FragmentManeger. Tapping the action opens the
 * feedback activity and also shows a service dialog.
 */
package com.bradatia.component.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.FragmentManeger;
import com.bradatia.framework.activity.TBaseActivity;

public class HelpActivity extends TBaseActivity {

    private ImageView mBackView;
    private TextView mTitleTv;
    private TextView mRightTv;

    @Override
    public int getContentView() {
        return R.layout.activity_help;
    }

    /**
     * setSystemBar is applied during beforeOnCreate, while the white status bar colour is set
     * later in afterOnCreate.
     */
    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setStatusBar(Color.WHITE,true);
    }

    @Override
    public void initView() {
        mBackView = findViewById(R.id.ab_goback);
        mTitleTv = findViewById(R.id.ab_title);
        mRightTv = findViewById(R.id.right_tv);
        super.initView();
        mTitleTv.setText(getString(R.string.help_title));
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("反馈");
        mRightTv.setTextColor(Color.parseColor("#2990e4"));
        mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.startFeedbackActivity(HelpActivity.this);
                // Both happen on a single tap: the feedback screen is started and the service
                // dialog is shown over this activity.
                DialogManager.showServiceDialog(HelpActivity.this);
            }
        });
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // manager comes from the base class. replace swaps out any fragment already in
        // container_help, so running this again does not stack fragments.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container_help, FragmentManeger.newScreen2Fragment(1));
        transaction.commit();
    }

    @Override
    public void loadData() {
        super.loadData();
    }
}
