/*
 * Copies a file into the public DCIM/Camera folder on a background pool, one copy at a time, and
 * reports start, per-chunk progress and end to registered listeners. copyFileToCamera queues a
 * task on a five-thread pool, and each task builds its target with createSystemMoviesFile and runs
 * copyFileExecute, which holds a one-permit semaphore so copies run serially. The shared flags
 * isRunning and isCancle are read by isRunning() and set by cancelCopy(). Because each copy clears
 * the cancel flag when it begins, a cancel only affects a copy already in progress. The static
 * helpers build File objects under other public media directories.
 */
package com.bradatia.component.manager;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.component.manager.count.CountManager;
import com.bradatia.component.manager.count.ExportFileCount;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.model.entity.FileCopyEntity;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.storage.FileUtil;
import com.bradatia.framework.thread.ThreadUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 文件复制管理类
 * <p>
 * 不建议使用
 */
@Deprecated
public class FileCopyManager {
    /**
     * 单例
     */
    private static final FileCopyManager ourInstance = new FileCopyManager();

    /**
     * Eagerly created singleton, so every caller shares the same pool, semaphore, flags and
     * listener list.
     */
    public static FileCopyManager getInstance() {
        return ourInstance;
    }

    /**
     * 复制进度回调
     */
    public interface CopyListener {
        /**
         * 复制取消
         */
        void cancel();

        /**
         * 复制进度
         *
         * @param length  总进度
         * @param process 当前进度
         */
        void process(long length, long process);

        /**
         * 复制开始
         *
         * @param incoming 源文件
         * @param reception 拷贝到的目标文件
         */
        void start(File incoming, File reception);

        /**
         * 复制结束
         *
         * @param incoming 源文件
         * @param reception 拷贝到的目标文件
         * @param isSuccess 是否复制成功
         */
        void end(File incoming, File reception, boolean isSuccess);
    }

    private static final String TAG = "FileCopyManager";
    /**
     * One permit: queued copy tasks block in acquire until the running copy releases, so the five
     * pool threads never copy at the same time.
     */
    private Semaphore threadController = new Semaphore(1);//控制自己的信号量
    /**
     * Set to true when a copy begins, and cleared on both the success path and the failure path of
     * copyFileExecute.
     */
    private AtomicBoolean isRunning = new AtomicBoolean(false);//是否正在复制
    /**
     * Polled once per 5 KB chunk and reset to false at the start of each copy.
     */
    private AtomicBoolean isCancle = new AtomicBoolean(false);//是否取消文件复制
    /**
     * Five threads accept tasks, but the semaphore lets only one of them copy at a time.
     */
    private final ExecutorService service = Executors.newFixedThreadPool(5);
    /**
     * A copy-on-write list lets listeners be added or removed while a pool thread iterates it to
     * send callbacks.
     */
    public final List<CopyListener> copyListeners = new CopyOnWriteArrayList<>();

    private FileCopyManager() {
    }

    /**
     * 是否有任务在运行中
     *
     * @return boolean
     */
    public boolean isRunning() {
        return isRunning.get();
    }

    /**
     * 取消文件的复制
     */
    public void cancelCopy() {
        // Takes effect at the next chunk boundary. The copy then ends through the failure path,
        // the partial target is removed and listeners get end with false.
        isCancle.set(true);
    }

    /**
     * 添加拷贝监听
     *
     * @param listener 监听回调
     */
    public void addCopyListener(CopyListener listener) {
        // Duplicates are found through contains, which compares with equals, so a listener added
        // twice is still notified only once.
        if (!copyListeners.isEmpty()) {
            //防止重复添加
            if (copyListeners.contains(listener)) {
                return;
            }
        }
        copyListeners.add(listener);
    }

    public void removeCopyListener(CopyListener listener) {
        copyListeners.remove(listener);
    }

    /**
     * Runs on a pool thread. The analytics event fires inside copyFileExecute, only when the copy
     * succeeded.
     */
    public void copyFileToCamera(final File file, final String name) {
        Log.i(TAG, "copyFileToCamera: path = " + file.getAbsolutePath() + "  , name = " + name);
        Runnable copyTask = new Runnable() {
            @Override
            public void run() {
                // The target is resolved on the pool thread, and createSystemMoviesFile may create
                // the DCIM/Camera directory as a side effect.
                final File toFile = createSystemMoviesFile(name);
                copyFileExecute(file, toFile);
            }
        };
        service.execute(copyTask);
    }

    /**
     * 创建一个文件复制实体类
     *
     * @param incomingPath  输入文件路径
     * @param receptionPath 接收目标的路径
     * @param clean         标记
     * @return FileCopyEntity
     */
    public static FileCopyEntity createFileEntity(String incomingPath, String receptionPath, boolean clean) {
        // Plain factory: the three arguments are passed unchanged to the FileCopyEntity
        // constructor.
        return new FileCopyEntity(incomingPath, receptionPath, clean);
    }

    /**
     * 执行文件复制操作
     *
     * @param incoming  接收文件
     * @param reception 复制到的目的文件
     */
    private void copyFileExecute(final File incoming, final File reception) {
        try {
            // Blocks until the previous copy has released its permit. Every path that ends the
            // method releases the permit again.
            threadController.acquire();
            // The export counter's start is called before the same-file check, so it runs even
            // when nothing ends up being copied.
            CountManager.getInstance().getExport().start();

            // When the two paths are reported as the same file, the whole copy block is skipped
            // and control falls through to the end-with-false notification below.
            final boolean isEqua = FileUtil.isEqualsFile(incoming.getAbsolutePath(), reception.getAbsolutePath());
            if (!isEqua) {
                Log.i(TAG, "copyFileExecute: start copy");
                isRunning.set(true);
                isCancle.set(false);
                //首先通知复制开始的监听
                Observable.from(copyListeners).subscribe(new Action1<CopyListener>() {
                    @Override
                    public void call(CopyListener copyListener) {
                        try {
                            copyListener.start(incoming, reception);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Read once before copying and used as the total in every progress callback.
                final long thisFileLength = incoming.length();//每一个文件的长度
                // The source is opened before the target, so a missing source leaves the target
                // untouched. A failed or cancelled copy removes the partial target.
                FileInputStream fis = null;
                FileOutputStream fos = null;
                boolean complete = false;
                try {
                    fis = new FileInputStream(incoming);
                    fos = new FileOutputStream(reception);
                    // Example: a 12288-byte file is read as 5120, 5120 and 2048 bytes, then -1,
                    // giving progress values 5120, 10240 and 12288 against a length of 12288.
                    final byte[] bs = new byte[5 * 1024];
                    int len = fis.read(bs);
                    long ofInt = 0;
                    while (len != -1) {
                        // Cancel is checked once per chunk. A break leaves the copy incomplete and
                        // it ends through the failure path below.
                        if (isCancle.get()) {//检测是否需要进行取消操作
                            break;
                        }
                        fos.write(bs, 0, len);
                        ofInt += len;
                        len = fis.read(bs);
                        Log.i("startCopy", String.format("file max leng = %.2f: this leng = %d", (thisFileLength / 1024L / 1024.0F), ofInt));
                        // Progress is posted to the main thread, so these callbacks can run after
                        // the loop has moved on. Unlike start and end, their exceptions are not
                        // caught here.
                        final long finalOfInt = ofInt;
                        Observable.from(copyListeners).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CopyListener>() {
                            @Override
                            public void call(CopyListener copyListener) {
                                copyListener.process(thisFileLength, finalOfInt);
                            }
                        });

                    }
                    // Closing inside the try lets a failing close surface as an IOException before
                    // complete is set. The later closeQuietly call on the same stream then does
                    // nothing further.
                    fos.close();
                    // Only a loop that reached end of file counts as complete. A cancel break
                    // leaves len at the last chunk size, which is positive.
                    complete = len == -1;
                } finally {
                    closeQuietly(fis);
                    closeQuietly(fos);
                    if (!complete && fos != null) {
                        reception.delete();
                    }
                }
                if (!complete) {
                    throw new IOException("copy cancelled");
                }

                // The toast is shown only when the counter's succed() returns true. Any exception
                // while reading the point value from the nested entity chain is printed and the
                // copy still counts as successful.
                if (CountManager.getInstance().getExport().succed()) {
                    try {
                        ToastHelper.s("每日导出视频，有新积分领取！+" + ((ExportFileCount) CountManager.getInstance().getExport()).gcEntity.getData().getTask_map().getExport().getPer());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Cleared before the scan broadcast and the end callbacks, so isRunning() already
                // returns false while end listeners run.
                isRunning.set(false);

                // On a pool thread this runs handlerRemaininglogic inline.
                door(incoming, reception);

                // 通知系统扫描新文件
                AppManager.getInstance().getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + reception.getAbsolutePath())));

                // 最后通知结束监听
                Observable.from(copyListeners).subscribe(new Action1<CopyListener>() {
                    @Override
                    public void call(CopyListener copyListener) {
                        try {
                            copyListener.end(incoming, reception, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The analytics event is recorded only on this success path.
                UmengAnalyticsHelper3.onEvent("101_local_video", "l_video_manage", "点击导出按钮，导出成功后+1");
                // The success path releases the permit and returns here, so it never reaches the
                // release at the end of the method.
                threadController.release();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Reached when source and target are the same file, on an IOException (a cancelled copy
        // raises one), or on interruption.
        // Listeners get end with false.
        Observable.from(copyListeners).subscribe(new Action1<CopyListener>() {
            @Override
            public void call(CopyListener copyListener) {
                copyListener.end(incoming, reception, false);
            }
        });
        isRunning.set(false);
        threadController.release();
    }
    /**
     * 在 Environment.DIRECTORY_DCIM/Camera 目录下创建对应的文件
     *
     * @param name
     * @return
     */
    public static File createSystemMoviesFile(String name) {
        name = FileUtil.deleteHileStringName(name);
        // The file is placed in a Camera subfolder of the public DCIM directory, which is created
        // when it is missing. The result of mkdirs is not checked.
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

        file = new File(file, "Camera");
        if (file.exists()) {
            return new File(file, name);
        }
        file.mkdirs();

        return new File(file, name);
    }

    /**
     * 创建系统相册根目录路径
     *
     * @return 相册路径
     */
    public static String getSystemMoviesPath() {
        // Same DCIM/Camera resolution as createSystemMoviesFile, but it returns the directory path
        // instead of a file inside it.
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

        file = new File(file, "Camera");


        if (file.exists()) {
            return file.getAbsolutePath();
        }
        file.mkdirs();
        return file.getAbsolutePath();
    }

    /**
     * 创建文件 根据文件夹的类型
     * Environment.DIRECTORY_PICTURES 图片类型目录下创建 文件
     *
     * @param name
     * @return
     */
    public static File createSystemPicturesFile(String name) {
        // Unlike the DCIM helpers, this one and the music and documents helpers do not create the
        // directory; they only join the name onto it.
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        return new File(file, name);
    }

    /**
     * Environment.DIRECTORY_MUSIC 音频目录下创建文件
     *
     * @param name 文件名称
     * @return
     */
    public static File createSystemMusicFile(String name) {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);

        return new File(file, name);
    }

    /**
     * Environment.DIRECTORY_DOCUMENTS 文档目录下创建文件
     *
     * @param name 文件名称
     * @return File
     */
    public static File createSystemDocumentsFile(String name) {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);

        return new File(file, name);
    }

    /**
     * Null-safe close that only prints an IOException, so closing the input stream in the finally
     * block cannot stop the output stream from being closed too.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void door(final File incoming, final File reception) {
        // Main-thread callers are moved to a background thread through ThreadUtil.start; any other
        // thread runs the remaining logic directly.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Runnable sunRunable = new Runnable() {
                @Override
                public void run() {
                    handlerRemaininglogic(incoming, reception);
                }
            };
            ThreadUtil.start(sunRunable);
        } else {
            handlerRemaininglogic(incoming, reception);
        }
    }

    private void handlerRemaininglogic(File incoming, File reception) {
        // Currently only writes a log line.
        Log.i(TAG, "handlerRemaininglogic: ");
    }
}
