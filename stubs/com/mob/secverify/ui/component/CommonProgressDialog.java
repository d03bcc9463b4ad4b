// Stand-in for the MobTech SecVerify SDK: the SDK's loading dialog.
package com.mob.secverify.ui.component;

import android.app.Dialog;

public class CommonProgressDialog {
    private static Dialog dialog;

    public static void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
