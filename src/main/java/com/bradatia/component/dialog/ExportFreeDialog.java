/*
 * Non-cancelable notice that tells the user where the exported video can be found, closed only
 * through its close view. Every dismiss, from any cause, also notifies ScreenManager through
 * previewDialogDismiss.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.manager.ScreenManager;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.utils.TextUtil;
import com.bradatia.utils.UmengAnalyticsHelper2;

public class ExportFreeDialog extends BaseDialog {

    public ExportFreeDialog(Context context) {
        super(context);
        // Back presses and outside taps cannot close it.
        setCancelable(false);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_export_free;
    }

    @Override
    protected void afterContentView(Context context) {
        super.afterContentView(context);
        TextView content = (TextView) findViewById(R.id.export_free_content);
        TextView close = (TextView) findViewById(R.id.export_free_close);
        SpannableString ss = new SpannableString("手机自带的视频管理已经能查看该视频，请自行回到桌面前往手机自带视频管理查看该视频。");
        // Colors the character range 5 to 9 red through TextUtil; the indices must stay inside the
        // string if the text changes.
        TextUtil.setForegroundColorText(ss, 5, 9, Color.RED);
        content.setText(ss);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Logged after dismiss, once per close tap.
                UmengAnalyticsHelper2.onEvent("shipin", "导出-查看");

            }
        });
    }

    @Override
    public void dismiss() {
        // The dialog closes first and the manager is told afterwards; this override runs for every
        // close path, including the close view.
        super.dismiss();
        ScreenManager.getInstance().previewDialogDismiss();
    }
}
