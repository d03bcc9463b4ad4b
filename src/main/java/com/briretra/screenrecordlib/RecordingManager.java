/*
 * Keeps the app-side state of a screen recording and turns user actions into EncodingService
 * commands. A start or capture request runs at once, or, when EncodingService still needs the
 * capture permission, opens ScreenRecordActivity and waits; onPermissionResult then takes the
 * consent result and retries the waiting request. The onEncodingStarted, onMuxerStarted,
 * onEncodingFinished and onCaptureFinished callbacks set the recording, path and timing fields and
 * forward events to the listeners. While recording, a main-thread runnable fires onRecordingTiming
 * once a second.
 */
package com.briretra.screenrecordlib;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.briretra.screenrecordlib.constant.Configuration;
import com.briretra.screenrecordlib.listener.Android14PermissionListener;
import com.briretra.screenrecordlib.listener.OnVideoCompleteListener;
import com.briretra.screenrecordlib.listener.RecordingListener;
import com.briretra.screenrecordlib.listener.RecordingOperation;
import com.briretra.screenrecordlib.listener.ScreenRecordPermissionListener;
import com.briretra.screenrecordlib.record.record50.EncodingRunEntity;
import com.briretra.screenrecordlib.record.record50.EncodingService;
import com.briretra.screenrecordlib.record.record50.ScreenRecordActivity;
import com.lorrorex.util.ContextUtil;

import java.io.File;
import java.util.Locale;

/**
 * 录屏的入口：开始、暂停、继续、结束录制和截屏，记录录制状态与计时，并把状态回调给应用。
 * 没有可用的录屏权限时先打开 ScreenRecordActivity 申请，同意后再开始。
 * 所有方法和回调都在主线程。
 */
public class RecordingManager implements RecordingOperation {

    private RecordingManager() {
    }

    public static RecordingManager getInstance() {
        return RecordingManagerInstance.INSTANCE;
    }

    private static class RecordingManagerInstance {
        /**
         * This is the holder-class idiom: the JVM creates INSTANCE lazily and thread-safely on the
         * first getInstance call.
         */
        private final static RecordingManager INSTANCE = new RecordingManager();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    private RecordingListener recordingListener;
    private OnVideoCompleteListener onVideoCompleteListener;
    private ScreenRecordPermissionListener permissionListener;
    private Android14PermissionListener android14PermissionListener;

    private boolean recording;
    private boolean pausing;
    /**
     * 本次录制是用户点开始的第一段（分段录制的后续段为 false）
     */
    private boolean firstRecording;
    /**
     * 当前的结束是分段录制的切换
     */
    private boolean subRecording;
    private boolean announceVideoScan = true;
    /**
     * 结束时选择不保存，文件写完后删除
     */
    private boolean deleteAfterStop;
    private String path;
    private Configuration configuration;
    /**
     * 没有录屏权限时等待权限的截屏文件
     */
    private String pendingCapturePath;

    /**
     * Times are elapsedRealtime milliseconds, which keep counting through deep sleep and ignore
     * wall-clock changes. pausedTime sums the finished pauses, pauseStart marks the open one, and
     * stopSecs freezes secs() after the stop.
     */
    private long startTime;
    private long pausedTime;
    private long pauseStart;
    private long stopSecs;

    private final Runnable timingRunnable = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                if (recordingListener != null) {
                    recordingListener.onRecordingTiming();
                }
                // The runnable reposts itself only while recording; onStopped removes it, and a
                // tick that still runs after the stop ends without reposting.
                handler.postDelayed(this, 1000);
            }
        }
    };

    public void setRecordingListener(RecordingListener recordingListener) {
        this.recordingListener = recordingListener;
    }

    public void setOnVideoCompleteListener(OnVideoCompleteListener onVideoCompleteListener) {
        this.onVideoCompleteListener = onVideoCompleteListener;
    }

    public void setPermissionListener(ScreenRecordPermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    public void setAndroid14PermissionListener(Android14PermissionListener android14PermissionListener) {
        this.android14PermissionListener = android14PermissionListener;
    }

    public Android14PermissionListener getAndroid14PermissionListener() {
        return android14PermissionListener;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isPausing() {
        return pausing;
    }

    public boolean isFirstRecording() {
        return firstRecording;
    }

    public void setFirstRecording(boolean firstRecording) {
        this.firstRecording = firstRecording;
    }

    public boolean isSubRecording() {
        return subRecording;
    }

    public void setSubRecording(boolean subRecording) {
        this.subRecording = subRecording;
    }

    /**
     * 当前（结束后为最近一次）录制的文件
     */
    public String path() {
        return path;
    }

    public Configuration configuration() {
        return configuration;
    }

    /**
     * 已录制的秒数，不含暂停的时间；结束后保持结束时的值
     */
    public long secs() {
        if (!recording) {
            return stopSecs;
        }
        long now = SystemClock.elapsedRealtime();
        // An open pause counts up to now, so the value holds still while paused. Started at 0 ms,
        // paused from 10000 to 15000 ms, now 20000 ms: (20000 - 0 - 5000) / 1000 = 15 s.
        long paused = pausedTime + (pausing ? now - pauseStart : 0);
        return (now - startTime - paused) / 1000;
    }

    /**
     * 录制时长，如 05:09，满一小时为 1:05:09
     */
    public String time() {
        long secs = secs();
        if (secs >= 3600) {
            // 3909 s gives 1:05:09 and 309 s gives 05:09.
            return String.format(Locale.CHINA, "%d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", secs / 60, secs % 60);
    }

    /**
     * 录制时长，总是带小时，如 00:05:09
     */
    public String time2() {
        long secs = secs();
        return String.format(Locale.CHINA, "%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60);
    }

    @Override
    public void startScreenCapture(String path) {
        // The !recording test lets a capture taken during a recording go ahead without the
        // permission prompt.
        if (EncodingService.getInstance().needPermission(null) && !recording) {
            // The path is kept so onPermissionResult can take the screenshot after consent; the
            // empty path passed below keeps that result from starting a recording.
            pendingCapturePath = path;
            ScreenRecordActivity.openPermission(ContextUtil.getBaseContext(), "", configuration, null);
            return;
        }
        EncodingService.getInstance().run(new EncodingRunEntity(EncodingRunEntity.SCREEN_CAP, path));
    }

    @Override
    public void startScreenRecord(String path) {
        // Falls back to the last configuration used, or to a default built by
        // Configuration.Builder when none is set.
        startScreenRecord(path, configuration != null ? configuration : new Configuration.Builder().build());
    }

    @Override
    public void startScreenRecord(String path, Configuration configuration) {
        // Ignored while a recording runs here or while EncodingService still has its start flag
        // set.
        if (recording || EncodingService.getInstance().getIsStartRecord().get()) {
            return;
        }
        // Stored before the permission check, so later single-argument starts and capture prompts
        // reuse it even when this start waits for consent.
        this.configuration = configuration;
        if (EncodingService.getInstance().needPermission(configuration)) {
            ScreenRecordActivity.openPermission(ContextUtil.getBaseContext(), path, configuration, null);
            return;
        }
        EncodingService.getInstance().run(new EncodingRunEntity(EncodingRunEntity.START_RECODING, path, configuration));
    }

    @Override
    public void pauseScreenRecord() {
        if (!recording || pausing) {
            return;
        }
        // pauseStart marks where the paused interval began, which secs() subtracts.
        EncodingService.getInstance().run(new EncodingRunEntity(EncodingRunEntity.PAUSE_RECODING));
        pausing = true;
        pauseStart = SystemClock.elapsedRealtime();
        if (recordingListener != null) {
            recordingListener.onRecordingPaused();
        }
    }

    @Override
    public void resumeScreenRecord() {
        if (!recording || !pausing) {
            return;
        }
        EncodingService.getInstance().run(new EncodingRunEntity(EncodingRunEntity.RESTART_RECODING));
        // The finished pause is added: paused at 10000 ms and resumed at 15000 ms adds 5000 ms.
        pausedTime += SystemClock.elapsedRealtime() - pauseStart;
        pausing = false;
        if (recordingListener != null) {
            recordingListener.onRecordingResumed();
        }
    }

    @Override
    public void stopScreenRecord(boolean saveVideo) {
        stopScreenRecord(saveVideo, true);
    }

    /**
     * 结束录制。文件写完后回调 onRecordingCompleted 和 OnVideoCompleteListener；
     * saveVideo 为 false 时删除文件；announceVideoScan 时通知媒体库扫描新文件
     */
    @Override
    public void stopScreenRecord(boolean saveVideo, boolean announceVideoScan) {
        if (!recording) {
            return;
        }
        this.announceVideoScan = announceVideoScan;
        deleteAfterStop = !saveVideo;
        EncodingService.getInstance().run(new EncodingRunEntity(EncodingRunEntity.STOP_RECODING, false, false, true));
        // State and listeners update at once, and the file result arrives later through
        // onEncodingFinished, which reads the two flags set above.
        onStopped(true);
    }

    private void onStopped(boolean byUser) {
        // secs() must be read before recording is cleared, or it would return the previous
        // stopSecs.
        stopSecs = secs();
        recording = false;
        pausing = false;
        handler.removeCallbacks(timingRunnable);
        if (recordingListener != null) {
            recordingListener.onRecordingStoped(byUser, announceVideoScan);
        }
    }

    /**
     * ScreenRecordActivity 拿到系统录屏确认框的结果
     *
     * @param path 不为空时同意后开始录制到该文件
     */
    public void onPermissionResult(int resultCode, Intent data, String path, Configuration configuration) {
        // A refusal or an empty result drops any waiting capture and reports
        // getPermissionFail(true); false is used further down, when the projection can't be built.
        if (resultCode != Activity.RESULT_OK || data == null) {
            pendingCapturePath = null;
            if (permissionListener != null) {
                permissionListener.getPermissionFail(true);
            }
            return;
        }
        // getAndSet reads and clears the flag in one step, so only the first result after it was
        // set sees true.
        boolean isFirst = ScreenRecordActivity.isFirstStart.getAndSet(false);
        // 应用在此进入前台服务，Android 10 起获取 MediaProjection 前必须有录屏类型的前台服务
        if (permissionListener != null) {
            permissionListener.getMediaProjectBefore();
        }
        EncodingService encodingService = EncodingService.getInstance();
        encodingService.setPermissionResult(resultCode, data);
        // The consent result reaches the service before the projection is built, and
        // needPermission is asked again because the projection may still be missing.
        encodingService.startServiceBuildProjection();
        if (encodingService.needPermission(null)) {
            pendingCapturePath = null;
            if (permissionListener != null) {
                permissionListener.getPermissionFail(false);
            }
            return;
        }
        if (permissionListener != null) {
            permissionListener.getPermissionSuccess(isFirst);
        }
        // A non-empty path means a recording was waiting; otherwise any waiting screenshot is
        // taken, with the field cleared before the call.
        if (!TextUtils.isEmpty(path)) {
            startScreenRecord(path, configuration);
        } else if (pendingCapturePath != null) {
            String capturePath = pendingCapturePath;
            pendingCapturePath = null;
            startScreenCapture(capturePath);
        }
    }

    /**
     * EncodingService 已开始编码（在 startScreenRecord 的调用中）
     */
    public void onEncodingStarted(String path, Configuration configuration) {
        this.path = path;
        this.configuration = configuration;
        // Every per-recording value is reset here, including the stop options, so a new recording
        // doesn't inherit the last stop's delete or scan choice.
        recording = true;
        pausing = false;
        startTime = SystemClock.elapsedRealtime();
        pausedTime = 0;
        stopSecs = 0;
        announceVideoScan = true;
        deleteAfterStop = false;
        // Removing the runnable first keeps a repeated start from running two tick chains.
        handler.removeCallbacks(timingRunnable);
        handler.postDelayed(timingRunnable, 1000);
        if (recordingListener != null) {
            recordingListener.onRecordingStarted();
        }
    }

    /**
     * 声音和画面都已开始写入文件
     */
    public void onMuxerStarted() {
        if (recordingListener != null) {
            recordingListener.onRecordingStarted2();
        }
    }

    /**
     * EncodingService 已释放，文件写完（不是用户结束时，如投屏被系统停止或文件到达上限，先回调结束）
     */
    public void onEncodingFinished(String path, boolean saved, boolean byUser) {
        // A stop that didn't come from the user still has to update state and listeners; a user
        // stop already did that in stopScreenRecord.
        if (recording && !byUser) {
            onStopped(false);
        }
        // When the user chose not to save, the file is deleted and counted as unsaved, and because
        // deleteAfterStop is still true, no error is reported.
        if (saved && deleteAfterStop) {
            new File(path).delete();
            saved = false;
        }
        if (saved) {
            if (announceVideoScan) {
                MediaScannerConnection.scanFile(ContextUtil.getBaseContext(), new String[]{path}, null, null);
            }
            if (recordingListener != null) {
                recordingListener.onRecordingCompleted();
            }
            if (onVideoCompleteListener != null) {
                // The duration goes out in milliseconds, so stopSecs 65 gives 65000; the 1 and
                // 1.0f arguments are fixed values.
                onVideoCompleteListener.onVideoComplete(path, 1, stopSecs * 1000, 1.0f);
            }
        } else if (!deleteAfterStop && onVideoCompleteListener != null) {
            onVideoCompleteListener.onVideoError();
        }
        // Cleared so the next recording's file isn't deleted.
        deleteAfterStop = false;
    }

    public void onCaptureFinished(String path, boolean saved) {
        if (saved && recordingListener != null) {
            recordingListener.onCapturingCompleted();
        }
    }
}
