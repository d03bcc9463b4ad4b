/*
 * A two-button dialog whose constructor points both buttons at this dialog's onClick. That handler
 * picks the caller's listener by comparing the tapped view against the two stored button views, so
 * no view-id switch is needed.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;

/**
 * Last confirmation before the account deletion request. Either listener may be null; the dialog
 * closes on both buttons.
 */
public class DeleteAccountDialog extends BaseDialog implements View.OnClickListener {
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    private TextView cancel;
    private TextView confirm;

    public DeleteAccountDialog(Context context, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        super(context);
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        cancel = findViewById(R.id.deleteaccount_cancel);
        confirm = findViewById(R.id.deleteaccount_confirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_deleteaccount;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so anything the listener opens appears
        // once this dialog is gone. The listener receives the button view, not the dialog.
        dismiss();
        if (v == confirm && confirmListener != null) {
            confirmListener.onClick(v);
        } else if (v == cancel && cancelListener != null) {
            cancelListener.onClick(v);
        }
    }
}
