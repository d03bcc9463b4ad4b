/*
 * Lists the contact options and handles each tap by view id. The online-service and QQ entries
 * need the QQ settings from getQq(), which reads the entity returned by getInitEntity(). Without
 * those settings they pass R.string.custom_service_unavailable to ToastHelper.s instead of opening
 * anything. The WeChat entry needs no settings, only ApkUtil.isAvilible reporting the WeChat
 * package. The last two entries open other screens through ActivityManager.
 */
package com.bradatia.component.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.model.response.InitializeLpdsEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.ApkUtil;
import com.bradatia.utils.StringUtil;

/**
 * 联系我们（发现页进入）：在线客服、QQ群、微信公众号、人工客服和帮助
 */
public class CustomServiceActivity extends TBaseActivity implements View.OnClickListener {

    /**
     * Package name passed to both ApkUtil.isAvilible and ApkUtil.launchApp.
     */
    private static final String PACKAGE_WECHAT = "com.tencent.mm";

    private TextView mTitleTv;

    @Override
    public int getContentView() {
        return R.layout.activity_custom_service;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void initView() {
        mTitleTv = findViewById(R.id.ab_title);
        findViewById(R.id.ab_goback).setOnClickListener(this);
        findViewById(R.id.custom_service_online).setOnClickListener(this);
        findViewById(R.id.custom_service_qq).setOnClickListener(this);
        findViewById(R.id.custom_service_wechat).setOnClickListener(this);
        findViewById(R.id.custom_service_artificial).setOnClickListener(this);
        findViewById(R.id.custom_service_help).setOnClickListener(this);
        super.initView();
        mTitleTv.setText(R.string.custom_service_title);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ab_goback) {
            finish();
        } else if (id == R.id.custom_service_online) {
            // The 53kf chat page comes from the cached initialization settings.
            InitializeLpdsEntity.DataBean.QqBean qq = getQq();
            // A missing QQ block and an empty service_53kf value both end in the same unavailable
            // string.
            if (qq != null && !StringUtil.isNull(qq.getService_53kf())) {
                ActivityManager.startUrlActivity(this, qq.getService_53kf());
            } else {
                ToastHelper.s(R.string.custom_service_unavailable);
            }
        } else if (id == R.id.custom_service_qq) {
            // Checked before the dialog opens. joinQQGroup reads getQq() again when the dialog
            // button is pressed and returns quietly if it is null by then.
            if (getQq() == null) {
                ToastHelper.s(R.string.custom_service_unavailable);
                return;
            }
            DialogManager.showAboutQQDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    joinQQGroup();
                }
            });
        } else if (id == R.id.custom_service_wechat) {
            DialogManager.showAboutWechatDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The check runs when the dialog button is pressed, not when the entry is
                    // tapped.
                    if (ApkUtil.isAvilible(PACKAGE_WECHAT)) {
                        ApkUtil.launchApp(CustomServiceActivity.this, PACKAGE_WECHAT);
                    } else {
                        ToastHelper.s(R.string.custom_service_no_wechat);
                    }
                }
            });
        } else if (id == R.id.custom_service_artificial) {
            ActivityManager.startArtificialServiceActivity(this);
        } else if (id == R.id.custom_service_help) {
            ActivityManager.startHelpActivity(this);
        }
    }

    /**
     * Same link as the service dialog: the QQ app opens the group of the stored key.
     */
    private void joinQQGroup() {
        InitializeLpdsEntity.DataBean.QqBean qq = getQq();
        if (qq == null) {
            return;
        }
        Intent intent = new Intent();
        // The value of qq.getQq_key() is appended as it is to the end of this fixed link, with no
        // further escaping.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qq.getQq_key()));
        try {
            // startActivity throws when no installed app handles the link; the catch turns that
            // into R.string.about_qq_open_failed.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.s(R.string.about_qq_open_failed);
        }
    }

    /**
     * Null until the initialization settings have been fetched once.
     */
    private InitializeLpdsEntity.DataBean.QqBean getQq() {
        InitializeLpdsEntity entity = getInitEntity();
        if (entity == null || entity.getData() == null) {
            return null;
        }
        // A null getData() also yields null, so callers test only the returned QqBean.
        return entity.getData().getQq();
    }
}
