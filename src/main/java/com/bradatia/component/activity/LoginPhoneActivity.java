/*
 * Runs the phone-number login screen and also forwards third-party login clicks. A typed number
 * enables the get-code button, which encodes the number, sends the code request and starts a
 * countdown. Submitting sends the number and code for checking. The onMessage(VerifyCodeNewEntity)
 * handler stores the reply and asks for the server time. The onMessage(ServerTimeEntity) handler
 * then checks the code's age and signature before logging in, and onMessage(LoginEntity) applies
 * any invite code and finishes. After the screen pauses, a 500 ms poll warns once when the app is
 * no longer on top.
 */
package com.bradatia.component.activity;

import android.app.ActivityManager;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import cn.fly.verify.FlyVerify;
import cn.fly.verify.PageCallback;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.application.wrapper.ActivityLifecycle;
import com.bradatia.component.commander.ILoginWay;
import com.bradatia.component.dialog.LoadingDialog;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.verification.IVerification;
import com.bradatia.component.manager.verification.VerificationProxy;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.EventManager;
import com.bradatia.data.model.entity.FeimoSignEntity;
import com.bradatia.data.model.response.LoginEntity;
import com.bradatia.data.model.response.MsgRequestNewEntity;
import com.bradatia.data.model.response.ServerTimeEntity;
import com.bradatia.data.model.response.UserProfilePersonalInformationEntity;
import com.bradatia.data.model.response.VerifyCodeInfo;
import com.bradatia.data.model.response.VerifyCodeNewEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.AnimationHelper;
import com.bradatia.utils.AuthCodeUtil;
import com.bradatia.utils.GeneralConfig;
import com.bradatia.utils.PhoneUtil;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.TextUtil;
import com.bradatia.utils.TimeHelper;
import com.bradatia.utils.UmengAnalyticsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own click, checkbox and login-way listener, so every button routes through
 * onClick and the ILoginWay methods below.
 */
public class LoginPhoneActivity extends TBaseActivity implements View.OnClickListener,
                                                                 CompoundButton.OnCheckedChangeListener, ILoginWay {

    private EditText phone, code, invite_code;
    private TextView get, submit, id_private_text;
    private View qq, wx, wb;
    private CheckBox deal;
    /**
     * Holds the last successful code-check reply. The server-time handler reads it without a null
     * check, so it must be set before that handler runs.
     */
    private VerifyCodeNewEntity mVerifyCodeBean;
    /**
     * Captured when a login is started and passed to DataManager.login once the code has been
     * validated.
     */
    private String mobilePhone;
    private boolean isFinish = true;
    /**
     * Read from the intent in refreshIntent. Together with the other conditions in loadData, it
     * decides whether the one-key verification page is tried.
     */
    private boolean oneKeyLogin = false;
    /**
     * When true, a successful login also copies the profile's VIP info into VipManager and posts
     * an upload-login event.
     */
    private boolean startLoginPhoneActivityByUpload;
    private TimeCount mTimeCount;
    private AnimationHelper animationHelper = new AnimationHelper();
    private static final int PHONE = 0;
    private static final int QQ = 1;
    private static final int WECHAT = 2;
    private static final int WEIBO = 3;
    /**
     * Records which login route was last tapped so that swichUm can log the matching success
     * event. The default of 0 equals PHONE.
     */
    private int flag = 0;
    private String userId = new String();
    private String sid = new String();
    /**
     * True means the background check found this activity not on top in the foreground. It is
     * reset to true in onResume.
     */
    boolean needAlarm = true;
    /**
     * Set by any click and by finish so that leaving the screen on purpose does not trigger the
     * background warning. onResume clears it.
     */
    boolean isUserClick = false;
    /**
     * 检测应用是否已进入后台，进入后台且非用户操作时提示用户；否则继续轮询
     */
    private Runnable isInBackGroundRun = new Runnable() {
        @Override
        public void run() {
            // Only the entry whose process name equals this package updates needAlarm; if none
            // matches, the value from onResume (true) is kept.
            ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = mActivityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo l : list) {
                if (l.processName.equals(getPackageName())) {
                    needAlarm =
                            !(ActivityLifecycle.isApplicationInForeground() &&
                              LoginPhoneActivity.this.equals(AppManager.getInstance().getSeparate().getActivityLifecycle()
                                                                    .getTopActivity()));
                }
            }
            // When the activity is still on top the runnable reposts itself every 500 ms. Once it
            // is not, the poll stops, and the warning shows only if no click or finish caused the
            // change.
            if (needAlarm) {
                if (!isUserClick) {
                    if (jack_tips != null) {
                        jack_tips.setVisibility(View.VISIBLE);
                    }
                    ToastHelper.s("录屏大师已进入后台！");
                }
            } else {
                handler.postDelayed(this, 500);
            }
        }
    };
    /**
     * Warning view made visible by the background check and hidden again in onResume.
     */
    private View jack_tips;
///////////////////////////////////////////////////////////////////////////
// processor
///////////////////////////////////////////////////////////////////////////
    private String getPhoneText() {
        // Trimmed so that surrounding spaces do not fail the mobile-number match or change the
        // sign input.
        if (phone.getText() != null) {
            return phone.getText().toString().trim();
        }
        return new String();
    }

    private String getCodeText() {
        if (code.getText() != null) {
            return code.getText().toString().trim();
        }
        return new String();
    }


    @Override
    public void refreshIntent() {
        super.refreshIntent();
        // Each flag defaults to false when the extra is missing, replacing the field initializers
        // (isFinish starts as true).
        isFinish = getIntent().getBooleanExtra("isFinish", false);
        oneKeyLogin = getIntent().getBooleanExtra("oneKeyLogin", false);
        startLoginPhoneActivityByUpload = getIntent().getBooleanExtra("startLoginPhoneActivityByUpload", false);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_loginphone;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();


        setStatusBar(ActivityCompat.getColor(this, R.color.login_bg), false);
    }

    @Override
    public void initView() {

        jack_tips = findViewById(R.id.tv_jack_tips);
        super.initView();
        // Turns interstitial ads off while this screen exists. onDestroy turns them back on.
        PreferencesHepler.getInstance().setNeedLoadInterstitialAd(false);
        phone = findViewById(R.id.loginphone_phone);
        code = findViewById(R.id.loginphone_code);
        get = findViewById(R.id.loginphone_get);
        submit = findViewById(R.id.loginphone_submit);
        deal = findViewById(R.id.loginphone_deal);
        id_private_text = findViewById(R.id.id_private_text);
        qq = findViewById(R.id.loginphone_qq);
        wx = findViewById(R.id.loginphone_wx);
        wb = findViewById(R.id.loginphone_wb);
        invite_code = findViewById(R.id.invite_code);

        get.setOnClickListener(this);
        submit.setOnClickListener(this);
        qq.setOnClickListener(this);
        wx.setOnClickListener(this);
        wb.setOnClickListener(this);
        // The agreement box starts unchecked, so the user must tick it before phone or third-party
        // login goes on.
        deal.setOnCheckedChangeListener(this);
        deal.setChecked(false);
        // An empty listener makes the middle area clickable, so Android consumes taps on it
        // instead of passing them to views beneath.
        findViewById(R.id.mid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UmengAnalyticsHelper3.onEvent("101_login_registration", "login_registration", "在登录注册页，点击验证码输入框一次+1");
                }
            }
        });

        // Cleared before the text watchers are attached, so this does not call setPhoneEnable.
        // loadData sets the initial button states.
        phone.setText("");


        phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UmengAnalyticsHelper3.onEvent("101_login_registration", "login_registration", "在登录注册页，点击手机号码输入框一次+1");
                }
            }
        });

        // Each edit re-evaluates whether the get-code button (and, for the test account, submit)
        // is enabled.
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPhoneEnable();
            }
        });
        // Submit is enabled as soon as the code field is non-empty. Format is not checked here.
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setCodeEnable();
            }
        });
        handlerContract();
    }

    /**
     * Turns the service-agreement and privacy names inside the agreement sentence into coloured
     * links. It assumes both names occur in the sentence text.
     */
    private void handlerContract() {
        String text = getString(R.string.loginphone_deal);
        SpannableString spinfo = new SpannableString(text);
        //服务协议
        String servieAgent = getString(R.string.about_service_agreement);
        //隐私政策
        String privateText = getString(R.string.about_privacy);
        //服务协议索引
        int serviceAgentIndex = text.indexOf(servieAgent);
        //隐私政策索引
        int privateIndex = text.indexOf(privateText);
        int color = Color.parseColor("#fec873");
        // The range runs from one character before the name to one after, taking in the
        // surrounding punctuation. A name at index 10 with length 4 gives the span 9 to 15.
        TextUtil.setSpanClick(spinfo, serviceAgentIndex - 1, serviceAgentIndex + servieAgent.length() + 1, new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Closes the one-key verification page first so the agreement screen is not
                // covered by it.
                FlyVerify.finishOAuthPage();
                com.bradatia.component.ActivityManager.startServiceAgreementActivity(LoginPhoneActivity.this);
            }
        });
        TextUtil.setSpanClick(spinfo, privateIndex - 1, privateIndex + privateText.length() + 1, new ClickableSpan() {
            @Override
            public void onClick(View view) {
                FlyVerify.finishOAuthPage();
                com.bradatia.component.ActivityManager.startPrivacyActivity(LoginPhoneActivity.this);
            }
        });
        TextUtil.setForegroundColorText(spinfo, serviceAgentIndex - 1, serviceAgentIndex + servieAgent.length() + 1, Color.parseColor("#fec873"));
        TextUtil.setForegroundColorText(spinfo, privateIndex - 1, privateIndex + privateText.length() + 1, color);
        id_private_text.setText(spinfo);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not respond to
        // taps.
        id_private_text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void loadData() {
        super.loadData();
        // Sets the buttons from the fields' current contents, because the watchers only fire on
        // later edits.
        setPhoneEnable();
        setCodeEnable();
        // One-key login is tried only when every listed condition holds and userId and sid are
        // still empty.
        if (PhoneUtil.isHadWebData() && VerificationProxy.checkChannel() && oneKeyLogin && StringUtil.isNull(userId) && StringUtil.isNull(sid)) {
            if (VerificationProxy.enableEnvironment()) {
                VerificationProxy.loginAuth(new PageCallback() {
                    @Override
                    public void pageCallback(int resultCode, String resultMsg) {
                        switch (resultCode) {
                        case IVerification.SHOW_PAGE:
                            // The verification page has been shown in place of this screen, so
                            // this activity closes.
                            finish();
                            break;
                        case IVerification.OTHER_LOGIN:
                            // The user chose another method on the verification page, so a new
                            // phone login screen is started with both flags false.
                            com.bradatia.component.ActivityManager.startLoginPhoneActivity(AppManager.getInstance().getContext(), false, false);
                            break;
                        }
                    }
                });
            } else
                VerificationProxy.testEnvironmentNormal();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from updating the get button after the activity is gone.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        // Removes a pending background poll so that it cannot run on a destroyed activity.
        handler.removeCallbacks(isInBackGroundRun);
        PreferencesHepler.getInstance().setNeedLoadInterstitialAd(true);
    }

    /**
     * 设置手机号框状态
     */
    private void setPhoneEnable() {
        // The get-code button needs a non-empty number that passes the mobile match. For one
        // channel, the configured test number also enables submit without a code.
        if (!StringUtil.isNull(getPhoneText()) && StringUtil.isMatchMobile(getPhoneText())) {
            get.setBackgroundResource(R.drawable.loginphone_get_btn);
            get.setEnabled(true);
            get.setClickable(true);
            if ("yingyongbao".equals(UmengAnalyticsHelper.getChannel())
                && AppManager.getInstance().verTestUser().equals(getPhoneText())) {
                submit.setBackgroundResource(R.drawable.loginphone_get_btn);
                submit.setEnabled(true);
                submit.setClickable(true);
            }
        } else {
            // Disabling the button also prevents msgRequestNew from being reached with a malformed
            // number.
            get.setBackgroundResource(R.drawable.loginphone_get_gray);
            get.setEnabled(false);
            get.setClickable(false);
        }
    }

    /**
     * 设置验证码框状态
     */
    private void setCodeEnable() {
        if (!StringUtil.isNull(getCodeText())) {
            submit.setBackgroundResource(R.drawable.loginphone_get_btn);
            submit.setEnabled(true);
            submit.setClickable(true);
        } else {
            submit.setBackgroundResource(R.drawable.loginphone_get_gray);
            submit.setEnabled(false);
            submit.setClickable(false);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
// click
///////////////////////////////////////////////////////////////////////////
    @Override
    public void onClick(View v) {
        // Marks the next pause as user-driven, so the background warning is suppressed for taps
        // that open another screen.
        isUserClick = true;
        switch (v.getId()) {
        case R.id.loginphone_get:
            UmengAnalyticsHelper3.onEvent("101_login_registration", "login_registration", "在登录注册页，点击获取验证码按钮一次+1");
            msgRequestNew();
            break;
        case R.id.loginphone_submit:
            flag = PHONE;
            // For that channel and the test number, code verification is skipped and login starts
            // directly with the typed number.
            if ("yingyongbao".equals(UmengAnalyticsHelper.getChannel())
                && AppManager.getInstance().verTestUser().equals(getPhoneText())) {
                mobilePhone = getPhoneText();
                DataManager.login(mobilePhone, userId, sid);
            } else
                byPhone();
            break;
        case R.id.loginphone_qq:
            // The shake plays before the agreement check, so a tap with the box unchecked still
            // animates.
            animationHelper.startShake7(v);
            flag = QQ;
            byQQ();
            break;
        case R.id.loginphone_wx:
            animationHelper.startShake7(v);
            flag = WECHAT;
            byWeiXin();
            break;
        case R.id.loginphone_wb:
            animationHelper.startShake7(v);
            flag = WEIBO;
            byWeiBo();
            break;
        default:
            break;
        }
    }
///////////////////////////////////////////////////////////////////////////
// third login
///////////////////////////////////////////////////////////////////////////
    @Override
    public void byQQ() {
        // Each third-party route refuses to start until the agreement box is ticked, and shows a
        // hint instead.
        if (!deal.isChecked()) {
            ToastHelper.s(R.string.login_read_service_private);
            return;
        }
        AppManager.getInstance().getSeparate().getLoginWayImpl().byQQ();
    }

    @Override
    public void byWeiXin() {
        if (!deal.isChecked()) {
            ToastHelper.s(R.string.login_read_service_private);
            return;
        }
        AppManager.getInstance().getSeparate().getLoginWayImpl().byWeiXin();
    }

    @Override
    public void byWeiBo() {
        if (!deal.isChecked()) {
            ToastHelper.s(R.string.login_read_service_private);
            return;
        }
        AppManager.getInstance().getSeparate().getLoginWayImpl().byWeiBo();
    }

    @Override
    public void byPhone() {
        // The login-way implementation is notified first. verifyCodeNew then does the field and
        // agreement checks, so an unticked box is caught there.
        AppManager.getInstance().getSeparate().getLoginWayImpl().byPhone();
        verifyCodeNew();
    }
///////////////////////////////////////////////////////////////////////////
// phone
///////////////////////////////////////////////////////////////////////////
    /**
     * 采用服务端新的接口获取验证码
     */
    private void msgRequestNew() {

        // Empty and malformed numbers are rejected with a toast and a shake of the phone field,
        // and no request is sent.
        if (StringUtil.isNull(getPhoneText())) {
            ToastHelper.s(R.string.login_phone_not_null);
            animationHelper.startShake7(phone);
            return;
        }
        if (!StringUtil.isMatchMobile(getPhoneText())) {
            ToastHelper.s(R.string.login_input_not_phone_number);
            animationHelper.startShake7(phone);
            return;
        }

        // 获取验证码，使用密钥对手机号进行加密处理
        String addValue = AuthCodeUtil.authcodeEncode(getPhoneText(), "ENCODE_KEY_PLACEHOLDER");
        // Only the encoded form of the number is logged.
        Log.i(tag, "phone encode:" + addValue);

        DataManager.msgRequestNew(addValue);
        // The countdown starts as soon as the request is sent, without waiting for the reply. A
        // failed code check later cancels it early.
        mTimeCount = new TimeCount(GeneralConfig.PHONE_WAITE_TIME, GeneralConfig.SECOND);
        mTimeCount.start();
    }

    /**
     * 采用服务端新的接口校验验证码
     */
    private void verifyCodeNew() {
        if (StringUtil.isNull(getPhoneText())) {
            ToastHelper.s(R.string.login_phone_not_null);
            animationHelper.startShake7(phone);
            return;
        }
        if (!StringUtil.isMatchMobile(getPhoneText())) {
            ToastHelper.s(R.string.login_input_not_phone_number);
            animationHelper.startShake7(phone);
            return;
        }
        // Checks run in order (number empty, number format, code empty, agreement), and the first
        // failure shows its own toast.
        if (StringUtil.isNull(getCodeText())) {
            ToastHelper.s(R.string.login_verify_code_not_null);
            animationHelper.startShake7(code);
            return;
        }
        if (!deal.isChecked()) {
            ToastHelper.s(R.string.login_read_service_private);
            return;
        }
        // The number is saved and a cancellable loading dialog is shown. The dialog stays until a
        // failure handler dismisses it or login finishes the activity.
        DataManager.verifyCodeNew(getPhoneText(), getCodeText());
        mobilePhone = getPhoneText();
        showProgressDialogCancelable(LoadingDialog.LOHIN);
    }

///////////////////////////////////////////////////////////////////////////
// checkbox check
///////////////////////////////////////////////////////////////////////////
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * Countdown for the get-code button. While it runs the button shows the seconds left and
     * cannot be clicked; when it ends the label and colour are restored.
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // The failure handlers also call this directly after cancel(), because
            // CountDownTimer.cancel does not call onFinish.
            get.setFocusable(true);
            get.setClickable(true);
            get.setText(R.string.login_verify_code_get);
            get.setBackgroundResource(R.drawable.loginphone_get_btn);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Whole seconds are shown by integer division: 59500 ms left gives "(59)".
            get.setText(getString(R.string.login_new_send) + "(" + (millisUntilFinished / 1000) + ")");
            get.setFocusable(false);
            get.setClickable(false);

            get.setBackgroundResource(R.drawable.loginphone_get_gray);
        }
    }
    /**
     * 通过签名校验验证码
     */
    private boolean checkCodeSign(VerifyCodeNewEntity bean) {
        try {
            if (bean != null) {
                VerifyCodeInfo info = bean.getData();

                if (info != null) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("target", "a_lpds");
                    map.put("msgCode", getCodeText());
                    map.put("key", getPhoneText());
                    map.put("current_version", "3.6.9.5");

                    String sign = FeimoSignEntity.createRequestSig(map, info.getTimestamp());
                    return sign.equals(info.getSign());
                }
            }
        } catch (Exception e) {
            // A null bean, null data or any exception while signing counts as a failed check.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 校验验证码时间
     */
    private boolean checkCodeTime(ServerTimeEntity serverTimeEntity) {
        try {
            long serverTime;
            if (serverTimeEntity.isResult() && serverTimeEntity.getData() != null) {
                serverTime = Long.parseLong(serverTimeEntity.getData().getTimestamp());
            } else {
                // When the server time call failed, device time converted to seconds is used
                // instead.
                serverTime = System.currentTimeMillis() / 1000;
            }

            return (mVerifyCodeBean != null && mVerifyCodeBean.getData() != null)
                   && (serverTime - Long.parseLong(mVerifyCodeBean.getData().getTimestamp()) < 600);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
///////////////////////////////////////////////////////////////////////////
// msg callback
///////////////////////////////////////////////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MsgRequestNewEntity msgRequestNewEntity) {
        // Toasts the server's message whether the request succeeded or failed. A null reply shows
        // a generic failure text.
        if (msgRequestNewEntity != null) {
            boolean result = msgRequestNewEntity.isResult();
            String msg = msgRequestNewEntity.getMsg();
            if (result) {
                ToastHelper.s(msg);
            } else {
                ToastHelper.s(msg);
            }
        } else {
            ToastHelper.s(R.string.login_hint_code_failed);
        }
    }

    /**
     * 验证验证码信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VerifyCodeNewEntity verifyCodeNewEntity) {
        // Success only stores the reply and asks for server time; the login itself waits for the
        // ServerTimeEntity handler.
        if (verifyCodeNewEntity.isResult()) {
            mVerifyCodeBean = verifyCodeNewEntity;
            DataManager.getServerTime();
        } else {
            // On failure the countdown is stopped and the get button is reset at once, so the user
            // can request a new code straight away.
            if (mTimeCount != null) {
                mTimeCount.cancel();
                mTimeCount.onFinish();
            }
            dismissProgressDialog();
            ToastHelper.s(verifyCodeNewEntity.getMsg());
        }
    }

    /**
     * 登录，需要验证服务器时间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ServerTimeEntity serverTimeEntity) {

        // Depends on mVerifyCodeBean having been set by the VerifyCodeNewEntity handler before
        // this event arrives.
        boolean isValidateTime = checkCodeTime(serverTimeEntity);
        // All three must pass: the stored reply reports success, the code is fresh, and the
        // signature matches.
        if (mVerifyCodeBean.isResult() && isValidateTime && checkCodeSign(mVerifyCodeBean)) {
            DataManager.login(mobilePhone, userId, sid);
        } else {
            if (mTimeCount != null) {
                mTimeCount.cancel();
                mTimeCount.onFinish();
            }
            dismissProgressDialog();
            // When the time is valid the failure came from the signature, so the server's message
            // is shown; otherwise a timeout text is shown.
            ToastHelper.s(isValidateTime ? mVerifyCodeBean.getMsg() : "验证码已超时，请重试");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEntity loginEntity) {
        // The success event for the last tapped route is logged before the login result is
        // checked.
        swichUm();
        if (loginEntity != null && loginEntity.isResult()) {
            UserProfilePersonalInformationEntity userProfilePersonalInformationEntity = DataManager
                    .userProfilePersonalInformationAsync(loginEntity.getData().getId());
            if (startLoginPhoneActivityByUpload) {
                VipManager.getInstance().setVipInfo(
                        userProfilePersonalInformationEntity.getData().getVipInfo());
                EventManager.postLoginPhoneActivityByUpload("login");
            }
            if (!StringUtil.isNull(invite_code.getText().toString())
                && invite_code.getText().toString().length() > 0) {
                // An invite code is handled only for accounts whose registration time passes
                // TimeHelper.is7day. Older accounts get a notice instead.
                if (TimeHelper.is7day(Long.parseLong(userProfilePersonalInformationEntity
                                                             .getData().getTime()))) {
                    // An invited value of 0 shows the already-invited notice. Any other value
                    // uploads the typed code for this user.
                    if (userProfilePersonalInformationEntity.getData().getInvited() == 0) {
                        EventManager.postShowLogin("已接受过邀请，请勿重复输入。");
                    } else {
                        DataManager.upLoadInviteCode(userProfilePersonalInformationEntity
                                                             .getData().getId(), invite_code.getText().toString());
                    }
                } else {
                    EventManager.postShowLogin("账号注册超过7天，无法被受邀。");
                }
            }
            // After a successful login the screen closes, whatever the invite-code outcome.
            finish();
        } else {
            // On failure the loading dialog is closed and the failure message is posted for
            // display.
            dismissProgressDialog();
            EventManager.postShowLogin(getString(R.string.login_hint_login_failed));
        }
    }

///////////////////////////////////////////////////////////////////////////
// 按登录方式统计登录成功事件
///////////////////////////////////////////////////////////////////////////
    private void swichUm() {
        // Maps flag to one analytics event per route. PHONE and any unknown value share the
        // default branch.
        switch (flag) {
        case QQ:
            UmengAnalyticsHelper3.onEvent("101_login_registration", "login_registration", "以QQ登录的方式登录成功一次+1");
            break;
        case WECHAT:
            UmengAnalyticsHelper3.onEvent("101_login_registration", "login_registration", "以微信登录的方式登录成功一次+1");
            break;
        case WEIBO:
            UmengAnalyticsHelper3.onEvent("101_login_registration", "login_registration", "以微博的登录方式登录成功一次+1");
            break;
        case PHONE:
        default:
            UmengAnalyticsHelper3.onEvent("101_login_registration", "login_registration", "以手机号方式登录成功一次+1");
            break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen hides the warning, stops any pending poll and resets both
        // flags, ready for the next pause.
        jack_tips.setVisibility(View.GONE);
        handler.removeCallbacks(isInBackGroundRun);
        needAlarm = true;
        isUserClick = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The first background check runs 500 ms after the pause. It then repeats from inside the
        // runnable until the activity is found off top.
        handler.postDelayed(isInBackGroundRun, 500);

    }

    @Override
    public void finish() {
        // Finishing counts as a user action, so the pause that follows does not show the
        // background warning.
        isUserClick = true;
        super.finish();
    }
}
