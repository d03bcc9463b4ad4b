/*
 * Confirms a monthly VIP payment by polling the user profile until the stored VIP end time moves
 * past the value recorded before polling began. start() passes the price and a flag; with the flag
 * set, onResume skips polling and goes straight to the success step. Otherwise onResume shows the
 * loading text, records the old end time and asks for the profile. onMessage then compares the end
 * times and either finishes or retries after 1500 ms. Success opens the payment result screen,
 * logs an analytics event and closes this screen; a failed response or too many tries shows the
 * failure layout.
 */
package com.bradatia.component.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.response.UserProfilePersonalInformationEntity;
import com.bradatia.data.pay.PayInfo;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.TimeHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MonthPayResultActivity extends TBaseActivity {
    private int mPrice;
    /**
     * The end time recorded before polling. It stays 0 when no VIP info could be read, so any
     * positive new end time counts as an update.
     */
    private long mVipEndTime = 0;
    /**
     * Counts the profile requests in one polling cycle; onResume resets it.
     */
    private int mRequestCount = 0;
    private String mOrderTimeStr = "";
    private boolean isPaySuc = false;
    /**
     * Set while a polling cycle runs. Only showFailLayout clears it.
     */
    private boolean isLoading = false;
    /**
     * Read from the "month_pay_suc" extra and checked on every onResume.
     */
    private boolean isSkipPaySuc = false;

    private ViewStub mPaySucLayout;
    private ViewStub mPayFailLayout;
    private TextView mLoadingTv;

    /**
     * The extra keys written here must match the ones loadData reads.
     */
    public static void start(Context context, int price, boolean isSuc) {
        Intent intent = new Intent(context, MonthPayResultActivity.class);
        intent.putExtra("intent_type_price", price);
        intent.putExtra("month_pay_suc", isSuc);
        context.startActivity(intent);
    }


    @Override
    public int getContentView() {
        return R.layout.activity_month_pay_result;
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        mPaySucLayout = findViewById(R.id.result_suc_layout);
        mPayFailLayout = findViewById(R.id.result_fail_layout);
        mLoadingTv = findViewById(R.id.pay_result_loading);

        setAbGobackWhite();
        setAbBackgroundColor(ActivityCompat.getColor(MonthPayResultActivity.this, R.color.color_40A7FF));
        setSystemBarBackgroundColor(ActivityCompat.getColor(MonthPayResultActivity.this, R.color.color_40A7FF));
        setHelpStatusBar(false);
    }

    @Override
    public void loadData() {
        super.loadData();
        mPrice = getIntent().getIntExtra("intent_type_price", 0);
        isSkipPaySuc = getIntent().getBooleanExtra("month_pay_suc", false);
    }


    @Override
    public void onResume() {
        super.onResume();
        mOrderTimeStr = TimeHelper.getTime2(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");

        if (isSkipPaySuc) {
            skipPaySuc();
            return;
        }

        // Stops a return to this screen during a cycle from starting a second, parallel one.
        if (isLoading || isPaySuc) {
            return;
        }

        mRequestCount = 0;
        isLoading = true;
        mLoadingTv.setVisibility(View.VISIBLE);
        mPaySucLayout.setVisibility(View.GONE);
        mPayFailLayout.setVisibility(View.GONE);
        loadVipData();
    }

    /**
     * 记下当前VIP到期时间，之后请求个人信息，在回调中对比到期时间是否变化
     */
    private void loadVipData() {
        // Any failure is caught, whether the profile is missing or the end time is not a number.
        // mVipEndTime then keeps its previous value.
        try {
            Member.VIPInfo m = PreferencesHepler.getInstance().getUserProfilePersonalInformation().getVipInfo();
            if (null != m) {
                Log.e("devlog", "m===" + m.toString());
                String endTime = m.getEnd_time();
                Log.e("devlog", "endTime1:" + endTime);
                mVipEndTime = Long.parseLong(endTime);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog stays up until showFailLayout dismisses it or success closes the screen.
        showProgressDialog("");
        requestVipInfo();
    }

    private void showFailLayout() {
        mPayFailLayout.setVisibility(View.VISIBLE);
        mPaySucLayout.setVisibility(View.GONE);
        mLoadingTv.setVisibility(View.GONE);
        // The retry button only closes this screen.
        findViewById(R.id.pay_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dismissProgressDialog();
        isLoading = false;

    }

    private void requestVipInfo() {
        // The count goes up before the check. Calls 1 and 2 each send a request, and call 3 shows
        // the failure layout, so each cycle sends at most two requests.
        mRequestCount++;

        if (mRequestCount > 2) {
            showFailLayout();
            return;
        }

        String memberId = PreferencesHepler.getInstance().getMember_id();
        DataManager.userProfilePersonalInformation(memberId, memberId);
        Log.e("devlog", "endTime======");
    }


    private void vipPaySuccessEnd(long endTime) {

        // The price is formatted by StringUtil.formatNum2 before it goes into the result info.
        PayInfo payInfo = new PayInfo("录屏大师-会员-连续包月服务", "支付宝支付", StringUtil.formatNum2(mPrice), 0, 3);
        PayResultActivity.start(this, payInfo);

        UmengAnalyticsHelper3.onEvent("2022_vip_recharge_second", "type", "统计用户选择连续包月套餐点击确认协议并支付支付成功的次数，点击一次，次数+1");
        finish();
    }

    private void skipPaySuc() {
        try {
            Member.VIPInfo m = PreferencesHepler.getInstance().getUserProfilePersonalInformation().getVipInfo();
            if (null != m) {
                String endTime = m.getEnd_time();
                Log.e("devlog", "endTime2:" + endTime);
                // Without usable VIP info nothing is opened and this screen stays up.
                vipPaySuccessEnd(Long.parseLong(endTime));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserProfilePersonalInformationEntity event) {
        // A failed response ends the cycle at once, with no retry.
        if (event.isResult()) {
            long endTime2 = 0;
            // The new end time is read from the profile stored in preferences, not from the event
            // itself.
            Member.VIPInfo m = PreferencesHepler.getInstance().getUserProfilePersonalInformation().getVipInfo();
            if (null != m) {
                String end_time = m.getEnd_time();
                Log.e("devlog", "endTime2:" + end_time);
                try {
                    endTime2 = Long.parseLong(end_time);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // The end time must be strictly greater. An unparsable value leaves endTime2 at 0, so
            // it is treated as not yet updated and retried.
            if (endTime2 > mVipEndTime) {
                vipPaySuccessEnd(endTime2);
            } else {
                // 到期时间未更新，延迟后重新请求
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestVipInfo();
                    }
                }, 1500);
            }
        } else {
            showFailLayout();
        }
    }

}
