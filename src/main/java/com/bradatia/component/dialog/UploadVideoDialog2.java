/*
 * Two-button prompt that forwards each button to its own caller-supplied listener and then closes
 * itself. Confirm goes to the do-not-remind listener and cancel to the I-know listener; a null
 * listener is skipped.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;

public class UploadVideoDialog2 extends BaseDialog implements View.OnClickListener{
    private DialogInterface.OnClickListener IKnowListener;
    private DialogInterface.OnClickListener doNotRemindListener;
    private TextView cancel;
    private TextView confirm;



    public UploadVideoDialog2(Context context,DialogInterface.OnClickListener IKnowClickListener,DialogInterface.OnClickListener DoNotRemindClickListener) {
        super(context);
        this.IKnowListener = IKnowClickListener;
        this.doNotRemindListener = DoNotRemindClickListener;
        cancel = findViewById(R.id.videoupload2_cancel);
        confirm = findViewById(R.id.videoupload2_confirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_uploadvideo2;
    }

    @Override
    public void onClick(View v) {
        if (v == confirm) {
            if(doNotRemindListener != null){
                // The which argument receives the clicked view's id rather than a DialogInterface
                // button constant.
                doNotRemindListener.onClick(UploadVideoDialog2.this,v.getId());
            }
        }else if(v == cancel){
            if(IKnowListener != null){
                IKnowListener.onClick(UploadVideoDialog2.this,v.getId());
            }
        }
        // Dismissal follows every click, after any listener has run.
        dismiss();
    }
}
