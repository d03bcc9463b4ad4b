/*
 * Dialog that reads a group number from the stored initialization settings, copies it to the
 * clipboard while it is being built, and shows a message that quotes it. Confirm passes the
 * clicked view's id to the caller's DialogInterface listener as the which argument, and both
 * buttons then close the dialog.
 */
package com.bradatia.component.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.dialog.BaseDialog;

public class AboutQQDialog extends BaseDialog implements View.OnClickListener {
    private TextView content;
    private TextView cancel;
    private TextView confirm;
    private DialogInterface.OnClickListener listener;

    public AboutQQDialog(Context context, DialogInterface.OnClickListener listener) {
        super(context);
        this.listener = listener;
        content = findViewById(R.id.aboutwechat_content);
        cancel = findViewById(R.id.aboutwechat_cancel);
        confirm = findViewById(R.id.aboutwechat_confirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);

        // The getter chain is read with no null checks, so the settings must be loaded before this
        // dialog is built.
        String qq_number = PreferencesHepler.getInstance().getInitializationSetting().getData().getQq().getQq_number();
        // The clipboard write is wrapped so that a failure only prints a stack trace and the
        // message still shows the number.
        try {
            ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setText(qq_number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        content.setText("QQ群号“" + qq_number + "”已复制，您可以前往QQ直接加群。");
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_aboutqq;
    }

    @Override
    public void onClick(View v) {
        // Only confirm notifies the listener, and only when one was given; cancel skips straight
        // to dismiss.
        if (v == confirm && listener != null) {
            listener.onClick(this, v.getId());
        }
        // Runs for either button, after any listener call.
        dismiss();
    }
}
