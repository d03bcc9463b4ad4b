/*
 * Promotes membership after an export. The pay button is debounced by AntiShake, then branches on
 * VipManager: a valid member who is not level 3 gets an upgrade dialog chosen by level, and
 * everyone else gets ScreenManager's source type set to 7 and the recharge screen. Every dismiss
 * also notifies ScreenManager.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.manager.ScreenManager;
import com.bradatia.component.manager.VipManager;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.utils.TextUtil;
import com.bradatia.utils.nodoubleclick.AntiShake;

public class ExportFreeSuccessDialog extends BaseDialog {
    public ExportFreeSuccessDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_export_vip_first;
    }

    @Override
    protected void afterContentView(Context context) {
        super.afterContentView(context);
        TextView content = (TextView) findViewById(R.id.export_content);
        Button button = (Button) findViewById(R.id.export_pay_vip);
        SpannableString ss = new SpannableString("开通VIP服务，即可获取无限次导出次数");
        TextUtil.setForegroundColorText(ss, 2, 5, Color.RED);
        content.setText(ss);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result drops the tap, so nothing opens and the dialog stays up.
                if (AntiShake.check(v.getId())) {
                    return;
                }
                // Examples: valid "1" with level "2" opens VipUpLevel2QQDialog; valid "1" with
                // another level below 3 opens VipLevelUpDialog; a null or other valid value, or
                // level 3, goes to recharge. The constant-first equals keeps a null valid value
                // from throwing.
                if ("1".equals(VipManager.getInstance().getValid()) && !VipManager.getInstance().isLevel3()) {
                    if ("2".equals(VipManager.getInstance().getVipInfo().getLevel())) {
                        new VipUpLevel2QQDialog(getBaseContext()).show();
                    } else {
                        new VipLevelUpDialog(getBaseContext()).show();
                    }
                } else {
                    // Set before the recharge activity is started.
                    ScreenManager.getInstance().setComeVipType(7);
                    ActivityManager.startRechargeActivity3(getBaseContext());
                }
                // Closes after either branch, once the next dialog or screen has been launched.
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ScreenManager.getInstance().previewDialogDismiss();
    }
}
