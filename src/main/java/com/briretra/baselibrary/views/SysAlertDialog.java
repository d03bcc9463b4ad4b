/*
 * Static helpers for two dialogs built without layout files. The first is a horizontal progress
 * dialog that is returned to the caller, who updates and dismisses it. The second is a single
 * loading spinner kept in a static field so that cancelLoadingDialog can close it later. The
 * spinner can't be cancelled by the back key or an outside touch, so it stays until
 * cancelLoadingDialog runs or a new spinner replaces it.
 */
package com.briretra.baselibrary.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 常用系统对话框
 */
public class SysAlertDialog {

    /**
     * The one loading dialog on screen; showing another replaces it.
     */
    private static Dialog loadingDialog;

    public static HorizontalProgressDialog showHoriProgressDialog(Context context, String message, boolean cancelable,
                                                                  boolean canceledOnTouchOutside,
                                                                  DialogInterface.OnCancelListener cancelListener) {
        // This dialog isn't tracked here; the caller owns it and must dismiss it.
        HorizontalProgressDialog dialog = new HorizontalProgressDialog(context, message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    /**
     * 转圈加载框；message 为空时只显示转圈
     */
    public static void showLoadingDialog(Context context, String message) {
        // Any previous spinner is dismissed first, so a new one never leaves an untracked dialog
        // on screen.
        cancelLoadingDialog();
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        root.setBackground(background);
        root.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextColor(Color.WHITE);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            messageView.setPadding(0, (int) (10 * density), 0, 0);
            root.addView(messageView);
        }

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Because the dialog isn't cancelable, outside touches can't close it either.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        // The field is assigned only after show returns; if show throws, the field stays null,
        // since it was cleared above.
        loadingDialog = dialog;
    }

    public static void cancelLoadingDialog() {
        if (loadingDialog != null) {
            try {
                // The reference is cleared even when dismiss throws, so a later call doesn't try
                // that dead window again.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the window's activity is already gone
            }
            loadingDialog = null;
        }
    }
}
