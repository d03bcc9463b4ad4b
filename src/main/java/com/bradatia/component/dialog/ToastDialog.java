/*
 * Shows a message with a single confirm button. Every constructor ends in the theme constructor,
 * which looks up the content and confirm views. A confirm click only calls the item listener, if
 * one is set, and does not close the dialog itself.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;

public class ToastDialog extends BaseDialog {
    private TextView mConfirm, mContent;
    private OnDialogItemClickListener mListener;

    public ToastDialog(Context context) {
        // A theme id of 0 is passed to the base dialog unchanged.
        this(context, 0);
    }

    public ToastDialog(Context context, OnDialogItemClickListener listener) {
        this(context, 0);
        // Set after this(...) returns; the click handler reads mListener when the click happens,
        // so a listener given here or later through the setter is still used.
        mListener = listener;
    }

    public ToastDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    private void initViews() {
        mContent = findViewById(R.id.dialog_toast_content);
        mConfirm = findViewById(R.id.dialog_toast_confirm);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick();
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_toast;
    }

    public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        mListener = listener;
    }

    public interface OnDialogItemClickListener {
        void onItemClick();
    }

}
