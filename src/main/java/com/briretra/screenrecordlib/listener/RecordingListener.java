/*
 * Callbacks a recorder can invoke at lifecycle points: start, timing ticks, pause, resume, stop,
 * and capture or recording completion.
 */
package com.briretra.screenrecordlib.listener;

public interface RecordingListener {
    void onRecordingStoped(boolean stoped, boolean announceVideoScan);

    void onCapturingCompleted();

    void onRecordingCompleted();

    void onRecordingPaused();

    void onRecordingResumed();

    void onRecordingStarted();

    void onRecordingTiming();

    void onRecordingStarted2();
}
