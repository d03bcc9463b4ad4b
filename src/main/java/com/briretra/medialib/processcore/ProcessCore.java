/*
 * Runs an ffmpeg executable bundled in assets as a child process. loadBinary picks the first
 * device ABI that is in its supported list, then copies that binary once into the private files
 * directory and marks it executable, on a background thread. execute launches that file with the
 * given arguments on its own thread, streams the merged output lines and reports the exit result.
 * onStart runs on the caller's thread and every later callback is posted to the main looper. The
 * running thread and process are shared with killRunningProcesses under the instance lock.
 */
package com.briretra.medialib.processcore;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.briretra.medialib.exceptions.CommandAlreadyRunningException;
import com.briretra.medialib.exceptions.NotSupportedException;
import com.briretra.medialib.handler.CoreExecuteResponseHandler;
import com.briretra.medialib.handler.CoreLoadBinaryResponseHandler;
import com.briretra.medialib.utils.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行 ffmpeg 可执行文件：loadBinary 把当前 CPU 架构的 ffmpeg 从 assets/&lt;abi&gt;/ffmpeg 复制到应用目录，
 * execute 在子进程中执行一条命令，一次只能执行一条。回调都在主线程
 */
public class ProcessCore {
    private static final String TAG = "ProcessCore";
    private static final String BINARY_NAME = "ffmpeg";
    /**
     * These are matched against Build.SUPPORTED_ABIS, and the matching name is also the asset
     * folder the binary is read from.
     */
    private static final String[] SUPPORTED_ABIS = {"arm64-v8a", "armeabi-v7a", "x86_64", "x86"};

    private static ProcessCore sInstance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Thread runningThread;
    private Process runningProcess;

    public static synchronized ProcessCore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ProcessCore(context.getApplicationContext());
        }
        return sInstance;
    }

    private ProcessCore(Context context) {
        this.context = context;
    }

    private File getBinaryFile() {
        // execute runs this same path; if the copy is absent, starting the process throws an
        // IOException that ends in onFailure.
        return new File(context.getFilesDir(), BINARY_NAME);
    }

    /**
     * Throws when the device has none of the supported ABIs; otherwise the copy runs on a worker
     * thread and ends in onSuccess or onFailure.
     */
    public void loadBinary(final CoreLoadBinaryResponseHandler handler) throws NotSupportedException {
        String abi = null;
        // Build.SUPPORTED_ABIS is ordered most preferred first, so a phone reporting arm64-v8a and
        // then armeabi-v7a gets arm64-v8a.
        for (String deviceAbi : Build.SUPPORTED_ABIS) {
            if (Arrays.asList(SUPPORTED_ABIS).contains(deviceAbi)) {
                abi = deviceAbi;
                break;
            }
        }
        if (abi == null) {
            throw new NotSupportedException("CPU ABI not supported: " + Arrays.toString(Build.SUPPORTED_ABIS));
        }
        final String assetPath = abi + "/" + BINARY_NAME;
        // Called synchronously on the caller's thread before the worker starts.
        handler.onStart();
        new Thread(TAG + "-load") {
            @Override
            public void run() {
                final boolean loaded = copyBinary(assetPath);
                // Posting back means onSuccess or onFailure and then onFinish arrive on the main
                // thread, in that order.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded) {
                            handler.onSuccess();
                        } else {
                            handler.onFailure();
                        }
                        handler.onFinish();
                    }
                });
            }
        }.start();
    }

    /**
     * An existing executable copy is kept.
     */
    private boolean copyBinary(String assetPath) {
        File binary = getBinaryFile();
        if (binary.isFile() && binary.canExecute()) {
            return true;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetPath);
            out = new FileOutputStream(binary);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            // Closing before setExecutable flushes every byte to disk; out is nulled so that
            // finally doesn't close it a second time.
            out.close();
            out = null;
            return binary.setExecutable(true);
        } catch (IOException e) {
            LogUtils.e("load " + assetPath + " failed: " + e.getMessage());
            binary.delete();
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                //DO NOTHING
            }
        }
    }

    /**
     * Runs ffmpeg with the given arguments. Every output line goes to onProgress; the whole output
     * goes to onSuccess on exit code 0 and to onFailure otherwise.
     */
    public synchronized void execute(String[] command, final CoreExecuteResponseHandler handler)
            throws CommandAlreadyRunningException {
        // One command at a time: the worker thread stays alive until it has posted its result, so
        // a live thread means the previous command hasn't finished.
        if (runningThread != null && runningThread.isAlive()) {
            throw new CommandAlreadyRunningException("ffmpeg command is already running");
        }
        final List<String> cmd = new ArrayList<>();
        // The binary's absolute path becomes the first argument, so callers pass only ffmpeg
        // arguments, such as {"-i", "in.mp4", "out.gif"}.
        cmd.add(getBinaryFile().getAbsolutePath());
        cmd.addAll(Arrays.asList(command));
        handler.onStart();
        runningThread = new Thread(TAG + "-exec") {
            @Override
            public void run() {
                StringBuilder output = new StringBuilder();
                boolean success = false;
                try {
                    // stderr is merged into stdout, and the single reader drains both streams, so
                    // the child can't stall on an unread pipe.
                    Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
                    // The process is set under the instance lock so that killRunningProcesses,
                    // which is also synchronized, sees it.
                    synchronized (ProcessCore.this) {
                        runningProcess = process;
                    }
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        output.append(line).append('\n');
                        final String progressLine = line;
                        // Each line is posted on its own, so onProgress calls reach the main
                        // thread in output order and before the final result.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onProgress(progressLine);
                            }
                        });
                    }
                    // Only exit code 0 counts as success; a destroyed process ends with a nonzero
                    // code and is reported through onFailure.
                    success = process.waitFor() == 0;
                } catch (IOException e) {
                    // If the start or a read fails, the exception message is the text that
                    // onFailure receives.
                    output.append(e.getMessage());
                } catch (InterruptedException e) {
                    output.append("interrupted");
                } finally {
                    // Cleared in finally so that a later kill call finds no finished process to
                    // destroy.
                    synchronized (ProcessCore.this) {
                        runningProcess = null;
                    }
                }
                final boolean result = success;
                final String message = output.toString();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result) {
                            handler.onSuccess(message);
                        } else {
                            handler.onFailure(message);
                        }
                        handler.onFinish();
                    }
                });
            }
        };
        runningThread.start();
    }

    /**
     * 结束正在执行的命令；它会以失败结束
     */
    public synchronized void killRunningProcesses() {
        if (runningProcess != null) {
            // Destroying the child closes its output, so readLine returns null and the worker
            // reports failure; the interrupt breaks a waitFor that is blocking.
            runningProcess.destroy();
        }
        if (runningThread != null) {
            runningThread.interrupt();
        }
    }
}
