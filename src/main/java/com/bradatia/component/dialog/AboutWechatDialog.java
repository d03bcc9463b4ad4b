package com.bradatia.component.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;

/**
 * Copies the official WeChat account name to the clipboard when built, then shows it, so the user
 * can search for it in WeChat.
 */
public class AboutWechatDialog extends BaseDialog implements View.OnClickListener {
    private TextView content;
    private TextView cancel;
    private TextView confirm;
    private DialogInterface.OnClickListener listener;

    public AboutWechatDialog(Context context, DialogInterface.OnClickListener listener) {
        super(context);
        this.listener = listener;
        content = findViewById(R.id.aboutwechat_content);
        cancel = findViewById(R.id.aboutwechat_cancel);
        confirm = findViewById(R.id.aboutwechat_confirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);

        String wechat = getContext().getString(R.string.aboutwechat_account);
        try {
            ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setText(wechat);
        } catch (Exception e) {
            // A failed clipboard write is only logged, and the dialog still opens.
            e.printStackTrace();
        }
        content.setText(getContext().getString(R.string.aboutwechat_content, wechat));
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_aboutwechat;
    }

    @Override
    public void onClick(View v) {
        // Only confirm notifies the listener, passing the view id as which; cancel just dismisses.
        if (v == confirm && listener != null) {
            listener.onClick(this, v.getId());
        }
        dismiss();
    }
}
