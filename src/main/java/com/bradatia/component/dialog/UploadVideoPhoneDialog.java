/*
 * Two-step phone check. The get button validates the number, requests a code and starts a
 * 60-second countdown that disables itself. Submit validates the number and the code, sends the
 * verification and then blocks cancelling behind a progress dialog. Server answers arrive as
 * event-bus messages on the main thread: the code answer only shows a toast, while the
 * verification answer either closes the dialog and reports the number, or allows cancelling again
 * and resets the countdown. mobilePhone carries the submitted number from verifyCode to that
 * answer.
 */
package com.bradatia.component.dialog;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.response.BindPhoneEntity;
import com.bradatia.data.model.response.VerifyCodeNewEntity;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.framework.thread.UITask;
import com.bradatia.utils.AnimationHelper;
import com.bradatia.utils.AuthCodeUtil;
import com.bradatia.utils.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uploading needs a bound phone number: the user requests a code for the number and submits it.
 * Only a verified number reaches the callback, which saves it to the profile.
 */
public class UploadVideoPhoneDialog extends BaseDialog implements View.OnClickListener {

    private TBaseActivity activity;
    private Callback callback;
    private EditText phone;
    private EditText code;
    private TextView get;
    private TextView submit;

    /**
     * A new timer is created on each code request. dismiss and a failed verification both cancel
     * it.
     */
    private TimeCount mTimeCount;
    /**
     * The number is captured at submit time, so editing the field while the answer is pending does
     * not change what the callback receives.
     */
    private String mobilePhone;
    private AnimationHelper animationHelper = new AnimationHelper();

    public UploadVideoPhoneDialog(TBaseActivity context, Callback callback) {
        super(context);
        this.activity = context;
        this.callback = callback;
        phone = findViewById(R.id.uploadvideophone_phone);
        code = findViewById(R.id.uploadvideophone_code);
        get = findViewById(R.id.uploadvideophone_get);
        submit = findViewById(R.id.uploadvideophone_submit);
        get.setOnClickListener(this);
        submit.setOnClickListener(this);
        findViewById(R.id.uploadvideophone_cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_uploadvideophone;
    }

    /**
     * The text is trimmed, and a null Editable is treated as empty.
     */
    private String getPhoneText() {
        return phone.getText() != null ? phone.getText().toString().trim() : "";
    }

    private String getCodeText() {
        return code.getText() != null ? code.getText().toString().trim() : "";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.uploadvideophone_get) requestCode();
        else if (id == R.id.uploadvideophone_submit) verifyCode();
        else if (id == R.id.uploadvideophone_cancel) dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The countdown stops on every path that closes the dialog, including cancel and success,
        // so it never keeps relabelling the button of a closed dialog.
        if (mTimeCount != null) mTimeCount.cancel();
    }

    /**
     * On failure it shows a toast and shakes the field. An empty number gets its own message,
     * separate from one that fails the mobile pattern.
     */
    private boolean checkPhone() {
        if (StringUtil.isNull(getPhoneText())) {
            ToastHelper.s("手机号码不能为空");
            animationHelper.startShake7(phone);
            return false;
        }
        if (!StringUtil.isMatchMobile(getPhoneText())) {
            ToastHelper.s("填入的不是手机号码");
            animationHelper.startShake7(phone);
            return false;
        }
        return true;
    }

    private void requestCode() {
        if (!checkPhone()) {
            return;
        }
        // The code request takes the encoded number, the verification the plain one.
        DataManager.bindPhone(AuthCodeUtil.authcodeEncode(getPhoneText(), "YOUR_AUTHCODE_KEY"));
        // Runs 60000 ms in 1000 ms steps. onTick relabels the button about once a second, counting
        // down from near 60, and onFinish restores it.
        mTimeCount = new TimeCount(60000, 1000);
        mTimeCount.start();
    }

    private void verifyCode() {
        if (!checkPhone()) {
            return;
        }
        if (StringUtil.isNull(getCodeText())) {
            ToastHelper.s("验证码不能为空");
            animationHelper.startShake7(code);
            return;
        }
        // The verification sends the plain, trimmed number and code.
        DataManager.verifyCodeNew(getPhoneText(), getCodeText());
        mobilePhone = getPhoneText();
        // Back and outside taps cannot close the dialog while the answer is pending. A failed
        // answer makes it cancelable again.
        setCancelable(false);
        activity.showProgressDialogCancelable(LoadingDialog.VERIFYING);
    }

    /**
     * Handles the answer to the code request. A null entity counts as a failed request; otherwise
     * the server's message is shown, whatever it reports.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BindPhoneEntity entity) {
        if (entity != null) {
            ToastHelper.s(entity.getMsg());
        } else {
            ToastHelper.l("获取验证码失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VerifyCodeNewEntity entity) {
        // The progress dialog is closed first, whichever way the verification went.
        activity.dismissProgressDialog();
        if (entity.isResult()) {
            // On success, closing and reporting are handed to UITask.post instead of running
            // inline, so they run after this handler rather than inside it.
            UITask.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    if (callback != null) callback.onCall(mobilePhone);
                }
            });
        } else {
            ToastHelper.s("验证失败");
            // The dialog can be cancelled again, so the user can back out after a failed check.
            setCancelable(true);
            // Lets a new code be asked for at once after a failed check.
            if (mTimeCount != null) {
                mTimeCount.cancel();
                // cancel does not run onFinish, so it is called directly here to re-enable the
                // button and restore its label.
                mTimeCount.onFinish();
            }
        }
    }

    /**
     * An inner class so its callbacks can reach the get button; it changes only that button's
     * enabled state and text.
     */
    private class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            get.setEnabled(true);
            get.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            get.setEnabled(false);
            // Integer division drops the fraction, so 45600 ms left shows as 45.
            get.setText("重新发送(" + millisUntilFinished / 1000 + ")");
        }
    }

    public interface Callback {
        void onCall(String phone);
    }
}
