/*
 * Shows a customer-service dialog with two entries, an online-service link and a QQ-group feedback
 * route, and displays the configured QQ group number underlined. The constructor binds the views,
 * fills in the texts, wires both entries to onClick and logs an analytics event each time the
 * dialog is built. onClick logs analytics, starts the action for the tapped entry and then
 * dismisses the dialog. The link, group key and group number are all read from the initialization
 * settings held by PreferencesHepler through a chain of getters, so those settings are expected to
 * be present before the dialog is created.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.activity.ChatActivity;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.utils.UmengAnalyticsHelper2;

public class ServiceDialog extends BaseDialog implements View.OnClickListener
{
    /**
     * Kept so the click handlers can launch activities after construction.
     */
    private Context context;
    private LinearLayout service_btn;
    private LinearLayout feedback_btn;
    private TextView service_text;
    private final TextView service_qq;

    public ServiceDialog(Context context)
    {
        super(context);
        this.context = context;

        // These lookups expect the layout returned by getContentView to be in place once the super
        // constructor returns, since the setText calls below use the views straight away.
        service_btn = (LinearLayout) findViewById(R.id.service_btn_dialog);
        feedback_btn = (LinearLayout) findViewById(R.id.feedback_btn_dialog);
        service_text = (TextView) findViewById(R.id.service_text_dialog);
        service_qq = (TextView) findViewById(R.id.service_qq);

        service_text.setText(context.getString(R.string.service_toast));

        // Must come after service_qq is bound, because it writes into that view.
        showQQGroup();

        service_btn.setOnClickListener(this);
        feedback_btn.setOnClickListener(this);
        UmengAnalyticsHelper3.onEvent("101_user_feedback","entry_name","在首页点击客服按钮一次+1");
    }

    @Override
    protected int getContentView()
    {
        return R.layout.dialog_service;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.service_btn_dialog:
                UmengAnalyticsHelper2.onEvent("shouye", "客服-在线客服");
                UmengAnalyticsHelper3.onEvent("101_user_feedback","entry_name","客服弹窗，点击在线客服一次+1");
                // Opens the service_53kf address from the QQ settings through ActivityManager; the
                // dialog is dismissed right after by the shared call below.
                ActivityManager.startUrlActivity(context, PreferencesHepler.getInstance().getInitializationSetting().getData().getQq().getService_53kf());
                break;
            case R.id.feedback_btn_dialog:
                // Does not open QQ directly: it shows a confirmation dialog first, and the QQ
                // intent is only fired from that dialog's click handler.
                joinQQGroup();
                UmengAnalyticsHelper2.onEvent("shouye", "客服-留言反馈");
                UmengAnalyticsHelper3.onEvent("101_user_feedback","entry_name","客服弹窗，点击留言反馈一次+1");
                break;
        }
        // Runs for whichever view was clicked, so the dialog closes whether or not a case matched.
        dismiss();
    }

    private void joinQQGroup()
    {
        // The confirmation is hosted on the main activity from AppManager rather than on this
        // dialog, which has already dismissed itself by the time the user answers.
        DialogManager.showAboutQQDialog(AppManager.getInstance().getMainActivity(), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                String qq_key = PreferencesHepler.getInstance().getInitializationSetting().getData().getQq().getQq_key();
                Intent intent = new Intent();
                // The group key from the settings is appended to a fixed QQ open-SDK URI; the
                // intent has no explicit target, so it only launches if some installed app handles
                // that scheme.
                intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qq_key));
                try
                {
                    // If no app handles the URI, startActivity throws, and the catch block shows a
                    // failure toast instead.
                    context.startActivity(intent);
                    // Reached only when the launch succeeded; it turns off the interstitial-ad
                    // flag in preferences.
                    PreferencesHepler.getInstance().setNeedLoadInterstitialAd(false);

                } catch (Exception e)
                {
                    e.printStackTrace();
                    ToastHelper.s(R.string.about_qq_open_failed);
                }
            }
        });
    }

    /**
     * 启动客服聊天界面
     */
    private void startService()
    {
        context.startActivity(new Intent(context, ChatActivity.class));
    }

    /**
     * Underlines the whole number by spanning from 0 to its length. If building the span throws,
     * for example on a null number, the plain value is set instead.
     */
    private void showQQGroup()
    {
        String qq_number = PreferencesHepler.getInstance().getInitializationSetting().getData().getQq().getQq_number();
        try {
            SpannableString qqText = new SpannableString(qq_number);
            qqText.setSpan(new UnderlineSpan(), 0, qqText.length(), 0);
            service_qq.setText(qqText);
        } catch (Exception e) {
            e.printStackTrace();
            service_qq.setText(qq_number);
        }
    }
}
