/*
 * Runs the first-launch consent screen. On view setup it shows a privacy dialog: agreeing
 * continues to ok() and refusing closes the screen. The agree button handler asks for the
 * phone-state permission, or runs PermissionManager below SDK 23, and the outcome lands in
 * onMessage. onMessage either continues to ok() or offers the system permission settings, and a
 * return from those settings is caught in onResume through isSkipPermissionSetting. ok() writes
 * the first-setup key, calls initAllSdk, opens the welcome screen and finishes this one. The
 * exit-confirmation dialog is built lazily and kept in agreeServiceDialog for reuse.
 */
package com.bradatia.component.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.dialog.PrivacyDialog;
import com.bradatia.component.dialog.SimpleOptionsMoreTip2Dialog;
import com.bradatia.component.manager.permission.APermissionEntity;
import com.bradatia.component.manager.permission.AndroidPermissionManager;
import com.bradatia.component.manager.permission.IPermissionHandler;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.model.entity.PermissionSimpleEntity;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.logic.screenrecord.PermissionManager;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页权限
 */
public class WelcomePermissionActivity extends TBaseActivity implements IPermissionHandler {

    private BaseAdapter adapter;

    //是否有不同意的情况出现
    private boolean isUnAgree = false;

    /**
     * Rows for the permission list, filled only by buildData.
     */
    private final List<PermissionSimpleEntity> datas = new ArrayList();

    private TextView id_edittext_notic;
    /**
     * Set on the first agree tap on SDK 23 and above, so that tap requests the permission and
     * every later tap goes straight to ok() without asking again.
     */
    boolean isClick = false;

    private ListView id_lisview_permission;

    private TextView id_tip;

    private CheckBox id_check_deal;

    private TextView id_private_text;

    /**
     * Resolved once, when the class is loaded, through the application context, so it keeps the
     * text of the locale active at that moment.
     */
    private static final String TIP_DIALOG = AppManager.getInstance().getContext().getResources().getString(R.string.permission_welcome2);

    /**
     * The only runtime permission requested; onMessage checks that every entry in the result was
     * granted.
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };
    private static final int REQUETS_CODE = 291;

    private LinearLayout mToastLayout;
    /**
     * Set when the user is sent to the system permission settings; onResume reads it once,
     * continues through ok(), and clears it so ordinary resumes do nothing.
     */
    private boolean isSkipPermissionSetting = false;

    @Override
    public int getContentView() {
        return R.layout.activity_welcome_permission;
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setStatusBar(Color.WHITE,true);
    }

    @Override
    public void initView() {
        id_edittext_notic = findViewById(R.id.id_edittext_notic1);
        id_lisview_permission = findViewById(R.id.id_lisview_permission);
        id_tip = findViewById(R.id.id_tip);
        id_check_deal = findViewById(R.id.id_check_deal);
        id_private_text = findViewById(R.id.id_private_text);
        mToastLayout = findViewById(R.id.permission_toast_layout);
        super.initView();
        //设置隐藏
        mToastLayout.setAlpha(0);
        // Shown on every creation of this screen; agreeing goes to ok() through agreePrivacy, and
        // refusing closes the activity without writing the first-setup key.
        DialogManager.showPrivacyDialog(this, new PrivacyDialog.OnItemClickListener() {
            @Override
            public void OnAgree() {
                agreePrivacy();
            }

            @Override
            public void OnRefuse() {
                finish();
            }
        });
        enablePermisionListener();

    }

    /**
     * Turns the exit-dialog text into a Spanned whose privacy-policy and service-agreement titles
     * become clickable and coloured, each span widened by one character on both sides. For
     * example, a privacy title of length 6 starting at index 10 gets the range 9 to 17. Any
     * exception from the span calls is caught, and the text is returned with whatever spans were
     * already set.
     */
    private Spanned buidleString(String s) {
        SpannableString spannable = new SpannableString(s);
        try {
            String privacy = getString(R.string.about_privacy);
            String service = getString(R.string.about_service_agreement);
            int privacyIndex = s.indexOf(privacy);
            int serviceIndex = s.indexOf(service);
            int color = ActivityCompat.getColor(this, R.color.menu_help_blue_1);
            TextUtil.setSpanClick(spannable, privacyIndex - 1, privacyIndex + privacy.length() + 1, new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    ActivityManager.startPrivacyActivity2(WelcomePermissionActivity.this);
                }

            });
            TextUtil.setSpanClick(spannable, serviceIndex - 1, serviceIndex + service.length() + 1, new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    ActivityManager.startServiceAgreementActivity2(WelcomePermissionActivity.this);
                }

            });
            TextUtil.setForegroundColorText(spannable, privacyIndex - 1, privacyIndex + privacy.length() + 1, color);
            TextUtil.setForegroundColorText(spannable, serviceIndex - 1, serviceIndex + service.length() + 1, color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannable;
    }


    @Override
    public void loadData() {
        super.loadData();
    }

    /**
     * Appends one list row for the phone-state permission with its icon and two text lines; datas
     * is not cleared first, so each call adds another identical row.
     */
    private void buildData() {
        //手机状态
        PermissionSimpleEntity entitys = new PermissionSimpleEntity();
        entitys.setTopTipIcon(R.drawable.ic_phone_status);
        entitys.setTopTip(getString(R.string.phone));
        entitys.setBottomTip(getString(R.string.phone2));
        datas.add(entitys);
    }

    /**
     * 同意隐私协议
     */
    private void agreePrivacy() {
        ok();
    }

    /**
     * 服务协议提示
     */
    private void refusePrivacy() {
        // Builds the exit-confirmation dialog on the first call and only calls show() afterwards.
        // The field is shared with startPSDialog, so whichever method creates it first fixes the
        // listeners and button texts for both. Here one listener closes the activity and the other
        // continues through agreePrivacy.
        if (agreeServiceDialog == null) {
            agreeServiceDialog = DialogManager.startSimpleOptionsMoreTip2Dialog(WelcomePermissionActivity.this,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            agreePrivacy();
                        }
                    }, getString(R.string.welcome_service_private_dialog_tip_title), getString(R.string.welcome_service_private_detail), buidleString(TIP_DIALOG), getString(R.string.welcome_unagree),
                    getString(R.string.welcome_agree));
            // Link movement lets the ClickableSpans from buidleString react to taps in the message
            // view.
            agreeServiceDialog.id_small_message_tv.setMovementMethod(LinkMovementMethod.getInstance());
            // A tap outside the dialog does not close it.
            agreeServiceDialog.setCanceledOnTouchOutside(false);
        } else {
            agreeServiceDialog.show();
        }
    }

    SimpleOptionsMoreTip2Dialog agreeServiceDialog;

    /**
     * Click handler for the agree button; unless the agreement checkbox is ticked, it only shows a
     * toast.
     */
    public void agree(View view) {
        if (id_check_deal.isChecked()) {
            //判断当前手机版本号，5.1以前的版本不用去权限检查了
            if (Build.VERSION.SDK_INT < 23) {
                //不需要动态申请权限
                PermissionManager permissionManager = new PermissionManager(new PermissionManager.Finishable() {
                    @Override
                    public void onFinish(Object entity) {
                        // onMessage touches views and starts activities, so it is posted to the UI
                        // thread. null is passed because onMessage checks grants only above SDK
                        // 22.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onMessage((APermissionEntity) null);
                            }
                        });
                    }
                });
                permissionManager.checkPermission();
            } else {
                //申请动态权限
                if (!isClick) {
                    isClick = true;
                    // The grant result is handled in onMessage.
                    AndroidPermissionManager.requestAndroidPermission(tag, REQUETS_CODE, permissions);
                } else {
                    ok();
                }
            }
        } else {
            //提示需要同意隐私政策
            ToastHelper.s(R.string.permission_welcome1);
        }
    }

    /**
     * Shown after the permission was denied. One listener continues without the permission through
     * ok(). The other opens the system permission screen and sets isSkipPermissionSetting, so
     * onResume continues through ok() once the user comes back, whatever they chose there.
     */
    private void startPhoneAndStorgeTipsDialog() {
        DialogManager.startSimpleOptionsMoreTip2Dialog(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ok();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentHelper.openNormalPermission();
                        isSkipPermissionSetting = true;
                    }
                }, getString(R.string.welcome_phone_status_title), getString(R.string.welcome_phone_detail), getString(R.string.welcome_phone_unagree_tip),
                getString(R.string.welcome_cancel),
                getString(R.string.welcome_go_allow));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Click handler for the disagree button; opens the exit-confirmation dialog.
     */
    public void unAgree(View view) {
        startPSDialog();
    }

    /**
     * Same create-once-then-show pattern as refusePrivacy on the shared agreeServiceDialog; only
     * one listener is given, which closes the activity, and null is passed for the other.
     */
    private void startPSDialog() {
        if (agreeServiceDialog == null) {
            agreeServiceDialog = DialogManager.startSimpleOptionsMoreTip2Dialog(this,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    },
                    null, getString(R.string.welcome_service_private_dialog_tip_title), getString(R.string.welcome_service_private_detail), buidleString(TIP_DIALOG),
                    getString(R.string.welcome_exit),
                    getString(R.string.welcome_thiking));
            agreeServiceDialog.id_small_message_tv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            agreeServiceDialog.show();
        }
    }

    //申请动态权限回调
    @Override
    public void onMessage(APermissionEntity entity) {
        // Below SDK 23 permissions are granted at install, so the grant check runs only above 22,
        // and the null entity from the PermissionManager path never reaches
        // checkAllPermissionIsAgree.
        if (Build.VERSION.SDK_INT > 22) {
            if (!AndroidPermissionManager.checkAllPermissionIsAgree(entity)) {
                isUnAgree = true;
                startPhoneAndStorgeTipsDialog();
                return;
            }
        }
        ok();
    }

    private void ok() {
        //隐藏权限说明
        mToastLayout.setVisibility(View.GONE);
        // Stores false under the first-setup key before the SDKs are started and the welcome
        // screen is opened.
        NormalPreferences.getInstance().putBoolean("appstartActivityFirstsetup", false);
        //初始化Sdk
        AppManager.getInstance().getSeparate().getAppclicationWrapper().initAllSdk();
        //跳转欢迎页
        ActivityManager.startWellcomeActivity(this);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isSkipPermissionSetting) {
            ok();
        }
        isSkipPermissionSetting = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen without going through ok(), so the first-setup key is not
        // written; the event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
