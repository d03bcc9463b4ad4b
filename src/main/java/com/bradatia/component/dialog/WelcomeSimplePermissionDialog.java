/*
 * Shows a permission prompt with agree and cancel buttons. It forwards each tap to the listener
 * that the caller passed in and then closes itself, so callers react to the choice without
 * handling dismissal.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;

public class WelcomeSimplePermissionDialog extends BaseDialog implements View.OnClickListener {

    private TextView mAgree;
    private TextView mCancel;
    private View.OnClickListener mAgreeOnClickListener;
    private View.OnClickListener mCancelOnClickListener;

    /**
     * Either listener may be null, and a tap on that button then only closes the dialog.
     */
    public WelcomeSimplePermissionDialog(Context context,View.OnClickListener agreeOnClickListener,View.OnClickListener cancelOnClickListener) {
        super(context);
        this.mAgreeOnClickListener = agreeOnClickListener;
        this.mCancelOnClickListener = cancelOnClickListener;
        mAgree = (TextView) findViewById(R.id.id_agree_tve);
        mCancel = (TextView) findViewById(R.id.id_cancel_tv);
        mAgree.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_welcome_simple_permission;
    }

    @Override
    public void onClick(View view) {
        // Tells the two buttons apart by view id, since this dialog is the click handler for both
        // of them.
        int i = view.getId();
        if (i == R.id.id_agree_tve) {
            if(mAgreeOnClickListener != null) {
                mAgreeOnClickListener.onClick(view);
            }
            dismiss();

        } else if (i == R.id.id_cancel_tv) {
            if(mCancelOnClickListener != null) {
                mCancelOnClickListener.onClick(view);
            }
            dismiss();

        }
    }

}
