/*
 * Wraps the carrier's OauthActivity so its stock authorization screen is still built but hidden,
 * and a OneKeyLoginLayout is shown in its place. onCreate picks a portrait or landscape
 * LoginUiConfig and lets the parent build its views. It then looks up the parent's login,
 * agreement, back, other-login and number widgets by resource name, hides that layout and installs
 * the custom layout with this activity as its OneKeyLoginListener. Actions from the custom layout
 * are forwarded by calling performClick on the hidden stock widgets, so the parent's own handlers
 * do the work. A static reference to the live instance is kept from onCreate until onDestroy.
 */
package com.mob.secverify.login.impl.cucc;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mob.secverify.utils.ResIdHelper;
import com.mob.secverify.core.VerifyManager;
import com.mob.secverify.datatype.LandUiSettings;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.log.VerifyLog;
import com.mob.secverify.login.OneKeyLoginListener;
import com.mob.secverify.login.LoginUiConfigManager;
import com.mob.secverify.login.impl.ctcc.LoginUiConfig;
import com.mob.secverify.ui.component.CommonProgressDialog;
import com.mob.secverify.ui.component.OneKeyLoginLayout;
import com.mob.tools.utils.ResHelper;
import com.sdk.mobile.manager.login.cucc.OauthActivity;

/**
 * This activity is handed to OneKeyLoginLayout as its listener; the callbacks below click widgets
 * found in findViews, so they need onCreate to have finished and the stock layout to contain those
 * ids.
 */
public class CuccOAuthProxyActivity extends OauthActivity implements OneKeyLoginListener
{

    /**
     * Text copied from the stock number field before that layout is replaced; stays null if the
     * field was not found.
     */
    private String fakeNumber;
    /**
     * Holds the stock layout's root while findViews runs, then setupLayout points it at the custom
     * layout's root, which is the view onClick compares against.
     */
    private ViewGroup rootView;

    private CheckBox agreeCheckBox;
    private Button loginButton;
    private Button backButton;
    private EditText mobileEditText;
    private TextView otherLoginView;

    private UiSettings uiSettings;
    private LandUiSettings landUiSettings;
    /**
     * Chosen in onCreate from the orientation at that moment; it drives the start and finish
     * animations, the status bar and background-click closing, all of which are skipped when it is
     * null.
     */
    private LoginUiConfig loginConfig;
    /**
     * Built anew on every setupLayout call, so each rotation gets a fresh layout.
     */
    private OneKeyLoginLayout loginLayout;

    // 记录按钮状态
    private boolean checkboxState = true;
    /**
     * Set in onCreate and set to null in onDestroy, so getInstance returns null outside that
     * window.
     */
    private static CuccOAuthProxyActivity currentInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // 获取手机屏幕方向
        int ori = getResources()
                .getConfiguration().orientation;
        // Any orientation other than portrait, including undefined, takes the landscape config.
        if (ori == Configuration.ORIENTATION_PORTRAIT)
        {
            // 当前为竖屏模式
            loginConfig = LoginUiConfigManager
                    .getInstance()
                    .createPortraitConfig(VerifyManager.getInstance().getUiSettings());
        }
        else
        {
            // 当前为横屏模式
            loginConfig = LoginUiConfigManager
                    .getInstance()
                    .createLandscapeConfig(VerifyManager.getInstance().getLandUiSettings());
        }

        if (loginConfig != null)
        {
            // The transition is set before super.onCreate. A custom start pair wins; otherwise the
            // first matching preset is used, in the order translate, right, bottom, zoom, fade,
            // and if none match the system default stays.
            if (loginConfig.hasCustomStartAnim())
            {
                overridePendingTransition(loginConfig.getStartEnterAnim(),
                                          loginConfig.getStartExitAnim());
            }
            else
            {
                if (loginConfig.isTranslateAnim())
                {
                    overridePendingTransition(ResHelper.getAnimRes(this,
                                                                   "sec_verify_translate_in"),
                                              ResHelper.getAnimRes(this,
                                                                   "sec_verify_translate_out"));
                }
                else if (loginConfig.isRightTranslateAnim())
                {
                    overridePendingTransition(ResHelper.getAnimRes(this,
                                                                   "sec_verify_translate_right_in"),
                                              ResHelper.getAnimRes(this,
                                                                   "sec_verify_translate_left_out"));
                }
                else if (loginConfig.isBottomTranslateAnim())
                {
                    overridePendingTransition(ResHelper.getAnimRes(this,
                                                                   "sec_verify_translate_bottom_in"),
                                              ResHelper.getAnimRes(this,
                                                                   "sec_verify_translate_bottom_out"));
                }
                else if (loginConfig.isZoomAnim())
                {
                    overridePendingTransition(ResHelper.getAnimRes(this,
                                                                   "sec_verify_zoom_in"),
                                              ResHelper.getAnimRes(this,
                                                                   "sec_verify_zoom_out"));
                }
                else if (loginConfig.isFadeAnim())
                {
                    overridePendingTransition(ResHelper.getAnimRes(this,
                                                                   "sec_verify_fade_in"),
                                              ResHelper.getAnimRes(this,
                                                                   "sec_verify_fade_out"));
                }
            }
        }

        try
        {
            // A failure in the parent's setup is logged and the activity is asked to finish.
            super.onCreate(savedInstanceState);
        }
        catch (Throwable throwable)
        {
            VerifyLog
                    .getInstance()
                    .e(throwable,
                       "[SecVerify][%s][%s] ==>%s",
                       new Object[]{"cucc exception"});
            finish();
        }
        // recreateLayout passes null here, so rebuilding on rotation is not stopped by this check.
        if (savedInstanceState != null)
        {
            // 如果是从意外关闭中恢复状态则关闭页面
            finish();
            return;
        }
        if (loginConfig != null && loginConfig.isImmersiveStatusBar())
        {
            // setStatusBarColor needs API 21; content is laid out under a transparent status bar.
            if (Build.VERSION.SDK_INT >= 21)
            {
                getWindow().getDecorView()
                           .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                                          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                // The light status bar flag needs API 23. setSystemUiVisibility replaces the whole
                // flag set, so this call keeps LAYOUT_FULLSCREEN but not LAYOUT_STABLE.
                if (loginConfig.isDarkStatusBarText())
                {
                    if (Build.VERSION.SDK_INT >= 23)
                    {
                        getWindow().getDecorView()
                                   .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                                                  | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                }
            }

        }
        ViewGroup contentView;

        uiSettings = VerifyManager.getInstance().getUiSettings();
        landUiSettings = VerifyManager.getInstance().getLandUiSettings();
        // Orientation follows which settings exist: neither or only portrait gives portrait, only
        // landscape gives landscape, both give sensor. On API 26 the one-sided and empty cases use
        // SCREEN_ORIENTATION_BEHIND instead of a fixed orientation.
        if (uiSettings == null && landUiSettings == null)
        {
            if (Build.VERSION.SDK_INT == 26)
            {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
            }
            else
            {
                //设置了横竖屏都没设置，强制设置为竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        else
        {
            if (uiSettings == null || landUiSettings == null)
            {
                if (Build.VERSION.SDK_INT == 26)
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
                }
                else
                {
                    if (landUiSettings != null)
                    {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    else
                    {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            }
            else
            {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }

        // 设置全局 CuccOAuthProxyActivity 对象
        currentInstance = this;
        // Child 0 of android.R.id.content is the root of whatever the parent passed to
        // setContentView.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = (ViewGroup) contentView.getChildAt(0);

        // findViews must run before setupLayout, because setupLayout replaces the content and
        // reassigns rootView.
        findViews();
        setupLayout();
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
        // super.onClick runs first so the parent sees every click; only a tap on the custom
        // layout's root counts as a background tap.
        if (view.getId() == rootView.getId() && loginConfig != null)
        {
            // 点击空白关闭页面
            if (loginConfig.isBackgroundClickClose())
            {
                cancelLogin();
            }
        }
    }

    /**
     * setContentView swaps out the stock layout, while the stock widget fields keep their
     * references; the root lookup is repeated because the content child is now the custom layout.
     */
    private void setupLayout()
    {
        // 初始化 OneKeyLoginLayout
        loginLayout = new OneKeyLoginLayout(this, this);
        setContentView(loginLayout);
        ViewGroup contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = (ViewGroup) contentView.getChildAt(0);
        rootView.setOnClickListener(this);
    }

    @Override
    protected void onDestroy()
    {
        currentInstance = null;
        // The shared progress dialog is dismissed so it does not outlive the page.
        CommonProgressDialog.dismissProgressDialog();
        super.onDestroy();
    }

    public static CuccOAuthProxyActivity getInstance()
    {
        return currentInstance;
    }

    /**
     * If rootView is null nothing is looked up; an id that is missing leaves its field null.
     * Setting the stock root to GONE keeps it invisible until setupLayout replaces it.
     */
    private void findViews()
    {
        if (rootView != null)
        {
            loginButton = (Button) rootView.findViewById(ResIdHelper.getIdRes(this, "oauth_login"));
            agreeCheckBox = (CheckBox) rootView.findViewById(ResIdHelper.getIdRes(this, "is_agree"));
            backButton = (Button) rootView.findViewById(ResIdHelper.getIdRes(this, "oauth_back"));
            otherLoginView = (TextView) rootView.findViewById(ResIdHelper.getIdRes(this, "other_login"));
            mobileEditText = (EditText) rootView.findViewById(ResIdHelper.getIdRes(this, "oauth_mobile_et"));
            rootView.setVisibility(View.GONE);
        }
        if (mobileEditText != null)
        {
            fakeNumber = mobileEditText.getText().toString();
        }
    }

    @Override
    public void customizeLogin()
    {
        // The agreement box is checked before the stock login button is clicked, then the parent's
        // disMiss is called.
        agreeCheckBox.setChecked(true);
        loginButton.performClick();
        disMiss();
    }

    @Override
    public void cancelLogin()
    {
        // Used both for an explicit cancel and for a background tap in onClick.
        backButton.performClick();
    }

    @Override
    public void doOtherLogin()
    {
        otherLoginView.performClick();
    }

    @Override
    public String getFakeNumber()
    {
        return fakeNumber;
    }

    /**
     * Runs the whole onCreate again with a null bundle: the config is chosen for the new
     * orientation, the parent setup runs again and a new layout is created; the saved checkbox
     * state is then pushed into that layout.
     */
    public void recreateLayout()
    {
        onCreate(null);

        if (loginLayout != null)
        {
            loginLayout.resetCheckboxState(checkboxState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // The state is read before the old layout is discarded. For example, unchecking in
        // portrait and rotating stores false, and the new landscape layout is reset to false.
        super.onConfigurationChanged(newConfig);

        if (loginLayout != null)
        {
            checkboxState = loginLayout.getCheckboxState();
        }

        // Both branches rebuild the same way; the orientation-specific config is chosen inside
        // onCreate.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            // 切换为竖屏
            recreateLayout();
        }
        else
        {
            // 切换为横屏
            recreateLayout();
        }
    }

    @Override
    public void finish()
    {
        // overridePendingTransition is called after super.finish so it applies to this exit; the
        // finish pair follows the same order of choices as the start animation in onCreate.
        super.finish();

        if (loginConfig != null)
        {
            if (loginConfig.hasCustomFinishAnim())
            {
                overridePendingTransition(loginConfig.getFinishEnterAnim(),
                                          loginConfig.getFinishExitAnim());
            }
            else
            {
                if (loginConfig.isTranslateAnim())
                {
                    overridePendingTransition(ResHelper.getAnimRes(this,
                                                                   "sec_verify_translate_in"),
                                              ResHelper.getAnimRes(this,
                                                                   "sec_verify_translate_out"));
                }
                else if (loginConfig.isRightTranslateAnim())
                {
                    overridePendingTransition(ResHelper.getAnimRes(this,
                                                                   "sec_verify_translate_right_in"),
                                              ResHelper.getAnimRes(this,
                                                                   "sec_verify_translate_left_out"));
                }
                else if (loginConfig.isBottomTranslateAnim())
                {
                    overridePendingTransition(ResHelper.getAnimRes(this,
                                                                   "sec_verify_translate_bottom_in"),
                                              ResHelper.getAnimRes(this,
                                                                   "sec_verify_translate_bottom_out"));
                }
                else if (loginConfig.isZoomAnim())
                {
                    overridePendingTransition(ResHelper.getAnimRes(this,
                                                                   "sec_verify_zoom_in"),
                                              ResHelper.getAnimRes(this,
                                                                   "sec_verify_zoom_out"));
                }
                else if (loginConfig.isFadeAnim())
                {
                    overridePendingTransition(ResHelper.getAnimRes(this,
                                                                   "sec_verify_fade_in"),
                                              ResHelper.getAnimRes(this,
                                                                   "sec_verify_fade_out"));
                }
            }
        }
    }
}
