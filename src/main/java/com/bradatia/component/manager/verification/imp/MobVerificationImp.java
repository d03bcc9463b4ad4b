/*
 * Wraps the one-tap phone verification SDK behind IVerification as a single shared instance. init
 * sets up the SDK and its auth-page look, then schedules up to two pre-verify attempts on the
 * main-thread handler. loginAuth opens the auth page with three extra login icons whose clicks are
 * gated by the agreement checkbox state kept in isCheck, and hands a successful token to
 * DataManager. testEnvironmentNormal runs a separate pre-verify whose outcome is packed as bit
 * flags into isHadToken, which isHadToken() then reads.
 */
package com.bradatia.component.manager.verification.imp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.fly.verify.CustomUIRegister;
import cn.fly.verify.CustomViewClickListener;
import cn.fly.verify.FlyVerify;
import cn.fly.verify.GetTokenCallback;
import cn.fly.verify.OAuthPageEventCallback;
import cn.fly.verify.OperationCallback;
import cn.fly.verify.PageCallback;
import cn.fly.verify.PreVerifyCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.datatype.UiSettings;
import cn.fly.verify.datatype.VerifyResult;

import com.bradatia.R;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.manager.verification.IVerification;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.EventManager;
import com.bradatia.framework.AppManager;
import com.bradatia.utils.PhoneUtil;

import java.util.Arrays;

import org.xutils.common.util.DensityUtil;

final class MobVerificationImp extends BaseVerificationImp implements IVerification {

    public static final String TAG = "MobVerificationImp";

    private static MobVerificationImp IMP = new MobVerificationImp();

    /**
     * Bound to the main looper, so the delayed pre-verify runnable always runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static IVerification getInstance() {
        return IMP;
    }

    /**
     * Bit flags from pre-verify results: 2 after a successful testEnvironmentNormal, bit 3 added
     * on failure with web data, bits 1, 2 and 4 added on failure without it, and reset to 0 by
     * each runnable or login failure.
     */
    private int isHadToken = 0;

    private MobVerificationImp() {

    }

    @Override
    @Deprecated
    public boolean isHadToken() {
        // True when the value is exactly 2 or has all bits of 0x16 (2, 4 and 16) set; for example
        // 0 | 2 | 4 | 16 = 22 gives true, while 2 | 8 = 10 fails both tests, since 10 | 22 = 30
        // differs from 10.
        return isHadToken == 2 || (isHadToken | 0x16) == isHadToken;

    }

    @Override
    public void getToken(Boolean force) {

    }

    @Override
    public void verifyNumber(String phone) {


    }

    /**
     * Mirrors the auth page's agreement checkbox; reset to false by each loginAuth and updated by
     * the checkbox callback registered there.
     */
    boolean isCheck;

    @Override
    public void loginAuth(final PageCallback pageCallback) {
        // Cleared first so a new auth page starts unticked, matching
        // setCheckboxDefaultState(false) in init.
        isCheck = false;
        // The custom icons and the checkbox listener are registered before verify opens the page.
        addCustomView(AppManager.getInstance().getContext());
        FlyVerify.OtherOAuthPageCallBack(new OAuthPageEventCallback() {
            @Override
            public void initCallback(OAuthPageEventCallback.OAuthPageEventResultCallback cb) {

                cb.checkboxStatusChangedCallback(new OAuthPageEventCallback.CheckboxStatusChangedCallback() {
                    @Override
                    public void handle(boolean checkboxStatus) {
                        isCheck = checkboxStatus;
                    }
                });
            }
        });
        // The SDK keeps the page open after getting a token; the failure branch below closes it
        // itself with finishOAuthPage.
        FlyVerify.autoFinishOAuthPage(false);
        FlyVerify.verify(new PageCallback() {
            @Override
            public void pageCallback(int i, String s) {
                // With a null caller callback, page events are neither forwarded nor logged.
                if (pageCallback != null) {
                    pageCallback.pageCallback(i, s);
                    Log.i(TAG, "pageCallback: " + i + "|" + s);
                }
            }
        }, new GetTokenCallback() {
            @Override
            public void onComplete(VerifyResult verifyResult) {
                Log.i(TAG, "onComplete: " + verifyResult);
                // Passes the token, operator token and operator to DataManager; nothing here
                // closes the page or changes isHadToken.
                DataManager.mobVerification(verifyResult.getToken(), verifyResult.getOpToken(), verifyResult.getOperator(), "YOUR_FLY_APP_SECRET");
            }

            @Override
            public void onFailure(VerifyException e) {
                Log.i(TAG, "onFailure: " + e);
                isHadToken = 0;
                FlyVerify.finishOAuthPage();
                // After the page is closed and the flags cleared, the show-login event is posted.
                EventManager.postShowLogin();

            }
        });
    }


    @Override
    public void init(Context context) {
        Log.i(TAG, "init: ");
        FlyVerify.init(context, "YOUR_FLY_APP_KEY", "YOUR_FLY_APP_SECRET");
        FlyVerify.submitPolicyGrantResult(true);
        FlyVerify.setUiSettings(new UiSettings.Builder()
                .setNavCloseImgId(R.drawable.about_w_back)//导航栏关闭按钮的图片id
                .setImmersiveTheme(true)
                .setLoginBtnTextColorId(Color.parseColor("#42A6FC"))
                .setImmersiveStatusTextColorBlack(false)
                .setBackgroundImgId(new ColorDrawable(Color.parseColor("#42A6FC")))
                .setNumberColorId(0xFFFFFFFF)
                .setAgreementColorId(Color.parseColor("#FDC874"))
                .setAgreementBaseTextColorId(0xFFFFFFFF)
                .setSwitchAccColorId(0xFFFFFFFF)
                .setLoginBtnImgId(R.drawable.shape_soil_white)
                .setSloganTextColor(0xFFFFFFFF)
                .setCheckboxImgId(R.drawable.loginphone_deal_chk)
                .setLoginBtnTextId("一键登录")//登录按钮文字
                .setCheckboxDefaultState(false)
                .build());
        FlyVerify.setDebugMode(GodDebug.isDebug());
        // Resets the retry counter so each init gets a fresh budget; the first pre-verify runs 1
        // second later.
        count = 0;
        handler.postDelayed(runnable, 1000);

    }

    /**
     * Builds three 39dp icons at 40% opacity along the bottom of the auth page, 51dp above the
     * edge: one 51dp from the left, one centred and one 51dp from the right. Each view id is the
     * key the click listener switches on, so changing an id needs the matching case changed too.
     */
    private void addCustomView(Context context) {
        RelativeLayout.LayoutParams qqViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        ImageView qqView = new ImageView(context);
        qqView.setAlpha(0.4f);
        qqViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        qqViewLayoutParams.bottomMargin = DensityUtil.dip2px(51);
        qqViewLayoutParams.leftMargin = DensityUtil.dip2px(51);
        qqViewLayoutParams.height = DensityUtil.dip2px(39);
        qqViewLayoutParams.width = DensityUtil.dip2px(39);
        qqView.setLayoutParams(qqViewLayoutParams);
        qqView.setId(0x00123123);
        qqView.setImageResource(R.drawable.loginphone_qq);

        RelativeLayout.LayoutParams wxViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        ImageView wxView = new ImageView(context);
        wxView.setAlpha(0.4f);
        wxViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        wxViewLayoutParams.height = DensityUtil.dip2px(39);
        wxViewLayoutParams.width = DensityUtil.dip2px(39);
        wxViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        wxViewLayoutParams.bottomMargin = DensityUtil.dip2px(51);
        wxView.setLayoutParams(wxViewLayoutParams);
        wxView.setId(0x00123124);
        wxView.setImageResource(R.drawable.loginphone_wx);

        RelativeLayout.LayoutParams weiboViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        ImageView weiboView = new ImageView(context);
        weiboView.setAlpha(0.4f);
        weiboViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        weiboViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        weiboViewLayoutParams.height = DensityUtil.dip2px(39);
        weiboViewLayoutParams.width = DensityUtil.dip2px(39);
        weiboViewLayoutParams.bottomMargin = DensityUtil.dip2px(51);
        weiboViewLayoutParams.rightMargin = DensityUtil.dip2px(51);
        weiboView.setLayoutParams(weiboViewLayoutParams);
        weiboView.setId(0x00123120);
        weiboView.setImageResource(R.drawable.loginphone_wb);
        CustomUIRegister.addCustomizedUi(Arrays.<View>asList(qqView, wxView, weiboView), new CustomViewClickListener() {
            @Override
            public void onClick(View view) {
                // Until the agreement checkbox is ticked, any icon only shows a toast asking the
                // user to read and tick the agreement; ids without a case do nothing.
                if (!isCheck) {
                    ToastHelper.s("录屏大师:请阅读并勾选一键登录使用协议");
                } else {
                    switch (view.getId()) {
                        case 0x00123123:
                            AppManager.getInstance().getSeparate().getLoginWayImpl().byQQ();
                            break;
                        case 0x00123124:
                            AppManager.getInstance().getSeparate().getLoginWayImpl().byWeiXin();
                            break;
                        case 0x00123120:
                            AppManager.getInstance().getSeparate().getLoginWayImpl().byWeiBo();
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void cleanKey() {
        Log.i(TAG, "cleanKey: ");

    }

    int count = 0;
    /**
     * Pre-verify with one retry: init posts it after 1000 ms; a first failure makes count 1, below
     * 2, so it reposts after 500 ms; a second failure makes count 2 and stops. Success only logs
     * and leaves isHadToken as it is.
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            FlyVerify.preVerify(new PreVerifyCallback() {
                @Override
                public void onComplete(Void data) {
                    Log.i(TAG, "onComplete: ");
                }

                @Override
                public void onFailure(VerifyException e) {
                    count++;
                    Log.i(TAG, "onFailure: " + e);
                    isHadToken = 0;
                    e.printStackTrace();
                    if (count < 2) {
                        handler.postDelayed(runnable, 500);
                    }
                }
            });
        }
    };

    @Override
    public void testEnvironmentNormal() {
        FlyVerify.preVerify(new OperationCallback<Void>() {

            @Override
            public void onComplete(Void data) {
                Log.i(TAG, "preVerify onComplete: ");
                // Success overwrites all flags with 2, which isHadToken() treats as true.
                isHadToken = 1 << 1;
            }

            @Override
            public void onFailure(VerifyException exception) {
                exception.printStackTrace();
                Log.i(TAG, "preVerify onFailure: " + exception.getMessage());
                // Failure keeps earlier flags and ORs in new ones chosen by whether web data is
                // present.
                final boolean hadWebData = PhoneUtil.isHadWebData();
                if (hadWebData) {
                    // Adds 8; from 0 this gives 8, which isHadToken() reports as false.
                    isHadToken = isHadToken | 1 << 3;
                } else {
                    // Adds 2 | 4 | 16 = 22, which always makes isHadToken() true.
                    isHadToken = isHadToken | 1 << 1 | 1 << 2 | 1 << 4;
                }
            }
        });

    }
}
