/*
 * Shows a two-button prompt whose layout comes from getContentView(). The constructor looks up the
 * agree, cancel and content views and routes both buttons to this class's onClick. Callers pass an
 * optional listener for each button and fill in the texts through setTipContent before showing.
 * Either button runs its listener, if one was given, and then dismisses the dialog.
 */
package com.bradatia.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;

public class SimpleTip2Dialog extends BaseDialog implements View.OnClickListener {

    private TextView agree;
    private TextView cancel;
    private TextView id_content_tv;
    private View.OnClickListener agreeOnClickListener;
    private View.OnClickListener cancelOnClickListener;

    public SimpleTip2Dialog(Context context, View.OnClickListener agreeOnClickListener, View.OnClickListener cancelOnClickListener) {
        super(context);
        this.agreeOnClickListener = agreeOnClickListener;
        this.cancelOnClickListener = cancelOnClickListener;
        // These lookups need the layout from getContentView() to be in place as soon as super
        // returns, or the setOnClickListener calls below would fail.
        agree = findViewById(R.id.id_agree_tv);
        cancel = findViewById(R.id.id_cancel_tv);
        id_content_tv = findViewById(R.id.id_content_tv);
        agree.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * Returns this so a caller can chain straight into show(); note the argument order is content
     * text, then cancel label, then agree label.
     */
    public Dialog setTipContent(String tipTitle, String CancelText, String agreeText) {
        agree.setText(agreeText);
        cancel.setText(CancelText);
        id_content_tv.setText(tipTitle);
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_simple_tip_2_permission;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_agree_tv) {
            if (agreeOnClickListener != null) {
                agreeOnClickListener.onClick(view);
            }
            dismiss();
        } else if (id == R.id.id_cancel_tv) {
            if (cancelOnClickListener != null) {
                cancelOnClickListener.onClick(view);
            }
            dismiss();
        }
    }
}
