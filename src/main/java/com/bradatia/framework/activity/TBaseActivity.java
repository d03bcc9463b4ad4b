/*
 * Base activity that sets up a shared custom action bar, tints the status bar, reports screen
 * resume and pause to analytics, and owns one loading dialog. afterOnCreate sets the content view
 * from getContentView(), inflates the layout from inflateActionBar() into the support action bar,
 * binds its child views and applies a white style. The title, button and background setters then
 * act on those views and have no effect when no custom bar was inflated. Dialog calls are posted
 * to handler, so they run in call order and share the pd field. setSystemBar and
 * enablePermisionListener must be called before the steps they affect.
 */
package com.bradatia.framework.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.githang.statusbar.StatusBarCompat;
import com.briretra.baselibrary.utils.ScreenUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.bradatia.R;
import com.bradatia.component.dialog.LoadingDialog;
import com.bradatia.component.manager.permission.AndroidPermissionManager;
import com.bradatia.component.manager.permission.IPermissionHandler;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.event.LoginEvent;
import com.bradatia.data.model.response.InitializeLpdsEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.UmengAnalyticsHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Subclasses supply the content layout and may override inflateActionBar to pick another bar
 * layout, or 0 for none.
 */
public abstract class TBaseActivity extends BaseActivity implements ITBaseActivity {
    private static final boolean DEBUG = true;

    protected ActionBar actionBar;
    protected View abBackground;
    protected TextView abTitle;
    protected TextView abSubTitle;
    protected ImageView abGoback;
    protected TextView abImageViewDone;
    protected TextView abEditSave;
    protected TextView abTagConfirm;  //完成按钮
    protected LinearLayout abSearchContainer;
    protected AutoCompleteTextView abSearchEdit;
    protected ImageView abSearchDelete;
    protected ImageView abSearchSubmit;
    protected TextView abFeedback;
    protected RelativeLayout mRootBarLayout;

    protected ImageView rightImager;

    protected LayoutInflater inflater;
    protected WindowManager windowManager;
    protected Resources resources;
    protected FragmentManager manager;

    /**
     * The single loading dialog; it is replaced, updated and cleared inside handler-posted
     * runnables, except in onDestroy, which dismisses it directly.
     */
    private LoadingDialog pd;
    /**
     * Null until initSystemBar runs, and stays null when setSystemBar(false) was called first;
     * each status-bar tint setter checks it.
     */
    private SystemBarTintManager tintManager;

    private InitializeLpdsEntity initEntity;

    private ToolSuppoert toolSuppoert;
    protected String getMember_id(){
        return PreferencesHepler.getInstance().getMember_id();
    }

    protected boolean isLogin(){
        return PreferencesHepler.getInstance().isLogin();
    }

    public Member getUser_2(){
        return PreferencesHepler.getInstance().getUserProfilePersonalInformation();
    }
    /**
     * Reads preferences only on the first call; if preferences return null, the field stays null
     * and the next call reads again.
     */
    protected InitializeLpdsEntity getInitEntity(){
        if(initEntity==null){
            initEntity = PreferencesHepler.getInstance().getInitializationSetting();
        }
        return initEntity;
    }

    private boolean isUmeng = true;

    private static boolean sIsMiuiV6 = false;
    static {
        // Reads the MIUI version property through the hidden SystemProperties.get by reflection;
        // any failure leaves the flag false, and only the exact string V6 sets it.
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            String version = (String)method.invoke(clazz, "ro.miui.ui.version.name");
            sIsMiuiV6 = "V6".equals(version);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 设置浅色状态栏字体：
    private void MIuiSetStatusBarLightMode(boolean dark, Window window) {
        Class clazz = window.getClass();
        // Looks up the MIUI flag by reflection and passes it to the window's setExtraFlags as the
        // mask, so only that bit changes: it is set when dark and cleared otherwise. On other ROMs
        // the class lookup throws, the exception is printed and the window is left untouched.
        try {
            int darkModeFlag = 0;
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void HuaweiSetStatusBarLightMode(boolean dark, Window window){

    }
    // 设置状态栏字体颜色：
    public static boolean FlymeSetStatusBarLightMode(boolean dark, Window window) {
        // Returns true only when both Meizu fields were found and written; any reflection failure
        // is swallowed and yields false, as does a null window.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams e = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // darkFlag is static, hence the null receiver; its bit is then set or cleared in
                // this window's meizuFlags. Example: meizuFlags 0b0001 with bit 0b1000 becomes
                // 0b1001 when dark, and 0b1001 returns to 0b0001 when not.
                int bit = darkFlag.getInt((Object) null);
                int value = meizuFlags.getInt(e);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }

                meizuFlags.setInt(e, value);
                // The edited params take effect only once they are written back to the window.
                window.setAttributes(e);
                result = true;
            } catch (Exception ex) {
            }
        }

        return result;
    }

    public void setStatusBarDarkMode(boolean dark, Window window) {
        // Exact, case-sensitive match on the brand string; any other brand or spelling leaves the
        // status bar icons unchanged.
        String manufacturer = Build.BRAND;
        switch (manufacturer) {
            case "Xiaomi":
                MIuiSetStatusBarLightMode(dark, window);
                break;
            case "Meizu":
                FlymeSetStatusBarLightMode(dark, window);
                break;
            case "HUAWEI":
                HuaweiSetStatusBarLightMode(dark, window);
                break;
            default:
                break;
        }
    }

    private boolean isSystemBar = true;

    /*启用授权监听**/
    private boolean isAutomationDeleteListenerOnDestroy=false;

    @Override
    public int inflateActionBar() {
        return R.layout.ab_main;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        // Substring test on tag, so any tag containing either name turns analytics off for that
        // screen.
        isUmeng = !(tag.contains("WelcomePermissionActivity") || tag.contains("WebActivityJS2"));
        toolSuppoert = new ToolSuppoert(this);
    }

    public void setStatusBar(int color, boolean isDarkFont){
        // Above API 22 the library sets the colour and icon darkness directly. On older devices
        // the tint manager paints the bar instead, which needs initSystemBar to have run;
        // otherwise nothing changes. isDarkFont is used only on the first path.
        if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1){
            try {
                StatusBarCompat.setStatusBarColor(this,color,isDarkFont);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            if (color == Color.WHITE) {
                setSystemBarBackgroundWhite();
            }else{
                setSystemBarBackgroundColor(color);
            }
        }

    }

    protected void setHelpStatusBar(boolean dark){
        View decor = getWindow().getDecorView();
        // Sets or clears only the given mask bit and keeps all other visibility bits: with oldvis
        // 0x0400, dark gives 0x2400, and with oldvis 0x2400, not dark gives 0x0400.
        int oldvis = decor.getSystemUiVisibility();
        //M的 状态栏图标和字体
        decor.setSystemUiVisibility(dark ? oldvis | 0x00002000 : oldvis & ~0x00002000);
    }

    protected void initSystemBar2() {
        // Controlled by setSystemBar; when it is false, tintManager is never created.
        if (isSystemBar) {
            initSystemBar(this);
        }
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        ScreenUtils.init(this);
        // These cached services are used by the helpers below; inflater must exist before
        // setActionBar inflates the bar.
        inflater = LayoutInflater.from(this);
        manager = getSupportFragmentManager();
        resources = getResources();
        windowManager = (WindowManager) getSystemService(Activity.WINDOW_SERVICE);
        // Runs before setContentView, so the translucent-status flag is already on the window when
        // the content is attached.
        initSystemBar2();
        // A zero layout id means the subclass supplied no content layout, and creation stops with
        // an exception.
        if (getContentView() == 0) {
            throw new NullPointerException("ContentView Layout iis not null");
        } else {
            setContentView(getContentView());
            // Available only after setContentView, and null when the theme provides no action bar;
            // in that case setActionBar skips inflation, abBackground stays null and the title
            // helpers have no effect.
            actionBar = getSupportActionBar();
            Log.d(tag, "afterOnCreate: getActionBar=" + getActionBar());
            // Zero, as returned by ToolBarActivity, skips the custom bar.
            if (inflateActionBar() != 0) {
                setActionBar(inflateActionBar());
            }
            initActionBar();
            toogleAbTitle(true);
            // The custom setup ends with a white status bar requesting dark icons; subclasses
            // change it afterwards.
            setStatusBar(Color.WHITE,true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pause and resume read the same flag, so the analytics calls stay paired.
        if (isUmeng) {
            UmengAnalyticsHelper.onResume(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isUmeng) {
            UmengAnalyticsHelper.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {

        // True only after enablePermisionListener registered successfully, so removal always pairs
        // with a registration.
        if(isAutomationDeleteListenerOnDestroy){
            AndroidPermissionManager.removeMessage(tag);
        }
        // The dialog is dismissed directly here, before super.onDestroy(), so its window does not
        // outlive the activity.
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            pd = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public final void showProgressDialog(String message) {
        // Passes true to both setCancelable and setCanceledOnTouchOutside.
        showProgressDialog(message, true, true);
    }

    public final void showProgressDialogCancelable(String message) {
        // Passes false to both setCancelable and setCanceledOnTouchOutside; close it with
        // dismissProgressDialog.
        showProgressDialog(message, false, false);
    }

    public final void showProgressDialog(String message, final boolean flag, final boolean touch) {
        Log.d(tag, "showProgressDialog: message=" + message);
        // Posted to handler, so a following setProgressText or dismissProgressDialog runs after
        // this dialog exists.
        handler.post(new Runnable() {
            public void run() {
                // Any earlier dialog is closed first, so at most one is referenced at a time.
                if (pd != null) {
                    if (pd.isShowing())
                        pd.dismiss();
                    pd = null;
                }
                pd = new LoadingDialog(TBaseActivity.this);
                pd.setProgressText(message);
                pd.setCancelable(flag);
                pd.setCanceledOnTouchOutside(touch);
                // Skips show while finishing; pd still holds the unshown dialog until
                // dismissProgressDialog or onDestroy clears it.
                if (!isFinishing()) {
                    pd.show();
                }
            }
        });
    }

    public void updateProgressDialogMessage(String message){
        handler.post(()->{
            // Unlike setProgressText, this changes the text only on a dialog that is currently
            // showing.
            if(pd != null && pd.isShowing()){
                pd.setProgressText(message);
            }
        });
    }

    public final void dismissProgressDialog() {
        handler.post(new Runnable() {
            public void run() {
                // Exceptions from dismiss are printed and pd is cleared anyway, so a later show
                // starts fresh.
                if (pd != null) {
                    if (pd.isShowing()) {
                        try {
                            pd.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    pd = null;
                }
            }
        });

    }

    public final void setProgressText(int message) {
        String resString = null;
        try {
            // Resolved through the application's resources; a missing id leaves resString null,
            // which is then passed to the String overload.
            resString = AppManager.getInstance().getApplication().getResources().getString(message);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        setProgressText(resString);
    }

    public final void setProgressText(final String message) {
        // Messages that StringUtil.isNull rejects are ignored, keeping the current text.
        if (StringUtil.isNull(message)) {
            return;
        }
        handler.post(new Runnable() {
            public void run() {
                // Updates even a hidden or not-yet-shown dialog; does nothing if no dialog exists
                // when the runnable runs.
                if (pd != null) {
                    pd.setProgressText(message);
                }
            }
        });
    }

    private void setActionBar(int layoutId) {
        // Needs both a non-zero layout and an action bar; otherwise abBackground stays null, which
        // the other helpers use to detect that no custom bar exists.
        if (layoutId != 0 && actionBar != null) {
            abBackground = inflater.inflate(layoutId, null);
            actionBar.setDisplayShowCustomEnabled(true); // 使自定义的标题栏生效
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);

            // 控制该布局占整个actionbar布局大小
            // 全屏模式下
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(-1, -1);
            // 替换原ActionBar的layout
            actionBar.setCustomView(abBackground, layoutParams);

        }
    }

    private void initActionBar() {
        // Views are looked up in the activity window, where the custom bar now sits. The layout
        // must contain ab_title, ab_goback, ab_subtitle, ab_imageview_done, ab_tag_confirm and
        // ab_search_container, since these are used below without null checks.
        if (abBackground != null) {

            abTitle = (TextView) findViewById(R.id.ab_title);
            abSubTitle = (TextView) findViewById(R.id.ab_subtitle);
            abGoback = (ImageView) findViewById(R.id.ab_goback);
            mRootBarLayout = (RelativeLayout) findViewById(R.id.ab_root_layout);
            rightImager = findViewById(R.id.ab_toolbar_right);
            abEditSave = (TextView) findViewById(R.id.ab_edit_save);
            abTagConfirm = (TextView) findViewById(R.id.ab_tag_confirm);
            abImageViewDone = (TextView) findViewById(R.id.ab_imageview_done);
            abSearchContainer = (LinearLayout) findViewById(R.id.ab_search_container);
            abSearchEdit = (AutoCompleteTextView) findViewById(R.id.ab_search_edit);
            abSearchDelete = (ImageView) findViewById(R.id.ab_search_delete);
            abSearchSubmit = (ImageView) findViewById(R.id.ab_search);
            abFeedback = findViewById(R.id.ab_feedback);
            // Clears any text the layout carried, so subclasses start from an empty title.
            setAbTitle("");
            abTitle.setVisibility(View.VISIBLE);
            abGoback.setVisibility(View.VISIBLE);
            abSubTitle.setVisibility(View.GONE);
            //启动初始 黑色标题，白色背景
            setAbStyleWhite();
            abImageViewDone.setVisibility(View.GONE);
            //初始化时也把此编辑选项默认为隐藏
            abTagConfirm.setVisibility(View.GONE);
            abSearchContainer.setVisibility(View.GONE);
        }
    }

    //完成按钮
    protected void setConFirmText(String tag){
        // Makes the confirm button visible and sets its label; call setConFirmTextOnClickListener
        // separately to attach the action.
        if (actionBar != null&&abBackground!=null) {
            if(abTagConfirm!=null){
                abTagConfirm.setVisibility(View.VISIBLE);
                abTagConfirm.setText(tag);
            }

        }
    }
    protected void setConFirmTextOnClickListener(View.OnClickListener onClickListener){
        if (actionBar != null&&abBackground!=null) {
            if(abTagConfirm!=null){
                abTagConfirm.setOnClickListener(onClickListener);
            }

        }
    }

    /**
     * Shows title and subtitle one at a time: true shows the title and hides the subtitle, false
     * does the reverse. setAbSubTitle, by contrast, shows the subtitle without hiding the title.
     */
    protected void toogleAbTitle(boolean bTitle) {
        if (actionBar != null&&abBackground!=null) {
            if (bTitle) {
                abTitle.setVisibility(View.VISIBLE);
                abSubTitle.setVisibility(View.GONE);

            } else {
                abSubTitle.setVisibility(View.VISIBLE);
                abTitle.setVisibility(View.GONE);
            }

        }
    }

    protected void setAbTitle(String info) {
        if (actionBar != null&&abBackground!=null) {
            // On failure the title falls back to empty text.
            try {
                abTitle.setText(info);
                abTitle.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                abTitle.setText("");
            }
        }
    }

    protected void setAbTitle(int id) {
        if (actionBar != null&&abBackground!=null) {
            try {
                // setText(int) resolves a string resource; an unknown id throws and leads to the
                // empty-text fallback.
                abTitle.setText(id);
                abTitle.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                abTitle.setText("");
            }
        }
    }

    protected void setAbSubTitle(String info) {
        // Checks only actionBar; with no custom bar abSubTitle is null, the exception is caught
        // and the null check below skips the fallback.
        if (actionBar != null) {
            try {
                abSubTitle.setText(info);
                abSubTitle.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                if (abSubTitle != null) {
                    abSubTitle.setText("");
                }
            }
        }
    }

    protected void setAbSubTitle(int id) {
        if (actionBar != null) {
            try {
                abSubTitle.setText(id);
                abSubTitle.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                if (abSubTitle != null) {
                    abSubTitle.setText("");
                }
            }
        }
    }

    protected void setAbTitleColor(String color) {
        if (actionBar != null) {
            try {
                // A colour string that Color.parseColor rejects throws before either view changes,
                // and the exception is only printed.
                abTitle.setTextColor(Color.parseColor(color));
                abSubTitle.setTextColor(Color.parseColor(color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void setAbTitleColor(int color) {
        if (actionBar != null) {
            try {
                abTitle.setTextColor(color);
                abSubTitle.setTextColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void setAbTitleWhite() {
        if (actionBar != null) {
            try {
                abTitle.setTextColor(Color.WHITE);
                abSubTitle.setTextColor(Color.WHITE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void setAbTitleGray() {
        setAbTitleColor("#dd333333");
    }

    protected void setAbGoback(int id) {
        if (actionBar != null) {
            try {
                // On failure the arrow image is cleared rather than left stale.
                abGoback.setImageResource(id);
                abGoback.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                if (abGoback != null) {
                    abGoback.setImageBitmap(null);
                }
            }
        }
    }
    protected void setAbGobackVisibility(int v){
        if (actionBar != null) {
            try {
                abGoback.setVisibility(v);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    protected void setAbGobackWhite() {
        setAbGoback(R.drawable.ab_goback_white);
    }

    protected void setAbGobackGray() {
        setAbGoback(R.drawable.ab_goback_gray);
    }

    protected void setAbBackground(String color) {
        if (actionBar != null) {
            try {
                // With no custom bar abBackground is null; the exception is caught and printed, so
                // the call has no effect.
                abBackground.setBackgroundColor(Color.parseColor(color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void setAbBackgroundColor(int color) {
        if (actionBar != null) {
            try {
                abBackground.setBackgroundColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void setRightSupportTextView(CharSequence text){
        // Setting the text or the colour also makes the right-hand text view visible.
        if(abFeedback != null){
            abFeedback.setText(text);
            setRightSupportTextViewVisibility(View.VISIBLE);
        }
    }
    protected void setRightSupportTextColor(int color){
        if(abFeedback != null){
            abFeedback.setTextColor(color);
            setRightSupportTextViewVisibility(View.VISIBLE);
        }
    }
    protected void setRightSupportTextViewVisibility(int visibility){
        if(abFeedback != null){
            abFeedback.setVisibility(visibility);
        }

    }
    protected void setRightSupportTextViewOnClick(View.OnClickListener listener){
        if(abFeedback != null){
            abFeedback.setOnClickListener(listener);
        }
    }

    /**
     * Both overloads make the right image visible as well as setting it.
     */
    public void setRightImager(int resId){
        if (rightImager != null) {
            rightImager.setImageResource(resId);
            rightImager.setVisibility(View.VISIBLE);

        }
    }
    public void setRightImager(Bitmap bitmap){
        if (rightImager != null) {
            rightImager.setImageBitmap(bitmap);
            rightImager.setVisibility(View.VISIBLE);
        }
    }
    public void setRightImagerOnClickListener(View.OnClickListener onClickListener){
        if (rightImager != null) {
            rightImager.setOnClickListener(onClickListener);
        }
    }

    protected void setAbBackground(int id) {
        if (actionBar != null) {
            try {
                abBackground.setBackgroundResource(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void setAbBackgroundTranceparent() {
        if (actionBar != null) {
            try {
                abBackground.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void setAbBackgroundWhite() {
        if (actionBar != null) {
            try {
                abBackground.setBackgroundColor(Color.WHITE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void setAbBackgroundBlue() {
        if (actionBar != null) {
            try {
                abBackground.setBackgroundResource(R.color.ab_background_blue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void setAbStyleTranceparent() {
        // The style presets combine background, back arrow and title colour: transparent and blue
        // pair with white arrow and text, white with gray ones.
        setAbBackgroundTranceparent();
        setAbGobackWhite();
        setAbTitleWhite();

    }

    protected void setAbStyleWhite() {
        setAbBackgroundWhite();
        setAbGobackGray();
        setAbTitleGray();

    }
    protected void setAbStyleBlue() {
        setAbBackgroundBlue();
        setAbGobackWhite();
        setAbTitleWhite();

    }
    public void setSystemBar(boolean bool){
        // Must be called before afterOnCreate runs initSystemBar2; later calls do not affect a
        // tint manager that already exists.
        isSystemBar=bool;
    }

    private void initSystemBar(Activity activity) {
        // Makes the status bar translucent, then creates the tint manager that colours it.
        setTranslucentStatus(activity, true);
        //创建状态栏的管理实例
        tintManager = new SystemBarTintManager(activity);
    }

    protected void setSystemBarBackgroundResource(int id){
        if(tintManager != null){
            //激活状态栏设置
            tintManager.setStatusBarTintEnabled(true);
            //设置背景
            tintManager.setStatusBarTintResource(id);
        }
    }

    protected void setSystemBarBackgroundColor(int color) {
        if(tintManager != null){
            //激活状态栏设置
            tintManager.setStatusBarTintEnabled(true);
            //设置背景
            tintManager.setStatusBarTintColor(color);

        }
    }

    protected void setSystemBarBackgroundWhite() {
        if(tintManager != null){
            //激活状态栏设置
            tintManager.setStatusBarTintEnabled(true);
            //设置背景
            tintManager.setStatusBarTintColor(Color.parseColor("#ffffff"));

            // The white preset also asks the vendor-specific hooks for dark icons.
            setStatusBarDarkMode(true, getWindow());

        }
    }

    protected void setSystemBarBackgroundBlue() {
        if(tintManager != null){
            //激活状态栏设置
            tintManager.setStatusBarTintEnabled(true);
            //设置背景
            tintManager.setStatusBarTintColor(Color.parseColor("#3fa9fe"));
            // The blue preset also requests dark icons through the vendor hooks.
            setStatusBarDarkMode(true, getWindow());
        }
    }

    private void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Only the translucent-status bit changes; other window flags are kept.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void finishBottom() {
        // Calls the framework finish directly, bypassing any subclass override of finish.
        super.finish();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    public void doClose(View view){

    }

    protected void showToastLogin(){
        ToastHelper.s(R.string.login_hint_please_login);
    }
    protected void showToastConnectivity(){
        ToastHelper.s(R.string.connectivity_disabled);
    }

    /**
     * Posted once a sign-in succeeds. Nothing to do here; screens that show user data override it
     * with their own @Subscribe and call super.
     */
    public void onMessage(LoginEvent event) {
    }

    protected int getDimension(int resId){
        try {
            // The float dimension is truncated, e.g. 12.7 px becomes 12; a missing resource
            // returns 0.
            return (int)resources.getDimension(resId);
        }catch (Resources.NotFoundException e){
            e.printStackTrace();
            return 0;
        }
    }

    public void setVisibleAbClose(int isVisible){
        // Requires a view with id_close in the current hierarchy; without it findViewById returns
        // null and this call throws.
        findViewById(R.id.id_close).setVisibility(isVisible);
    }

    /**
     * 启用权限监听，请在启动权限弹窗前调用
     */
    protected final void enablePermisionListener(){
        try {
            // The cast fails for subclasses that don't implement IPermissionHandler; the exception
            // is printed and the flag stays false, so onDestroy doesn't try to remove anything.
            AndroidPermissionManager.registerMessage(tag, (IPermissionHandler)this);
            isAutomationDeleteListenerOnDestroy=true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Helper for screens that use a Toolbar instead of the custom bar; init must be called before
     * setTitle, because toolbar is null until then.
     */
    protected static class ToolSuppoert{
        Toolbar toolbar;
        AppCompatActivity appCompatActivity;

        public ToolSuppoert(AppCompatActivity activity){
            appCompatActivity = activity;
        }
        public void init(Toolbar toolbar){
            // The built-in title is blanked so that only the layout's content_tv shows a title;
            // the navigation icon finishes the activity.
            toolbar.setTitle("");
            toolbar.setNavigationIcon(R.drawable.about_back);
            appCompatActivity.setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    appCompatActivity.finish();
                }
            });
            this.toolbar = toolbar;
        }

        public void setTitle(String title){
            // Searches only inside the toolbar; a toolbar without content_tv leaves the title
            // unchanged.
            TextView titleView = toolbar.findViewById(R.id.content_tv);
            if(titleView != null){
                titleView.setText(title);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys are only logged, and Escape also finishes the activity; every key, Escape included,
        // is still passed to super, whose result is returned.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                Log.i("onKeyDown", "KEYCODE_HOME: ");
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                Log.i("onKeyDown", "KEYCODE_VOLUME_UP: ");
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                Log.i("onKeyDown", "KEYCODE_VOLUME_DOWN: ");
                break;
            case KeyEvent.KEYCODE_ESCAPE:
                Log.i("onKeyDown", "KEYCODE_ESCAPE: ");
                finish();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
