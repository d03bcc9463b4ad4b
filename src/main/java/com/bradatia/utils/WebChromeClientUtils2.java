/*
 * Connects WebView file-upload requests to a system file picker and returns the picked file to the
 * page. The client built by getFileChromeClient stores the page's callback in one of two static
 * fields, opens an ACTION_GET_CONTENT chooser with FILECHOOSER_RESULTCODE, and updates an optional
 * progress bar. The host activity must pass its onActivityResult to the static one here, which
 * answers the callback and clears the field. Because the fields are static, all clients share one
 * pending request of each kind.
 */
package com.bradatia.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class WebChromeClientUtils2 {
    private static ValueCallback<Uri> mUploadMessage;
    private static ValueCallback<Uri[]> mUploadMessageAboveL;

    public static final int FILECHOOSER_RESULTCODE = 8083;

    public static WebChromeClient getFileChromeClient(final Activity activity, final ProgressBar mProgressBar) {
        return new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                if (mProgressBar == null) return;
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);

                } else {
                    mProgressBar.setVisibility(View.VISIBLE);

                    mProgressBar.setProgress(newProgress);
                }
            }

            // 旧版 WebView 的文件选择回调
            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                // These overloads have no @Override and are reached by name on older WebView
                // versions. The one- and two-argument forms call the three-argument form with
                // nulls.
                openFileChooser(uploadFile, null, null);
            }

            public void openFileChooser(ValueCallback<Uri> p1, String p2) {
                openFileChooser(p1, p2, null);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // Any callback still pending is answered with null before it is replaced, so the
                // earlier request is not left open. acceptType and capture are ignored, and any
                // file type is offered.
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The array callback is replaced and cancelled the same way, and fileChooserParams
                // is not read. Returning true means the result will arrive through
                // filePathCallback.
                if (mUploadMessageAboveL != null) {
                    mUploadMessageAboveL.onReceiveValue(null);
                }
                mUploadMessageAboveL = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
                return true;
            }
        };
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        // The legacy field is checked first, so when both fields are set only it is answered in
        // this call.
        if (requestCode != FILECHOOSER_RESULTCODE) {
            return;
        }
        Uri mUri = null;
        if (mUploadMessage != null) {
            // 判断用户有没有选择任何文件
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            // 解析返回数据
            if (result != null) {
                mUri = result;
            }
            // The legacy callback gets Uri.EMPTY, not null, when nothing was chosen or the result
            // is not RESULT_OK.
            if (mUri != null)
                mUploadMessage.onReceiveValue(mUri);
            else
                mUploadMessage.onReceiveValue(Uri.EMPTY);
            mUploadMessage = null;

        } else if (mUploadMessageAboveL != null) {

            // 判断用户有没有选择任何文件
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            // 解析返回数据
            if (result != null) {
                mUri = result;
            }
            // Reaching onActivityResultAboveL needs a non-null data Uri. A result that carries
            // only ClipData gets an empty array.
            if (mUri != null) {
                onActivityResultAboveL(intent);
            } else {
                mUploadMessageAboveL.onReceiveValue(new Uri[]{});
            }
            mUploadMessageAboveL = null;
        }
    }

    /**
     * It is reached only with a non-null data Uri, so dataString is non-null. Its single Uri then
     * replaces any list built from ClipData.
     */
    private static void onActivityResultAboveL(Intent data) {
        Uri[] results = null;
        if (data == null) {

        } else {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();

            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        mUploadMessageAboveL.onReceiveValue(results);
        mUploadMessageAboveL = null;
    }
}
