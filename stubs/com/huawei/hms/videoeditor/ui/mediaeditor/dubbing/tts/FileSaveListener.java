// Stand-in for the HMS Video Editor UI kit (Baidu TTS dubbing): writes the synthesized PCM to a file and reports each step to the screen's handler.
package com.huawei.hms.videoeditor.ui.mediaeditor.dubbing.tts;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Messages sent: 101 file started (obj: its path), 102 progress (obj: characters done),
 * 103 file complete (obj: its path), 106 synthesis failed (obj: the reason).
 */
public class FileSaveListener {

    private static final int MSG_FILE_STARTED = 101;
    private static final int MSG_PROGRESS = 102;
    private static final int MSG_FILE_COMPLETE = 103;
    private static final int MSG_FAILED = 106;

    private final Handler mainHandler;
    private final String destDir;
    private FileOutputStream output;
    private String filePath;

    public FileSaveListener(Handler mainHandler, String destDir) {
        this.mainHandler = mainHandler;
        this.destDir = destDir;
    }

    public void onSynthesizeStart(String utteranceId) {
        File dir = new File(destDir);
        dir.mkdirs();
        File file = new File(dir, "output-" + utteranceId + ".pcm");
        try {
            output = new FileOutputStream(file);
            filePath = file.getAbsolutePath();
            send(MSG_FILE_STARTED, filePath);
        } catch (IOException e) {
            output = null;
            send(MSG_FAILED, e.getMessage());
        }
    }

    /**
     * data: 16 bit mono PCM at 16 kHz; progress: characters of the text done so far.
     */
    public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress) {
        if (output == null) {
            return;
        }
        try {
            output.write(data);
            send(MSG_PROGRESS, progress);
        } catch (IOException e) {
            onError(utteranceId, e.getMessage());
        }
    }

    public void onSynthesizeFinish(String utteranceId) {
        if (output == null) {
            return;
        }
        try {
            output.close();
            output = null;
            send(MSG_FILE_COMPLETE, filePath);
        } catch (IOException e) {
            onError(utteranceId, e.getMessage());
        }
    }

    public void onError(String utteranceId, String message) {
        if (output != null) {
            try {
                output.close();
            } catch (IOException ignored) {
                // the failure is reported below
            }
            output = null;
        }
        send(MSG_FAILED, message);
    }

    private void send(int what, Object obj) {
        mainHandler.obtainMessage(what, obj).sendToTarget();
    }
}
