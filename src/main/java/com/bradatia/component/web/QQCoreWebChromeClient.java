/*
 * Shows alert and confirm prompts from X5 WebView pages as native dialogs and hands the user's
 * choice back through JsResult. Each prompt is answered either by a dialog button or, when the
 * dialog cannot be shown, from the catch block, so the page's script does not wait forever.
 */
package com.bradatia.component.web;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * X5 内核网页的 alert / confirm 弹窗，用原生对话框显示并把选择交回网页
 */
public class QQCoreWebChromeClient extends WebChromeClient {

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        try {
            // setCancelable(false) leaves OK as the only way to close the dialog, so the script
            // gets its answer from that button.
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                    .show();
        } catch (Exception e) {
            // The page is gone (activity finishing): answer the script so it does not hang.
            e.printStackTrace();
            result.confirm();
        }
        // Returning true tells the WebView that the prompt is handled here, so it shows no dialog
        // of its own and waits for the JsResult.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        try {
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
            // A dialog that fails to show counts as cancel, so the script's confirm() returns
            // false here, whereas the alert case answers with confirm.
            result.cancel();
        }
        return true;
    }
}
