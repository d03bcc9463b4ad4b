/*
 * Shows a non-cancelable notice that the export succeeded. Its body text gets the span from index
 * 5 to 9 colored opaque red (0xffff0000 in ARGB) through TextUtil. The go view dismisses it and
 * logs an analytics event, and every dismissal also notifies ScreenManager.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.manager.ScreenManager;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.utils.TextUtil;
import com.bradatia.utils.UmengAnalyticsHelper2;

public class ExprotFileSuccessDialog extends BaseDialog {

    public ExprotFileSuccessDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_exprot_success;
    }

    @Override
    protected void afterContentView(Context context) {
        super.afterContentView(context);
        findViewById(R.id.id_go_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the analytics event is sent, so the event cannot delay
                // the dismissal.
                dismiss();
                UmengAnalyticsHelper2.onEvent("shipin", "导出-查看");

            }
        });

        ((TextView)findViewById(R.id.content_tv)).setText(TextUtil.setForegroundColorText(
                new SpannableString("手机自带的视频管理已经能查看该视频,请自行回到桌面前往手机自带视频管理查看该视频。"),
                5,
                9,
                0xffff0000)
        );
    }

    @Override
    public void dismiss() {
        // ScreenManager is notified after the window is gone, as the other export dialogs do.
        super.dismiss();
        ScreenManager.getInstance().previewDialogDismiss();
    }
}
