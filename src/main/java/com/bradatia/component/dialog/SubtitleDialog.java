/*
 * Both buttons are routed to one handler, which maps the tapped view to the matching listener,
 * reports a standard button constant and then closes the dialog.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;

/**
 * Asks before all subtitles of a video are cleared. The left button keeps them, the right one
 * clears; either listener may be null.
 */
public class SubtitleDialog extends BaseDialog implements View.OnClickListener {
    private DialogInterface.OnClickListener leftClickListener;
    private DialogInterface.OnClickListener rightClickListener;
    private TextView left;
    private TextView right;

    public SubtitleDialog(Context context, DialogInterface.OnClickListener leftClickListener, DialogInterface.OnClickListener rightClickListener) {
        super(context);
        this.leftClickListener = leftClickListener;
        this.rightClickListener = rightClickListener;
        left = findViewById(R.id.subtitle_left);
        right = findViewById(R.id.subtitle_right);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_subtitle;
    }

    @Override
    public void onClick(View v) {
        // Left reports BUTTON_NEGATIVE and right reports BUTTON_POSITIVE, not a view id. dismiss
        // runs only afterwards, so the listener still receives this dialog while it is open.
        if (v == left && leftClickListener != null) {
            leftClickListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
        } else if (v == right && rightClickListener != null) {
            rightClickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        }
        dismiss();
    }
}
