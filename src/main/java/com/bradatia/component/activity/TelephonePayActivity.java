/*
 * Collects a mobile number and sends a VIP payment request for the level passed in the launching
 * intent, then opens the payment page returned by the server. refreshIntent reads the "money" and
 * "level" extras, and initView binds the pay button, wires it to onClick and shows the amount on
 * it through setmoney. The payment reply comes back on the main thread through the EventBus
 * subscriber onMessage, which closes the progress dialog that onClick opened.
 */
package com.bradatia.component.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.response.MiguPayUtrEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.InputUtil;
import com.bradatia.utils.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TelephonePayActivity extends TBaseActivity {
    /**
     * level and money come from intent extras and are not changed here; phone is read from the
     * input field each time the button is pressed.
     */
    private String level,money,phone;//money支付的金额

    /**
     * A user who is not logged in is sent to the phone login screen and no request is made. A
     * number that fails the mobile pattern gets a toast and returns before the keyboard closes or
     * the progress dialog opens.
     */
    public void onClick(View v){
        if (PreferencesHepler.getInstance().isLogin()) {
            phone = telephone_txt_btn.getText().toString();

            if (!StringUtil.isMatchMobile(phone)) {
                ToastHelper.s(R.string.migu_phone_number_match_error_tip);
                return;
            }
            InputUtil.closeKeyboard(TelephonePayActivity.this);
            showProgressDialog("");

            // The progress dialog shown above is dismissed when onMessage gets the result.
            DataManager.pauMiguVIP(getMember_id(), level,  phone);
        } else {
            ActivityManager.startLoginPhoneActivity(TelephonePayActivity.this, false);
        }
    }
    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
    }

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        money = getIntent().getStringExtra("money");
        level = getIntent().getStringExtra("level");
    }

    private TextView telephonr_pay_btn;
    private EditText telephone_txt_btn;

    @Override
    public void initView() {
        telephonr_pay_btn = (TextView) findViewById(R.id.telephonr_pay_btn);
        telephone_txt_btn = (EditText) findViewById(R.id.telephone_txt_btn);
        telephonr_pay_btn.setOnClickListener(view -> onClick(view));
        super.initView();
        setAbTitle(R.string.migu_pay_title);
        setmoney();
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setStatusBar(Color.WHITE,true);
    }

    private void setmoney() {
        // money is inserted as given, so an extra of "15" shows "立即支付 ￥15", and a missing extra
        // shows the text "null" in its place.
        telephonr_pay_btn.setText(String.format("立即支付 ￥%s",money));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_telephone_pay;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MiguPayUtrEntity entity) {
        dismissProgressDialog();
        // On success the URL in the reply opens in a web page styled with LightStyle; on failure
        // the server's message is shown as a toast.
        if (entity.isResult()) {
            ActivityManager.startWebMiguActivity(this, entity.getUrl(), R.style.LightStyle, false);
        } else {
            ToastHelper.s(entity.getMsg());
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
