/*
 * Both buttons feed one click handler, which matches the tapped view against the stored left and
 * right views to choose a listener. The constructor must find both views before it sets the
 * handlers, or the setOnClickListener calls would fail.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;

/**
 * Confirms removing a downloaded installer. The right button deletes, the left one cancels; either
 * listener may be null.
 */
public class DeleteApkDialog extends BaseDialog implements View.OnClickListener {
    private View.OnClickListener rightClickListener;
    private View.OnClickListener leftClickListener;
    private TextView left;
    private TextView right;

    public DeleteApkDialog(Context context, View.OnClickListener rightClickListener, View.OnClickListener leftClickListener) {
        super(context);
        this.rightClickListener = rightClickListener;
        this.leftClickListener = leftClickListener;
        left = findViewById(R.id.deleteapk_left);
        right = findViewById(R.id.deleteapk_right);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_deleteapk;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first in every case. Then at most one listener runs, with the tapped
        // view as its argument; a null listener means the tap only closes.
        dismiss();
        if (v == right && rightClickListener != null) {
            rightClickListener.onClick(v);
        } else if (v == left && leftClickListener != null) {
            leftClickListener.onClick(v);
        }
    }
}
