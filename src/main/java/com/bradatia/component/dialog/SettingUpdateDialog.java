/*
 * Builds an update prompt from an Update record and opens its download URL when the user confirms.
 * The constructor branches on the update flag: "U" and "A" fill the title, message and button
 * texts and show the dialog themselves, "N" only shows a toast saying the version is current, and
 * any other flag does nothing. Both buttons route through onClick, which launches the URL for
 * confirm and dismisses the dialog in either case.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.model.entity.Update;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.VersionUtils;

public class SettingUpdateDialog extends BaseDialog implements View.OnClickListener
{
    private Update update;
    private TextView confirm;
    private TextView cancel;
    private TextView title;
    private TextView message;

    public SettingUpdateDialog(Context context, Update update)
    {
        super(context);
        this.update = update;

        confirm = (TextView) findViewById(R.id.settingupdate_confirm);
        cancel = (TextView) findViewById(R.id.settingupdate_cancel);
        title = (TextView) findViewById(R.id.settingupdate_title);
        message = (TextView) findViewById(R.id.settingupdate_message);

        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // The change log arrives as one string with entries separated by semicolons, and each
        // entry is put on its own line; "a;b" becomes "a\nb\n".
        if ("U".equals(update.getUpdate_flag()))
        {
            String change_log = "";
            String[] strs = update.getChange_log().split(";");
            for (int i = 0; i < strs.length; i++)
            {
                if (i != strs.length)
                    change_log += strs[i] + "\n";
                else
                    change_log += strs[i];
            }

            // The U message puts the installed version name from VersionUtils beside the new
            // version string, followed by the change log.
            String msg = "你当前安装的版本是" + VersionUtils.getCurrentVersionName(AppManager.getInstance().getContext())
                    + "录屏大师已经发布最新" + update.getVersion_str() +
                    "版本，是否现在升级？\n\n\t\t更新日志：\n" + change_log;

            title.setText(R.string.settingupdate_title_u);
            message.setText(msg);
            cancel.setText(R.string.settingupdate_cancel_u);
            confirm.setText(R.string.settingupdate_confirm_u);
            // show is called from the constructor, so callers do not need to show this dialog
            // themselves.
            show();
        } else if ("A".equals(update.getUpdate_flag()))
        {
            String change_log = "";
            String[] strs = update.getChange_log().split(";");
            for (int i = 0; i < strs.length; i++)
            {
                if (i != strs.length)
                    change_log += strs[i] + "\n";
                else
                    change_log += strs[i];
            }

            String version = VersionUtils.getCurrentVersionName(AppManager.getInstance().getContext());
            // The A message shows the new version string followed by the change log.
            String msg = "录屏大师" + update.getVersion_str() + "\n\n\t\t更新日志：\n" + change_log;

            title.setText(R.string.settingupdate_title_a);
            message.setText(msg);
            cancel.setText(R.string.settingupdate_cancel_a);
            confirm.setText(R.string.settingupdate_confirm_a);
            show();
        } else if ("N".equals(update.getUpdate_flag()))
        {
            // For N the dialog itself is never shown; only the toast appears.
            ToastHelper.l(R.string.version_now_new);
        }
    }

    @Override
    protected int getContentView()
    {
        return R.layout.dialog_settingupdate;
    }

    @Override
    public void onClick(View v)
    {
        // Compares view references rather than IDs, since both buttons are held in fields.
        if (v == confirm)
        {
            startActivity();
        }
        dismiss();
    }

    /**
     * Looks up MainActivity through AppManager and hands it the update URL; any exception from the
     * launch is printed and swallowed, so a failed launch shows nothing to the user.
     */
    private void startActivity()
    {
        MainActivity mainActivity = (MainActivity) AppManager.getInstance().getActivity(MainActivity.class);
        final String versionUrl = update.getUpdate_url();
        try
        {
            IntentHelper.startActivity_View(mainActivity, versionUrl);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
