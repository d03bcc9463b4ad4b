/*
 * Shows a two-button dialog with a title and a body that may be plain or styled text. Each button
 * press goes to its own optional listener, and then the dialog closes. The type field lets dismiss
 * tell a close caused by a button from any other close. onClick raises it to 1 around its own
 * dismiss call, so the separate dismiss listener runs only when the dialog is closed some other
 * way, such as a direct dismiss call.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;

public class NormalDialog extends BaseDialog implements View.OnClickListener {

    private TextView title;
    private TextView text;
    private TextView cancel;
    private TextView confirm;

    private OnDialogDismissListener dismissListener;
    private DialogInterface.OnClickListener cancelListener;
    private DialogInterface.OnClickListener confirmListener;

    /**
     * Holds 1 only while onClick runs its own dismiss and 0 at all other times; the value 0 is
     * what makes dismiss call the dismiss listener.
     */
    private int type = 0;

    public NormalDialog(Context context, String titleStr, Object textObj, String confirmStr, String cancelStr,
                        DialogInterface.OnClickListener cancelListener,
                        DialogInterface.OnClickListener confirmListener, OnDialogDismissListener dismissListener) {
        super(context);
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
        this.dismissListener = dismissListener;
        title = (TextView) findViewById(R.id.dialog_normal_title);
        text = (TextView) findViewById(R.id.dialog_normal_text);
        cancel = (TextView) findViewById(R.id.dialog_normal_cancel);
        confirm = (TextView) findViewById(R.id.dialog_normal_confirm);

        title.setText(titleStr);
        // Only Spanned and String bodies are applied, so a null or any other object leaves the
        // layout's text as it is.
        if (textObj instanceof Spanned) text.setText((Spanned) textObj);
        else if (textObj instanceof String) text.setText((String) textObj);
        confirm.setText(confirmStr);
        cancel.setText(cancelStr);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_normal;
    }

    @Override
    public void onClick(View v) {
        type = 1;
        if (v == confirm) {
            // The clicked view's id is passed as the listener's which argument, and the dialog
            // itself is passed as the DialogInterface.
            if (confirmListener != null) confirmListener.onClick(this, v.getId());
        } else if(v == cancel) {
            if (cancelListener != null) cancelListener.onClick(this, v.getId());
        }
        dismiss();
        // Reset so that later closes that do not come from a button again notify the dismiss
        // listener.
        type = 0;
    }

    @Override
    public void dismiss() {
        if (type == 1) super.dismiss();
        else if (type == 0) {
            if (dismissListener != null) dismissListener.dismiss();
            super.dismiss();
        }
    }


    public interface OnDialogDismissListener {
        void dismiss();
    }

}
