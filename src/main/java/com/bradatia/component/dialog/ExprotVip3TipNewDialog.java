/*
 * Export tip dialog for users who may not export. It offers an SVIP purchase or upgrade, a close
 * button and an optional praise entry that opens PraiseActivity. The body text comes from cached
 * settings, or a fixed HTML line when the preview context exists or nothing is cached. Every
 * dismissal notifies ScreenManager.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.activity.PraiseActivity;
import com.bradatia.component.manager.ScreenManager;
import com.bradatia.component.manager.VipManager;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.utils.nodoubleclick.AntiShake;

public class ExprotVip3TipNewDialog extends BaseDialog{

    private TextView id_text;
    private View id_close;
    private TextView mPraiseLayout;


    public ExprotVip3TipNewDialog(Context context) {
        super(context);
    }

    @Override
    protected void afterContentView(Context context) {
        super.afterContentView(context);

        id_close = findViewById(R.id.id_close);
        id_text = (TextView) findViewById(R.id.id_text);

        mPraiseLayout = findViewById(R.id.experience_svip);
        // The praise entry is shown only when the stored flag equals exactly 1; any other value
        // hides it, though its text is still set.
        mPraiseLayout.setVisibility(PreferencesHepler.getInstance().getIsPraiseOpen() == 1? View.VISIBLE: View.GONE);
        mPraiseLayout.setText(PreferencesHepler.getInstance().getPraiseTip());

        findViewById(R.id.open_svip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                // A valid VIP below level 3 gets one of two upgrade dialogs, chosen by whether the
                // level string is "2"; other users go to the recharge screen.
                if ("1".equals(VipManager.getInstance().getValid()) && !VipManager.getInstance().isLevel3()) {
                    if ("2".equals(VipManager.getInstance().getVipInfo().getLevel())) {
                        new VipUpLevel2QQDialog(getBaseContext()).show();
                    } else {
                        new VipLevelUpDialog(getBaseContext()).show();
                    }
                } else {
                    // The come-VIP type is set before the recharge activity starts, so it is
                    // already in place when that screen opens.
                    ScreenManager.getInstance().setComeVipType(7);
                    ActivityManager.startRechargeActivity3(getBaseContext());
                }
            }
        });
        id_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mPraiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AntiShake.check returns true for this view id, the click is dropped before
                // analytics or navigation happen.
                if (AntiShake.check(v.getId())) {
                    return;
                }
                UmengAnalyticsHelper3.onEvent("2022_LOCAL_VIDEO", "local_video_check_out", "统计用户从本地视频，导出弹窗点击免费体验跳转次数，点击一次，次数+1");
                // Uses the context passed to afterContentView, and dismisses only after the
                // activity has been started.
                PraiseActivity.start(context);
                dismiss();
            }
        });

        // The fallback is the same fixed HTML that handlerCacheString uses when a preview context
        // exists.
        if(!handlerCacheString()){
            id_text.setText(Html.fromHtml("<font color=\"#666666\">开通</font><font color=\"#FF0000\">SVIP</font><font color=\"#666666\">服务，即可导出</font>"));
        }
    }

    private boolean handlerCacheString(){

        String cache;
        if("1".equals(VipManager.getInstance().getValid()) && !VipManager.getInstance().isLevel3()){
            cache = PreferencesHepler.getInstance().getInitializationSetting().getData().getVip1_export_msg();
        }else{
            cache = PreferencesHepler.getInstance().getInitializationSetting().getData().getExport_msg();
            // With a preview context present, the cached export_msg is replaced by the fixed HTML,
            // so this branch always returns true.
            if (AppManager.getInstance().getPreviewContext() != null) {
                cache = "<font color=\"#666666\">开通</font><font color=\"#FF0000\">SVIP</font><font color=\"#666666\">服务，即可导出</font>";
            }
        }

        if(cache != null && cache.length() > 0){
            id_text.setText(Html.fromHtml(cache));
            return true;
        }
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_exprotvip3_tip_new;
    }

    @Override
    public void dismiss() {
        // ScreenManager is notified after every dismissal, whether from close, a purchase tap or
        // the praise entry.
        super.dismiss();
        ScreenManager.getInstance().previewDialogDismiss();
    }
}
