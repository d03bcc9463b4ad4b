/*
 * A two-button confirmation dialog: cancel only dismisses it, while confirm runs the caller's
 * callback, if one was given, and then dismisses.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.view.View;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;

public class LpjjUpDialog extends BaseDialog {

    private CallBack callBack;

    public LpjjUpDialog(Context context,CallBack callBack) {
        super(context);
        this.callBack=callBack;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_lpjj_up;
    }

    @Override
    protected void afterContentView(Context context) {
        super.afterContentView(context);
        findViewById(R.id.id_cancle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.id_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The callback runs before dismiss, so the dialog is still showing when it
               // executes.
               if(callBack!=null){
                   callBack.confirm();
               }
                dismiss();
            }
        });
    }

    /**
     * Implemented by the caller to react to the confirm button; the cancel button has no callback.
     */
    public interface CallBack{
        void confirm();
    }
}
