/*
 * Hosts a VIP recharge screen: the activity adds a RechargeVIPNewFragment to content_layout,
 * passes it the launch intent's "from" page and upload flag, and forwards intents to it through
 * vipPayment. Analytics events keyed by ScreenManager's come-VIP type are sent on entry and again
 * on destroy, as a paid or a cancelled event, after which the type and paid flag are reset. From
 * each pause, a check repeated every 500 ms on the base class handler looks for the app leaving
 * the foreground or another activity taking the top; if so and the leave wasn't the user's own
 * action, a tip view and a toast appear. The isUserClick flag, set by back press, finish and the
 * public isUserClick method and cleared in onResume, is what suppresses that warning.
 */
package com.bradatia.component.activity;

import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.DialogManager;
import com.bradatia.component.application.wrapper.ActivityLifecycle;
import com.bradatia.component.dialog.NormalDialog;
import com.bradatia.component.fragment.RechargeVIPNewFragment;
import com.bradatia.component.manager.ScreenManager;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.BaseActivity;
import com.bradatia.utils.TextUtil;

import java.util.List;

public class Recharge2Activity extends BaseActivity {

    public static final String MODE = "normal";
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SVIP_ONLY = 1;

    /**
     * Intent extra key read by refreshIntent; from_page keeps -1 when the extra is missing and is
     * handed to the fragment in initView.
     */
    public static final String FROM = "from";
    private int from_page = -1;


    /**
     * Tip view that the background check makes visible when the app was left without a user
     * action; onResume hides it again.
     */
    TextView mJackTips;

    /**
     * Recomputed by each check and set back to true in onResume, so if no running process matches
     * this package the check treats the app as having left.
     */
    boolean needAlarm = true;
    /**
     * True while the screen is being left by its own action (back dialog, finish, payment call);
     * it suppresses the background warning.
     */
    boolean isUserClick = false;
    /**
     * Set through isUserClick(boolean); when true, onResume waits 5000 ms before clearing
     * isUserClick.
     */
    boolean  isAliPay=false;
    private RechargeVIPNewFragment mRechargeVIPNewFragment;

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        // Any failure reading the intent is printed and from_page stays -1.
        try {
            Intent intent = getIntent();
            from_page = intent.getIntExtra(FROM, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        // Layout flags let content draw under the status and navigation bars, which is why
        // afterOnCreate pads content_layout by the navigation bar inset; the light status bar flag
        // gives dark icons on the white bars set next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().setNavigationBarColor(Color.WHITE);
    }

    @Override
    public void initView() {
        super.initView();
        mJackTips = findViewById(R.id.tv_jack_tips);
        // Defaults to false when the launching intent lacks the extra.
        boolean startRechargeActivityByUpload = getIntent().getBooleanExtra("startRechargeActivityByUpload", false);

        mRechargeVIPNewFragment = new RechargeVIPNewFragment();
        mRechargeVIPNewFragment.setStartRechargeActivityByUpload(startRechargeActivityByUpload);

        mRechargeVIPNewFragment.setFrom_page(from_page);
        // commit() schedules the add, so the fragment attaches to content_layout later rather than
        // during this call.
        getSupportFragmentManager().beginTransaction().add(R.id.content_layout, mRechargeVIPNewFragment).commit();
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setContentView(R.layout.activity_recharge2);
        // Only the bottom padding changes, to the navigation bar height; with a 48 px bar the
        // bottom padding becomes 48 and the other three sides keep their current values. The
        // insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.content_layout), (v, insets) -> {
            final Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bars.bottom);
            return insets;
        });
        // The launching intent goes to vipPayment with code 1, while onNewIntent uses code 2;
        // nothing is forwarded if the fragment hasn't been created yet.
        if (mRechargeVIPNewFragment != null) {
            mRechargeVIPNewFragment.vipPayment(1, getIntent());
        }

        sendComeUmengEvent();

        // Interstitial ad loading stays off while this screen exists; onDestroy switches it back
        // on.
        PreferencesHepler.getInstance().setNeedLoadInterstitialAd(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mRechargeVIPNewFragment != null) {
            mRechargeVIPNewFragment.vipPayment(2, intent);
        }
    }

    @Override
    public void onBackPressed() {
        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "支付页面 返回 次数+1");
        // Back press doesn't leave at once: it shows a dialog where one listener performs the real
        // back navigation through super.onBackPressed and the other opens the integral activity
        // from the main activity, leaving this screen open. The lines after it restyle the
        // dialog's title, text and both buttons.
        NormalDialog freeListDialog = (NormalDialog) DialogManager.showNormalDialog(this, "会员免费领", "完成任务可获得积分领取会员",
                "前往活动", "不了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Recharge2Activity.super.onBackPressed();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        com.bradatia.component.ActivityManager.startGetIntegralActivity(AppManager.getInstance().getMainActivity());
                    }
                }, null);
        ((TextView) freeListDialog.findViewById(R.id.dialog_normal_title)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(36));
        ((TextView) freeListDialog.findViewById(R.id.dialog_normal_title)).setTextColor(Color.parseColor("#2E3036"));
        ((TextView) freeListDialog.findViewById(R.id.dialog_normal_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(32));
        ((TextView) freeListDialog.findViewById(R.id.dialog_normal_text)).setTextColor(Color.parseColor("#2E3036"));
        ((TextView) freeListDialog.findViewById(R.id.dialog_normal_text)).setGravity(Gravity.CENTER);
        ((TextView) freeListDialog.findViewById(R.id.dialog_normal_cancel)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(32));
        ((TextView) freeListDialog.findViewById(R.id.dialog_normal_cancel)).setTextColor(Color.parseColor("#999999"));
        ((TextView) freeListDialog.findViewById(R.id.dialog_normal_cancel)).setBackground(getResources().getDrawable(R.drawable.normal_btn_left_bg));
        ((TextView) freeListDialog.findViewById(R.id.dialog_normal_confirm)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(32));
        ((TextView) freeListDialog.findViewById(R.id.dialog_normal_confirm)).setTextColor(Color.parseColor("#FFFFFF"));
        ((TextView) freeListDialog.findViewById(R.id.dialog_normal_confirm)).setBackground(getResources().getDrawable(R.drawable.normal_btn_right_bg));
        // The divider under the dialog title is hidden.
        freeListDialog.findViewById(R.id.title_line).setVisibility(View.GONE);
        // Marked as a user action as soon as the dialog shows, so if the user then goes to the
        // integral activity, the check started by onPause finds another top activity but shows no
        // warning; onResume clears the flag.
        isUserClick = true;
    }

    private void sendComeUmengEvent() {
        // Types 1 to 9 each select an event id and label; 0, the value onDestroy resets to, or any
        // other value logs nothing. Types 1 and 2 share one id and differ only by label, as do 3
        // and 4, and 5 and 6.
        switch (ScreenManager.getInstance().getComeVipType()) {
            case 1:
                UmengAnalyticsHelper3.onEvent("2022_main_definition_vip_first", "type", "统计用户点击720P，跳转开通会员次数，点击一次，次数+1");
                break;
            case 2:
                UmengAnalyticsHelper3.onEvent("2022_main_definition_vip_first", "type", "统计用户点击1080P，跳转开通会员次数，点击一次，次数+1");
                break;
            case 3:
                UmengAnalyticsHelper3.onEvent("2022_setting_definition_vip_first", "type", "统计用户点击720P，跳转开通会员次数，点击一次，次数+1");
                break;
            case 4:
                UmengAnalyticsHelper3.onEvent("2022_setting_definition_vip_first", "type", "统计用户点击1080P，跳转开通会员次数，点击一次，次数+1");
                break;
            case 5:
                UmengAnalyticsHelper3.onEvent("2022_main_voice_vip_first", "type", "统计用户点击麦克风+内部录制，跳转开通会员次数，点击一次，次数+1");
                break;
            case 6:
                UmengAnalyticsHelper3.onEvent("2022_main_voice_vip_first", "type", "统计用户点击内部录制，跳转开通会员次数，点击一次，次数+1");
                break;
            case 7:
                UmengAnalyticsHelper3.onEvent("2022_vip_recharge_list_export", "type", "统计用户点击列表导出，跳转开通会员次数，点击一次，次数+1");
                break;
            case 8:
                UmengAnalyticsHelper3.onEvent("2022_vip_recharge_sub_record", "type", "统计用户点击定时自动录制，跳转开通会员次数，点击一次，次数+1");
                break;
            case 9:
                UmengAnalyticsHelper3.onEvent("2025_vip_recharge_video_share", "type", "统计用户点击视频分享，跳转开通会员次数，点击一次，次数+1");
                break;
            default:
                break;
        }
    }

    /**
     * Same type mapping as the entry event, but types 1 to 6 use the "_second" ids, while 7 to 9
     * reuse the entry ids with a different label.
     */
    private void sendVipUmengEvent() {
        switch (ScreenManager.getInstance().getComeVipType()) {
            case 1:
                UmengAnalyticsHelper3.onEvent("2022_main_definition_vip_second", "type", "统计用户点击720P，跳转开通会员，并开通成功，开通一次，次数+1");
                break;
            case 2:
                UmengAnalyticsHelper3.onEvent("2022_main_definition_vip_second", "type", "统计用户点击1080P，跳转开通会员，并开通成功，开通一次，次数+1");
                break;
            case 3:
                UmengAnalyticsHelper3.onEvent("2022_setting_definition_vip_second", "type", "统计用户点击720P，跳转开通会员，并开通成功，开通一次，次数+1");
                break;
            case 4:
                UmengAnalyticsHelper3.onEvent("2022_setting_definition_vip_second", "type", "统计用户点击1080P，跳转开通会员，并开通成功，开通一次，次数+1");
                break;
            case 5:
                UmengAnalyticsHelper3.onEvent("2022_main_voice_vip_second", "type", "统计用户点击麦克风+内部录制，跳转开通会员，并开通成功，开通一次，次数+1");
                break;
            case 6:
                UmengAnalyticsHelper3.onEvent("2022_main_voice_vip_second", "type", "统计用户点击内部录制，跳转开通会员，并开通成功，开通一次，次数+1");
                break;
            case 7:
                UmengAnalyticsHelper3.onEvent("2022_vip_recharge_list_export", "type", "统计用户点击列表导出，跳转开通会员，并开通成功，开通一次，次数+1");
                break;
            case 8:
                UmengAnalyticsHelper3.onEvent("2022_vip_recharge_sub_record", "type", "统计用户点击定时自动录制，跳转开通会员，并开通成功，开通一次，次数+1");
                break;
            case 9:
                UmengAnalyticsHelper3.onEvent("2025_vip_recharge_video_share", "type", "统计用户点击视频分享，跳转开通会员，并开通成功，开通一次，次数+1");
                break;
            default:
                break;
        }
    }

    /**
     * Cancel events reuse the entry event ids for every type, so only the label tells a cancel
     * apart from an entry.
     */
    private void sendCancelUmengEvent() {
        switch (ScreenManager.getInstance().getComeVipType()) {
            case 1:
                UmengAnalyticsHelper3.onEvent("2022_main_definition_vip_first", "type", "统计用户点击720P，跳转开通会员次数，点击取消，点击一次，次数+1");
                break;
            case 2:
                UmengAnalyticsHelper3.onEvent("2022_main_definition_vip_first", "type", "统计用户点击1080P，跳转开通会员次数，点击取消，点击一次，次数+1");
                break;
            case 3:
                UmengAnalyticsHelper3.onEvent("2022_setting_definition_vip_first", "type", "统计用户点击720P，跳转开通会员次数，点击取消，点击一次，次数+1");
                break;
            case 4:
                UmengAnalyticsHelper3.onEvent("2022_setting_definition_vip_first", "type", "统计用户点击1080P，跳转开通会员次数，点击取消，点击一次，次数+1");
                break;
            case 5:
                UmengAnalyticsHelper3.onEvent("2022_main_voice_vip_first", "type", "统计用户点击麦克风+内部录制，跳转开通会员次数，点击取消，点击一次，次数+1");
                break;
            case 6:
                UmengAnalyticsHelper3.onEvent("2022_main_voice_vip_first", "type", "统计用户点内部录制，跳转开通会员次数，点击取消，点击一次，次数+1");
                break;
            case 7:
                UmengAnalyticsHelper3.onEvent("2022_vip_recharge_list_export", "type", "统计用户点列表导出，跳转开通会员次数，点击取消，点击一次，次数+1");
                break;
            case 8:
                UmengAnalyticsHelper3.onEvent("2022_vip_recharge_sub_record", "type", "统计用户点定时自动录制，跳转开通会员次数，点击取消，点击一次，次数+1");
                break;
            case 9:
                UmengAnalyticsHelper3.onEvent("2025_vip_recharge_video_share", "type", "统计用户点定视频分享，跳转开通会员次数，点击取消，点击一次，次数+1");
                break;
            default:
                break;
        }
    }

    /**
     * Marks the coming leave as user-driven; isAliPay also sets how long onResume keeps that mark.
     */
    public void isUserClick(boolean isAliPay) {
        isUserClick = true;
        this.isAliPay=isAliPay;
    }

    // 轮询判断应用是否已离开本页面，离开且非用户主动操作时提示
    private Runnable isInBackGroundRun = new Runnable() {
        @Override
        public void run() {
            try {
                // Only the running process whose name equals this package decides needAlarm: true
                // when the application isn't in the foreground or this activity isn't the top one.
                // Any exception is printed and ends the checking, since nothing is reposted.
                ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo process : appProcesses) {
                    if (process.processName.equals(getPackageName())) {
                        needAlarm = ActivityLifecycle.isApplicationInForeground() == false
                                || Recharge2Activity.this.equals(AppManager.getInstance().getSeparate().getActivityLifecycle().getTopActivity()) == false;
                    }
                }
                // The warning fires at most once per pause, because the alarm branch doesn't
                // repost; it stays silent if isUserClick is set.
                if (needAlarm) {
                    if (!isUserClick) {
                        if (mJackTips != null) {
                            mJackTips.setVisibility(View.VISIBLE);
                        }
                        Toast.makeText(Recharge2Activity.this, "录屏大师已进入后台！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The app is still in the foreground with this activity on top, so the check
                    // runs again in 500 ms.
                    handler.postDelayed(isInBackGroundRun, 500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // A pending check is cancelled so it can't run on the destroyed activity.
        if (handler != null) {
            handler.removeCallbacks(isInBackGroundRun);
        }
        // The paid flag picks the success or cancel event, and both use the current come-VIP type,
        // so they must be sent before the reset below.
        if (ScreenManager.getInstance().isVipPayed()) {
            sendVipUmengEvent();
        } else {
            sendCancelUmengEvent();
        }
        // 重置统计跳转信息
        ScreenManager.getInstance().setVipPayed(false);
        ScreenManager.getInstance().setComeVipType(0);
        // Reverses the ad setting made in afterOnCreate.
        PreferencesHepler.getInstance().setNeedLoadInterstitialAd(true);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning hides the tip, cancels any pending check and restores needAlarm to true so the
        // next pause starts fresh.
        if (mJackTips != null) {
            mJackTips.setVisibility(View.GONE);
        }
        if (handler != null) {
            handler.removeCallbacks(isInBackGroundRun);
        }
        needAlarm = true;

        // After an AliPay call, isUserClick stays true for 5000 ms after resume, so a pause within
        // those 5 seconds gives no warning; otherwise it is cleared at once.
        if(isAliPay){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isUserClick = false;
                }
            },5000);
        }else {
            isUserClick = false;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            // Checking begins 500 ms after the pause.
            handler.postDelayed(isInBackGroundRun, 500);
        }
    }

    @Override
    public void finish() {
        // Leaving by finish counts as a user action, so the check started by the following onPause
        // shows no warning.
        isUserClick = true;
        super.finish();
    }
}
