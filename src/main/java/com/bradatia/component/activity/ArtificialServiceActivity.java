/*
 * Contact screen that shows five service strings from the stored initialization settings and
 * copies the matching one when its text view is tapped. loadData reads the settings and fills both
 * the string fields and the views, and onClick copies from those same fields, which stay null
 * until loadData has run.
 */
package com.bradatia.component.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.data.model.response.InitializeLpdsEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.StringUtil;

public class ArtificialServiceActivity extends TBaseActivity implements View.OnClickListener {

    private TextView first;
    private TextView second;
    private TextView third;
    private TextView forth;
    private TextView fifth;

    /**
     * Cached by getLpdsInitData so that onClick copies exactly the text the views show.
     */
    private String bug_service;
    private String bug_exchange;
    private String operation_service;
    private String charge_service;
    private String cooperation_service;

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setAbTitle(R.string.custom_service_artificial);
        setStatusBar(Color.WHITE,true);
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void initView() {
        first = (TextView) findViewById(R.id.artificial_first_text);
        second = (TextView) findViewById(R.id.artificial_second_text);
        third = (TextView) findViewById(R.id.artificial_third_text);
        forth = (TextView) findViewById(R.id.artificial_forth_text);
        fifth = (TextView) findViewById(R.id.artificial_fifth_text);

        first.setOnClickListener(this);
        second.setOnClickListener(this);
        third.setOnClickListener(this);
        forth.setOnClickListener(this);
        fifth.setOnClickListener(this);
        super.initView();
    }

    @Override
    public void loadData() {
        super.loadData();
        getLpdsInitData();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_artificial_service;
    }

    private void getLpdsInitData() {
        // The bug entry supplies two strings, service and exchange; the operation, charge and
        // cooperation entries supply one service string each.
        InitializeLpdsEntity lpdsEntity = PreferencesHepler.getInstance().getInitializationSetting();
        bug_service = lpdsEntity.getData().getBug().getService();
        bug_exchange = lpdsEntity.getData().getBug().getExchange();
        operation_service = lpdsEntity.getData().getOperation().getService();
        charge_service = lpdsEntity.getData().getCharge().getService();
        cooperation_service = lpdsEntity.getData().getCooperation().getService();

        first.setText(bug_service);
        second.setText(bug_exchange);
        third.setText(operation_service);
        forth.setText(charge_service);
        fifth.setText(cooperation_service);
    }

    @Override
    public void onClick(View v) {
        // The view id picks which cached string goes to StringUtil.copy; a view with any other id
        // copies nothing.
        int id = v.getId();
        if (id == R.id.artificial_first_text) {
            StringUtil.copy(this, bug_service);

        }else if (id == R.id.artificial_second_text) {
            StringUtil.copy(this, bug_exchange);

        }else if (id == R.id.artificial_third_text) {
            StringUtil.copy(this, operation_service);

        }else if (id == R.id.artificial_forth_text) {
            StringUtil.copy(this, charge_service);

        }else if (id == R.id.artificial_fifth_text) {
            StringUtil.copy(this, cooperation_service);

        }
    }
}
