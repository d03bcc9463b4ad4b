package com.bradatia.component.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;

/**
 * Warns that the upload runs over mobile data. Only continuing reaches the listener; cancel just
 * closes.
 */
public class UploadVideoDialog extends BaseDialog implements View.OnClickListener {
    private DialogInterface.OnClickListener listener;
    private TextView cancel;
    private TextView confirm;

    public UploadVideoDialog(Context context, DialogInterface.OnClickListener listener) {
        super(context);
        this.listener = listener;
        cancel = findViewById(R.id.uploadvideo_cancel);
        confirm = findViewById(R.id.uploadvideo_confirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_uploadvideo;
    }

    @Override
    public void onClick(View v) {
        // Closed first, so a dialog the listener opens is not covered by this one.
        dismiss();
        if (v == confirm && listener != null) {
            listener.onClick(UploadVideoDialog.this, v.getId());
        }
    }
}
