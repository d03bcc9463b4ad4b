// Stand-in for the HMS Video Editor UI kit: the kit's editor is not in this build, so "edit" opens the video in the device's video player.
package com.huawei.hms.videoeditor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.huawei.hms.videoeditor.ui.common.bean.MediaData;

import java.io.File;

public class MediaManager {

    private static volatile MediaManager instance;

    private OnVideoExportListener mOnVideoExportListener;

    public interface OnEditVideoListener {
        void onSaveDraft();
    }

    public interface OnVideoExportListener {
        void onExportCompleted(String path);
    }

    private MediaManager() {
    }

    public static MediaManager getInstance() {
        if (instance == null) {
            synchronized (MediaManager.class) {
                if (instance == null) {
                    instance = new MediaManager();
                }
            }
        }
        return instance;
    }

    /**
     * Told of each video the editor exports. Without the editor no export happens.
     */
    public void setOnVideoExportListener(OnVideoExportListener listener) {
        mOnVideoExportListener = listener;
    }

    /**
     * Shows the video through the app's FileProvider (authority "<package>.fileprovider") in a
     * player of the device. fromCover and listener belong to the kit's editor (no draft is saved
     * here). A toast says so when the video cannot be shown.
     */
    public void startVideoPreviewActivity(Context context, MediaData mediaData, boolean fromCover,
            OnEditVideoListener listener) {
        if (context == null || mediaData == null || mediaData.getPath() == null) {
            return;
        }
        File file = new File(mediaData.getPath());
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            Toast.makeText(context, "无法打开视频：" + file.getName(), Toast.LENGTH_SHORT).show();
        }
    }
}
