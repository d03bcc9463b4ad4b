/*
 * Two-button prompt in which one shared handler maps the tapped view to its listener. The handler
 * compares object identity with the left and right views found in the constructor, so the
 * listeners never see this dialog, only the button view.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;

/**
 * Asks before a download over mobile data. The right button continues, the left one cancels; either
 * listener may be null.
 */
public class FileDownloaderDialog extends BaseDialog implements View.OnClickListener {
    private View.OnClickListener rightClickListener;
    private View.OnClickListener leftClickListener;
    private TextView left;
    private TextView right;

    public FileDownloaderDialog(Context context, View.OnClickListener rightClickListener, View.OnClickListener leftClickListener) {
        super(context);
        this.rightClickListener = rightClickListener;
        this.leftClickListener = leftClickListener;
        left = findViewById(R.id.filedownloader_left);
        right = findViewById(R.id.filedownloader_right);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_filedownloader;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the chosen listener runs, so a download the listener starts,
        // or another dialog it opens, does not sit under this one.
        dismiss();
        if (v == right && rightClickListener != null) {
            rightClickListener.onClick(v);
        } else if (v == left && leftClickListener != null) {
            leftClickListener.onClick(v);
        }
    }
}
