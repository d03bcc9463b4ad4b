/*
 * Shows the about page: a title, the running app's version name filled into
 * R.string.about_version, and two entries that open the service agreement and privacy pages
 * through ActivityManager. The back arrow finishes the activity. One click listener, the activity
 * itself, serves all three views and tells them apart by view id.
 */
package com.bradatia.component.activity;

import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.VersionUtils;

/**
 * 关于：应用名、版本号，以及服务协议和隐私政策入口（设置页进入）
 */
public class AboutActivity extends TBaseActivity implements View.OnClickListener {

    private TextView mTitleTv;
    private TextView mVersionTv;

    @Override
    public int getContentView() {
        return R.layout.activity_about;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void initView() {
        mTitleTv = findViewById(R.id.ab_title);
        mVersionTv = findViewById(R.id.about_version);
        findViewById(R.id.ab_goback).setOnClickListener(this);
        findViewById(R.id.about_service_agreement).setOnClickListener(this);
        findViewById(R.id.about_privacy).setOnClickListener(this);
        super.initView();
        mTitleTv.setText(R.string.about_title);
        // getString puts the version name from VersionUtils into the placeholder of
        // R.string.about_version, so the label's wording stays in resources.
        mVersionTv.setText(getString(R.string.about_version, VersionUtils.getCurrentVersionName(this)));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ab_goback) {
            finish();
        } else if (id == R.id.about_service_agreement) {
            ActivityManager.startServiceAgreementActivity(this);
        } else if (id == R.id.about_privacy) {
            ActivityManager.startPrivacyActivity(this);
        }
    }
}
