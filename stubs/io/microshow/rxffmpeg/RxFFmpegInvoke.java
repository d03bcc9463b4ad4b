// Stand-in for RxFFmpeg: each command runs as the ffmpeg program on the PATH (its media info from ffprobe), and what the program did goes to the caller's listener or subscriber.
package io.microshow.rxffmpeg;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxFFmpegInvoke {

    private static final String TAG = "RxFFmpegInvoke";
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");

    private static volatile RxFFmpegInvoke instance;

    private boolean debug;
    private final Set<Process> running = Collections.synchronizedSet(new HashSet<Process>());
    private final Set<Process> exited = Collections.synchronizedSet(new HashSet<Process>());

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }

    /**
     * What a subscriber of runCommandRxJava gets when exit() stopped its command.
     */
    public static class CancelException extends RuntimeException {
        CancelException() {
            super("cancel");
        }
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
     * With debug on, each command and ffmpeg's output are logged.
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Runs the command on the calling thread; progress is the time ffmpeg reached against the first input's
     * duration, in percent. The result is ffmpeg's exit code (-1 when it could not start).
     */
    public int runCommand(String[] command, IFFmpegListener listener) {
        if (debug) {
            Log.d(TAG, Arrays.toString(command));
        }
        Process process;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (IOException e) {
            if (listener != null) {
                listener.onError(e.getMessage());
            }
            return -1;
        }
        running.add(process);
        String last = "";
        int code;
        try {
            // ffmpeg asks nothing then (an output that exists ends the run)
            process.getOutputStream().close();
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder line = new StringBuilder();
            double duration = 0;
            int progress = -1;
            int c;
            while ((c = in.read()) >= 0) {
                // the progress line is rewritten with \r
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                String text = line.toString().trim();
                line.setLength(0);
                if (text.isEmpty()) {
                    continue;
                }
                last = text;
                if (debug) {
                    Log.d(TAG, text);
                }
                Matcher m = DURATION.matcher(text);
                if (duration == 0 && m.find()) {
                    duration = seconds(m);
                }
                m = TIME.matcher(text);
                if (duration > 0 && m.find()) {
                    double time = seconds(m);
                    int percent = (int) Math.min(100, time * 100 / duration);
                    if (percent != progress && listener != null) {
                        progress = percent;
                        listener.onProgress(percent, (long) (time * 1000));
                    }
                }
            }
            if (line.toString().trim().length() > 0) {
                last = line.toString().trim();
            }
            code = process.waitFor();
        } catch (IOException | InterruptedException e) {
            process.destroy();
            last = String.valueOf(e.getMessage());
            code = -1;
        } finally {
            running.remove(process);
        }
        if (listener != null) {
            if (exited.remove(process)) {
                listener.onCancel();
            } else if (code == 0) {
                listener.onFinish();
            } else {
                listener.onError(last);
            }
        }
        return code;
    }

    /**
     * The same run on a worker thread; the subscriber receives the progress values and the outcome on the
     * main thread.
     */
    public Observable<Integer> runCommandRxJava(final String[] command) {
        return Observable.<Integer>create(emitter -> runCommand(command, new IFFmpegListener() {
            @Override
            public void onFinish() {
                emitter.onCompleted();
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                emitter.onNext(progress);
            }

            @Override
            public void onCancel() {
                emitter.onError(new CancelException());
            }

            @Override
            public void onError(String message) {
                emitter.onError(new IllegalStateException(message));
            }
        }), Emitter.BackpressureMode.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Media information of the file's first video stream as ffprobe reads it
     * ("videostream_codecpar_width=…;videostream_codecpar_height=…;"); null where ffprobe finds none.
     */
    public String getMediaInfo(String path) {
        StringBuilder info = new StringBuilder();
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                    "-show_entries", "stream=width,height", "-of", "default=noprint_wrappers=1", path)
                    .redirectErrorStream(true).start();
            process.getOutputStream().close();
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith("width=") || line.startsWith("height=")) {
                    info.append("videostream_codecpar_").append(line.trim()).append(';');
                }
            }
            process.waitFor();
        } catch (IOException | InterruptedException e) {
            Log.w(TAG, "ffprobe: " + e.getMessage());
        }
        return info.length() == 0 ? null : info.toString();
    }

    /**
     * Stops the running commands; their callers get onCancel.
     */
    public void exit() {
        synchronized (running) {
            for (Process process : running) {
                exited.add(process);
                process.destroy();
            }
        }
    }

    private static double seconds(Matcher m) {
        return Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3));
    }
}
