/*
 * Scans external storage for files whose names contain a filter string, ".mp4" by default, and
 * reports each match to an OnLoaderListener. FileSystem and Execute walk the tree by posting every
 * directory entry as its own task to HandlerThreads. They use the listFiles filter callback as an
 * iterator that always returns false. Execute2 lists a single directory without recursion. Only
 * Execute detects when a scan has finished: it watches per-thread busy flags and a pending-task
 * counter, calls end once both show idle, then quits its threads. onAdd callbacks run on the
 * scanning threads.
 */
package com.bradatia.component.manager;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.bradatia.utils.StringUtil;

import java.io.File;
import java.io.FileFilter;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 文档扫描加载文件
 * <p>
 * 不建议使用
 */
@Deprecated
public final class FileSystem<T> {
    private static final String TAG = "FileSystem";
    /**
     * Root of external storage and the default starting point for the scans.
     */
    private static final File GOD_FILE = Environment.getExternalStorageDirectory();
    private static final int CACHE_TIME = 1000 * 60 * 5;//缓存时间
    /**
     * Each Handler wraps its own HandlerThread, started in the constructor.
     */
    private final Handler[] fileHandler = new Handler[4];
    private OnLoaderListener onLoaderListener;
    private Random random = new Random();
    private String filter;

    /**
     * 文件加载进度
     */
    public interface OnLoaderListener {
        /**
         * 开始加载
         */
        void start();

        /**
         * 结束加载
         */
        void end();

        /**
         * 加载到一个文件
         *
         * @param file
         */
        void onAdd(File file);
    }

    public FileSystem() {


        // Every instance starts four HandlerThreads, named FileSystem0 to FileSystem3, as soon as
        // it is constructed.
        for (int i = 0; i < fileHandler.length; i++) {
            HandlerThread thread = new HandlerThread(String.valueOf(TAG + i));
            thread.start();
            fileHandler[i] = new Handler(thread.getLooper());
        }
    }

    /**
     * 设置回调
     *
     * @param onLoaderListener theOnLoaderListener
     */
    public void setOnLoaderListener(OnLoaderListener onLoaderListener) {
        this.onLoaderListener = onLoaderListener;
    }

    /**
     * 设置一个过滤器
     *
     * @param filter 过滤器
     */
    public void setFilter(String filter) {
        this.filter = filter;
    }

    /**
     * 扫描所有文件
     */
    public void scannerAllFile() {
        // The filter falls back to ".mp4" when unset. The listener must be set before calling
        // this, because start is called without a null check.
        if (StringUtil.isNull(filter)) filter = ".mp4";
        onLoaderListener.start();
        // Returns at once; the walk continues on the handler threads, and end is never called on
        // this path.
        fileHandler[0].post(new ExecuteMultitask(GOD_FILE));
    }

    private class ExecuteMultitask implements Runnable {
        File file;

        @Override
        public void run() {
            go(file);
        }

        public ExecuteMultitask(File file) {
            this.file = file;
        }

        private void go(final File file) {
            if (file.isDirectory()) {
                // The filter posts every entry as a separate task and rejects it, so the returned
                // array is empty and the recursion runs across queued tasks rather than on the
                // stack.
                file.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(final File pathname) {
                        // nextInt(2) yields only 0 or 1, so child tasks go to the first two
                        // handler threads.
                        fileHandler[random.nextInt(2)].post(new Runnable() {
                            @Override
                            public void run() {
                                go(pathname);
                            }
                        });
                        return false;
                    }
                });
            } else if (file.getName().indexOf(filter) != -1) {
                //文件被找到
                if (onLoaderListener != null) onLoaderListener.onAdd(file);
            }
        }

        private void setFile(File file) {
            this.file = file;
        }
    }

    /**
     * Lists only the direct children of file and calls start, onAdd and end synchronously on
     * whatever thread calls run. A null or non-directory file produces no callbacks at all.
     * Matches are tested by substring, as in the other scanners.
     */
    public static class Execute2 implements Runnable {
        File file;
        private String filterStr = ".mp4";
        private OnLoaderListener loaderListener;

        public Execute2(OnLoaderListener loaderListener, File file) {
            this.loaderListener = loaderListener;
            this.file = file;
        }

        public void setFilterStr(String filterStr) {
            this.filterStr = filterStr;
        }

        public void setFile(File file) {
            this.file = file;
        }

        @Override
        public void run() {
            if (file != null && file.isDirectory()) {
                loaderListener.start();
                file.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        if (pathname.getName().indexOf(filterStr) != -1) {
                            loaderListener.onAdd(pathname);
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                loaderListener.end();
            }
        }
    }

    /**
     * A Handler that ignores every message. Its no-argument constructor binds it to the looper of
     * the thread that creates it.
     */
    private static final class NoopMessageHandler extends Handler {

        @Override
        public void handleMessage(Message m) {
        }
    }

    /**
     * run blocks its caller in a wait loop until the whole tree has been scanned, so it belongs on
     * a background thread.
     */
    public static class Execute implements Runnable {
        private final Handler[] handlers = new Handler[3];
        private Random random = new Random();
        /**
         * One busy flag per handler thread. Each handler runs its tasks one at a time, so its flag
         * reflects the single task running on it.
         */
        private AtomicBoolean[] atomicBooleans = {new AtomicBoolean(false), new AtomicBoolean(false), new AtomicBoolean(false)};
        /**
         * Counts posted tasks that have not finished yet: it is incremented before each post and
         * decremented after that task's go returns.
         */
        private final AtomicInteger pending = new AtomicInteger();
        private File file = GOD_FILE;
        /**
         * Distinct parent directories of matches, in the order they were found. Three threads add
         * to it, hence the synchronized block at the add; getParent returns this live set.
         */
        private Set<String> parent = new LinkedHashSet<>();
        private String filterStr = ".mp4";
        private OnLoaderListener loaderListener;

        public Execute(OnLoaderListener loaderListener) {
            this.loaderListener = loaderListener;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public Set<String> getParent() {
            return parent;
        }

        public void setFilter(String filterStr) {
            this.filterStr = filterStr;
        }

        @Override
        public void run() {
            // The threads are started per scan and quit when it ends, so one Execute can scan again.
            for (int i = 0, length = handlers.length; i < length; i++) {
                // The name is the sum hashCode() + i written as a number, so a hash code of 100
                // gives threads "100", "101" and "102".
                HandlerThread thread = new HandlerThread((hashCode() + i) + "");
                thread.start();
                handlers[i] = new Handler(thread.getLooper());
            }
            loaderListener.start();
            // The root task is counted before it is posted, so the wait loop cannot see zero
            // pending tasks before the scan has started.
            pending.incrementAndGet();
            handlers[0].post(new Runnable() {
                @Override
                public void run() {
                    atomicBooleans[0].set(true);
                    go(file);
                    atomicBooleans[0].set(false);
                    pending.decrementAndGet();
                }
            });
            // 等待所有扫描线程空闲后结束
            a:
            while (true) {
                // First pass: spins without sleeping while any thread is busy; continue a restarts
                // the outer loop.
                for (int i = 0; i < 3; i++) {
                    if (atomicBooleans[i].get()) {
                        continue a;
                    }
                }
                // end fires only after two idle checks taken 200 ms apart. A task that is queued
                // but not yet started is counted in pending.
                try {
                    Thread.sleep(200L);
                    for (int i = 0; i < 3; i++) {
                        if (atomicBooleans[i].get() || pending.get() > 0) {
                            continue a;
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt restarts the wait rather than ending the scan.
                    continue;
                }

                loaderListener.end();
                // Reached only when no task is running or queued. Quitting the loopers ends the
                // threads, so this Execute can run again.
                for (Handler handler : handlers) handler.getLooper().quit();
                break;
            }
        }

        private void go(final File file) {
            if (file.isDirectory()) {
                file.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(final File pathname) {
                        final int i = random.nextInt(3);
                        // Counted before posting. The parent task decrements only after go has
                        // posted all of its children, so pending reaches zero only when the whole
                        // subtree is done.
                        pending.incrementAndGet();
                        handlers[i].post(new Runnable() {
                            @Override
                            public void run() {
                                atomicBooleans[i].set(true);
                                go(pathname);
                                atomicBooleans[i].set(false);
                                pending.decrementAndGet();
                            }
                        });
                        return false;
                    }
                });
            } else if (file.getName().indexOf(filterStr) != -1) {
                //文件被找到
                if (loaderListener != null) {
                    // The set is locked here because up to three handler threads can add at once;
                    // onAdd is then called outside the lock.
                    synchronized (parent) { parent.add(file.getParent()); }
                    loaderListener.onAdd(file);
                }
            }
        }
    }

}
