/*
 * Dialog with two actions wired in afterContentView. Renew opens the recharge screen. Unsubscribe
 * asks for confirmation in a non-cancelable AlertDialog, then sends the stored order id through
 * DataManager. Each click closes this dialog before acting, so the next screen or alert is built
 * on getBaseContext().
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.data.DataManager;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.dialog.BaseDialog;

public class AnzhiVipDialog extends BaseDialog {

    /**
     * Set in the constructor and read only when the unsubscribe request is sent.
     */
    private String orderId;

    public AnzhiVipDialog(Context context, String orderId) {
        super(context);
        this.orderId = orderId;
    }

    @Override
    protected void afterContentView(Context context) {
        super.afterContentView(context);
        findViewById(R.id.recharge_vip_pay_renew).setOnClickListener(v -> {
            dismiss();
            // isDebug() returns a constant false, so the recharge screen always gets 1 as its
            // second argument and the branch passing 2 never runs.
            if (GodDebug.isDebug()) {
                ActivityManager.startRechargeActivity(getBaseContext(), 2, "pos", 2);
            } else {
                ActivityManager.startRechargeActivity(getBaseContext(), 1, "pos", 2);
            }
        });
        findViewById(R.id.recharge_vip_unsubscribe_migu).setOnClickListener(v -> {
            dismiss();
            new AlertDialog.Builder(getBaseContext())
                    .setCancelable(false)
                    .setTitle(R.string.unsubscribe_migu)
                    .setMessage(R.string.unsubscribe_migu_msg)
                    .setPositiveButton(R.string.unsubscribe_migu_confirm, (dialog, which) -> {
                        // Progress is shown only when the base context is a TBaseActivity;
                        // otherwise the request is sent with no visible indicator.
                        if (getBaseContext() instanceof TBaseActivity) {
                            ((TBaseActivity) getBaseContext()).showProgressDialog("");
                        }
                        unsubscriber();
                        dialog.dismiss();
                    })
                    .setNeutralButton(R.string.unsubscribe_migu_cancel, (dialog, which) -> dialog.dismiss())
                    .show();
        });
    }

    private void unsubscriber() {
        DataManager.unsubscribeVigu(orderId);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_anzhi_vip;
    }
}
