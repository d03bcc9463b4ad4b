/*
 * Commands a screen recorder accepts: capture or record to a path, optionally with a
 * Configuration, pause, resume, and stop with a keep-video flag.
 */
package com.briretra.screenrecordlib.listener;

import com.briretra.screenrecordlib.constant.Configuration;

public interface RecordingOperation {
     void startScreenCapture(String path);
     void startScreenRecord(String path);
     void pauseScreenRecord();
     void resumeScreenRecord();
     void stopScreenRecord(boolean saveVideo);
    void stopScreenRecord(boolean saveVideo,boolean announceVideoScan);
     void startScreenRecord(String path, Configuration configuration);
}
