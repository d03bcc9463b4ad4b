/*
 * Shows a confirm/cancel prompt: the constructor binds the confirm, cancel and content views to
 * this class's onClick, and setBusinessText fills in the content and confirm texts. Cancel only
 * closes the dialog; confirm closes it and then runs the caller's listener if one was given.
 */
package com.bradatia.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;

public class SimpleTipDialog extends BaseDialog implements View.OnClickListener {

    private TextView id_click_tv;
    private TextView id_content_tv;
    private TextView cancelTv;

    private View.OnClickListener onClick;

    public SimpleTipDialog(Context context, View.OnClickListener onClick) {
        super(context);
        this.onClick = onClick;
        id_click_tv = findViewById(R.id.id_click_tv);
        cancelTv = findViewById(R.id.id_cancel_tv);
        id_content_tv = findViewById(R.id.id_content_tv);
        id_click_tv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }


    @Override
    protected int getContentView() {
        return R.layout.dialog_tip_simple;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_cancel_tv) {
            // cancel() is used rather than dismiss(), so any cancel listener set on the dialog
            // also fires before it closes.
            cancel();
        } else if (id == R.id.id_click_tv) {
            // The dialog is cancelled before the listener is called, not after.
            cancel();
            if (this.onClick != null) {
                this.onClick.onClick(view);
            }
        }
    }

    public Dialog setBusinessText(CharSequence tipTitle, CharSequence confirmText) {
        id_click_tv.setText(confirmText);
        id_content_tv.setText(tipTitle);
        // The cancel label is always reset to this fixed text, whatever the layout held.
        cancelTv.setText("取消");
        return this;
    }

}
