/*
 * Message dialog with a yellow button that opens the video application and logs an analytics
 * event, and a gray button that only closes it. When getChannel2("huawei") returns true, show does
 * nothing, so the dialog never appears.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.UmengAnalyticsHelper;

public class MessageGoDialog extends BaseDialog implements View.OnClickListener {

    private TextView gray;
    private TextView yellow;
    private TextView content;

    public MessageGoDialog(Context context, String text) {
        super(context);
        yellow = (TextView) findViewById(R.id.messagego_yellow);
        gray = (TextView) findViewById(R.id.messagego_gray);
        content = (TextView) findViewById(R.id.messagego_content);
        content.setText(text);
        yellow.setOnClickListener(this);
        gray.setOnClickListener(this);
    }

    @Override
    public void show() {
        // When getChannel2 returns true, super.show is skipped, so callers' show calls leave the
        // dialog hidden without any error.
        if (!UmengAnalyticsHelper.getChannel2("huawei")) {
            super.show();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_messagego;
    }

    @Override
    public void onClick(View v) {
        // Only the yellow button does work before closing; any tap, the gray one included, then
        // dismisses.
        if (v == yellow) {
            IntentHelper.openVideoApplication(true);
            UmengAnalyticsHelper.onEvent(getContext(), "210_videoApplication_download");
        }
        dismiss();
    }
}
