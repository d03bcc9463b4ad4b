// Stand-in for the HMS Video Editor UI kit: where the editor's files go.
package com.huawei.hms.videoeditor;

import android.os.Environment;

import java.io.File;

public class VideoEditorApplication {

    private static final VideoEditorApplication INSTANCE = new VideoEditorApplication();

    private VideoEditorApplication() {
    }

    public static VideoEditorApplication getInstance() {
        return INSTANCE;
    }

    /**
     * Movies/VideoEditor on the shared storage, without a trailing separator.
     */
    public String getExportDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                + File.separator + "VideoEditor";
    }
}
