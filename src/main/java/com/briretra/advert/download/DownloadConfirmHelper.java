/*
 * Supplies one shared listener that, whenever the ad SDK asks before a download, shows a
 * two-button dialog and reports the user's choice back through the SDK callback. Each path through
 * the listener ends in one call on the callback, except when no callback is given.
 */
package com.briretra.advert.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * 广点通下载类广告的二次确认：下载前弹框询问用户
 */
public class DownloadConfirmHelper {

    /**
     * Asks once per download; only the download button starts it, any other way out cancels.
     */
    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, final DownloadConfirmCallBack callBack) {
            // Without a callback there is nowhere to report an answer, so no dialog is shown.
            if (callBack == null) {
                return;
            }
            // A missing or finishing activity cannot host a dialog; cancelling here still gives
            // the caller an answer instead of leaving it waiting.
            if (activity == null || activity.isFinishing()) {
                callBack.onCancel();
                return;
            }
            // The cancel listener covers dismissal by the back key, so closing the dialog that way
            // counts the same as the cancel button.
            new AlertDialog.Builder(activity)
                    .setTitle("下载提示")
                    .setMessage("是否立即下载该应用？")
                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callBack.onConfirm();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callBack.onCancel();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callBack.onCancel();
                        }
                    })
                    .show();
        }
    };
}
