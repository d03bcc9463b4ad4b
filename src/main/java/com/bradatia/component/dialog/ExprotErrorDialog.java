/*
 * Non-cancelable error notice closed only through its cancel view; every dismiss also notifies
 * ScreenManager through previewDialogDismiss.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.view.View;

import com.bradatia.R;
import com.bradatia.component.manager.ScreenManager;
import com.bradatia.framework.dialog.BaseDialog;

public class ExprotErrorDialog extends BaseDialog {

    public ExprotErrorDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    protected void afterContentView(Context context) {
        super.afterContentView(context);
        id_cancle_tv = findViewById(R.id.id_cancle_tv);
        id_cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Assigned in afterContentView and used only to attach the close listener.
     */
    View id_cancle_tv;

    @Override
    protected int getContentView() {
        return R.layout.dialog_exprot_error;
    }


    @Override
    public void dismiss() {
        // Closes first and then notifies, the same order as the other export dialogs.
        super.dismiss();
        ScreenManager.getInstance().previewDialogDismiss();
    }
}
