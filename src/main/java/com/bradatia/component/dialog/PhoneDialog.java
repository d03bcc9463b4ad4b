/*
 * Collects a mobile number and an SMS verification code for a PersonalActivity, with requests sent
 * through DataManager and results received as EventBus events. The get button checks the number,
 * sends an encoded bind request and starts a 60-second countdown that locks the button. The submit
 * button checks both fields, sends the number and code for verification, blocks cancelling and
 * shows the activity's progress dialog. On success the dialog closes everything after a short
 * delay and gives the callback the verified number; on failure it becomes cancellable again and
 * resets the countdown.
 */
package com.bradatia.component.dialog;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.activity.PersonalActivity;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.response.BindPhoneEntity;
import com.bradatia.data.model.response.VerifyCodeNewEntity;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.framework.thread.UITask;
import com.bradatia.utils.AnimationHelper;
import com.bradatia.utils.AuthCodeUtil;
import com.bradatia.utils.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneDialog extends BaseDialog implements View.OnClickListener {

    public static final int TYPE_ADD = 1;
    public static final int TYEP_CHANGE = 2;

    private PersonalActivity activity;
    private Callback callback;
    private TextView phone_text;
    private TextView get;
    private TextView submit;
    private EditText code;
    private EditText phone;

    /**
     * Created on each get request that passes the checks; dismiss and a failed verification cancel
     * it.
     */
    private TimeCount mTimeCount;//计时类

    /**
     * Captured at submit time, so the callback reports the number that was sent for verification
     * even if the field is edited while waiting.
     */
    private String mobilePhone;

    private AnimationHelper animationHelper = new AnimationHelper();

    /**
     * Returns the trimmed field text, or an empty string when the EditText returns null; both
     * check sequences read the fields through these helpers.
     */
    private String getPhoneText () {
        return phone.getText() != null ? phone.getText().toString().trim() : "";
    }

    private String getCodeText () {
        return code.getText() != null ? code.getText().toString().trim() : "";
    }

    public PhoneDialog(PersonalActivity context, int type, Callback callback, String phone) {
        super(context);
        this.activity = context;
        this.callback = callback;

        phone_text = (TextView) findViewById(R.id.phone_text_phone);
        get = (TextView) findViewById(R.id.phone_get);
        submit = (TextView) findViewById(R.id.phone_submit);
        code = (EditText) findViewById(R.id.phone_code);
        this.phone = (EditText) findViewById(R.id.phone_phone);

        get.setOnClickListener(this);
        submit.setOnClickListener(this);

        // Only the header text depends on type; TYPE_ADD and TYEP_CHANGE share the same request
        // flow.
        if (type == TYPE_ADD) phone_text.setText("添加手机号码");
        else if (type == TYEP_CHANGE) phone_text.setText("更换手机号码");

        this.phone.setText(phone);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_phone;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.phone_get) msgRequestNew();
        else if (id == R.id.phone_submit) verifyCodeNew();
    }

    /**
     * Stops the countdown so its ticks no longer update the get button after the dialog is gone.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mTimeCount != null) mTimeCount.cancel();
    }

    private void msgRequestNew() {
        if (StringUtil.isNull(getPhoneText())) {
            ToastHelper.s("手机号码不能为空");
            animationHelper.startShake7(phone);
            return;
        }

        if (!StringUtil.isMatchMobile(getPhoneText())) {
            ToastHelper.s("填入的不是手机号码");
            animationHelper.startShake7(phone);
            return;
        }

        // AuthCodeUtil encodes the number only for the bind request; verifyCodeNew later sends the
        // trimmed number without this encoding.
        String phone = AuthCodeUtil.authcodeEncode(getPhoneText(), "YOUR_AUTHCODE_KEY");
        Log.i(tag, "phone encode:" + phone);
        DataManager.bindPhone(phone);

        // A 60000 ms span with a 1000 ms interval ticks about once a second for a minute before
        // onFinish unlocks the button.
        mTimeCount = new TimeCount(60000, 1000);
        mTimeCount.start();
    }

    private void verifyCodeNew() {
        if (StringUtil.isNull(getPhoneText())) {
            ToastHelper.s("手机号码不能为空");
            animationHelper.startShake7(phone);
            return;
        }

        if (!StringUtil.isMatchMobile(getPhoneText())) {
            ToastHelper.s("填入的不是手机号码");
            animationHelper.startShake7(phone);
            return;
        }

        if (StringUtil.isNull(getCodeText())) {
            ToastHelper.s("验证码不能为空");
            animationHelper.startShake7(code);
            return;
        }

        DataManager.verifyCodeNew(getPhoneText(), getCodeText());

        mobilePhone = getPhoneText();
        // Blocks cancelling while the result is pending; the failure branch of onMessage allows it
        // again.
        setCancelable(false);
        activity.showProgressDialogCancelable(LoadingDialog.VERIFYING);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BindPhoneEntity entity) {
        // Shows the server message whatever the result; a null entity is reported as a failure to
        // get the code.
        if (entity != null) {
            entity.isResult();
            ToastHelper.s(entity.getMsg());
        }else {
            ToastHelper.l("获取验证码失败");
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage (VerifyCodeNewEntity object) {
        if (object.isResult()) {
            // After 800 ms the progress dialog and this dialog close, and the callback then
            // receives mobilePhone.
            UITask.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.dismissProgressDialog();
                    dismiss();
                    if (PhoneDialog.this.callback != null) PhoneDialog.this.callback.onCall(mobilePhone);
                }
            }, 800);
        } else {
            activity.dismissProgressDialog();
            ToastHelper.s("验证失败");
            setCancelable(true);
            if (mTimeCount != null) {
                mTimeCount.cancel();
                // onFinish is called by hand because cancel alone does not invoke it, and this
                // restores the get button at once.
                mTimeCount.onFinish();
            }
        }
    }

    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            get.setFocusable(true);
            get.setClickable(true);
            get.setText("获取验证码");
            get.setBackgroundResource(R.drawable.phone_get_btn);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds by integer division: 59500 ms shows 59, and 900 ms shows 0.
            get.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            get.setFocusable(false);
            get.setClickable(false);
            get.setBackgroundResource(R.drawable.phone_get_gray);
        }
    }

    public interface Callback {
        void onCall(String phone);
    }
}
