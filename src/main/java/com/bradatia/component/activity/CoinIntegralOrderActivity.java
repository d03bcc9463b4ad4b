/*
 * Shows the coin and points order list inside the shared common layout, under a title bar whose
 * right-hand text reports the user's points. The list itself is a CoinIntegralOrderFragment placed
 * in the content area. The points label starts as "--" and is filled in when a successful
 * GetCoinItem event arrives on the main thread.
 */
package com.bradatia.component.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.fragment.CoinIntegralOrderFragment;
import com.bradatia.data.model.entity.GetCoinItem;
import com.bradatia.framework.activity.TBaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoinIntegralOrderActivity extends TBaseActivity {
    private ImageView mBackView;
    private TextView mTitleTv;
    private TextView mRightTv;
    private LinearLayout mTopLayout;

    @Override
    public int getContentView() {
        return R.layout.activity_common;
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
        mTopLayout = findViewById(R.id.top_bar_layout);

        super.initView();

        mTopLayout.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.get_coin_order_list);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("我的积分：--");
        // The fragment is added with a plain commit, so this must run before the activity's state
        // is saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout,new
                CoinIntegralOrderFragment()).commit();
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GetCoinItem messageEvent) {
        // Only a successful event updates the label; otherwise it keeps the "--" text set in
        // initView.
        if(messageEvent.isResult()){
            mRightTv.setText("我的积分："+messageEvent.data.user_point);
        }
    }
}
