// Stand-in for RxFFmpeg: there is no FFmpeg library here, so every command is refused and reported as an error through the caller's listener or subscriber.
package io.microshow.rxffmpeg;

import android.util.Log;

import java.util.Arrays;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RxFFmpegInvoke {

    private static final String TAG = "RxFFmpegInvoke";
    private static final String NO_FFMPEG = "FFmpeg is not available in this build";

    private static volatile RxFFmpegInvoke instance;

    private boolean debug;

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }

    private RxFFmpegInvoke() {
    }

    public static RxFFmpegInvoke getInstance() {
        if (instance == null) {
            synchronized (RxFFmpegInvoke.class) {
                if (instance == null) {
                    instance = new RxFFmpegInvoke();
                }
            }
        }
        return instance;
    }

    /**
     * With debug on, each refused command is logged.
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Runs the command on the calling thread. Without FFmpeg, the listener gets onError and the
     * result is -1.
     */
    public int runCommand(String[] command, IFFmpegListener listener) {
        logRefused(command);
        if (listener != null) {
            listener.onError(NO_FFMPEG);
        }
        return -1;
    }

    /**
     * The subscriber receives the outcome on the main thread: here always onError.
     */
    public Observable<Integer> runCommandRxJava(String[] command) {
        logRefused(command);
        return Observable.<Integer>error(new IllegalStateException(NO_FFMPEG))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Media information as FFmpeg prints it; null, as there is no FFmpeg to read the file.
     */
    public String getMediaInfo(String path) {
        logRefused(new String[]{"ffprobe", path});
        return null;
    }

    /**
     * Stops the running command. No command ever runs here, so there is nothing to stop.
     */
    public void exit() {
    }

    private void logRefused(String[] command) {
        if (debug) {
            Log.w(TAG, NO_FFMPEG + ": " + Arrays.toString(command));
        }
    }
}
