/*
 * Loads video cover thumbnails for list rows, where each row's ImageView is tagged with its video
 * path. displayImage shows a cached bitmap or clears the view during binding. loadImage queues
 * tasks on a two-thread pool for a range of rows; each task reads the cover file or extracts a
 * frame, then scales and saves it, caches it, and posts it to whatever view still carries that
 * path tag. cancelAllTask interrupts queued and running tasks, and removeCache drops both the
 * memory and file copies. The bitmap cache and the pool are static and shared by all instances.
 */
package com.bradatia.data.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.logic.videoedit.VideoCover;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 本地视频列表的封面加载。
 * <p>
 * 列表的ImageView以视频路径为tag；滚动停止时 loadImage 只加载可见行的封面，滚动中 cancelAllTask。
 * 封面先从内存缓存取，再从封面文件取，都没有时从视频截取并保存为封面文件。
 */
public class VideoCoverHelper {

    private static final int COVER_WIDTH = 320;

    private final ViewGroup parent;
    /**
     * Maps row index to video path; loadImage reads its entries by row position.
     */
    private String[] filePaths;
    /**
     * 封面的内存缓存，所有列表共用，最多占可用内存的1/8
     */
    private static final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount() / 1024;
                }
            };
    /**
     * Two worker threads, shared by all instances, limit how many frame extractions run at once.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Futures of submitted tasks, guarded by the list's own monitor. Only cancelAllTask removes
     * entries, so finished futures remain until it runs.
     */
    private final List<Future<?>> tasks = new ArrayList<>();

    public VideoCoverHelper(ListView listView, String[] filePaths) {
        this((ViewGroup) listView, filePaths);
    }

    protected VideoCoverHelper(ViewGroup parent, String[] filePaths) {
        this.parent = parent;
        this.filePaths = filePaths;
    }

    public void setFilePaths(String[] filePaths) {
        this.filePaths = filePaths;
    }

    /**
     * 有缓存时直接显示，否则先清空，等 loadImage 加载
     */
    public void displayImage(String path, ImageView imageView) {
        // Only memory is checked here; clearing the view stops a recycled row from showing another
        // video's cover.
        Bitmap bitmap = path == null ? null : memoryCache.get(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * 加载 [start, end) 行的封面
     */
    public void loadImage(int start, int end) {
        if (filePaths == null) {
            return;
        }
        // A negative start is clamped to 0 and end is capped at the array length; for example,
        // loadImage(-2, 5) on three paths loads rows 0 to 2.
        for (int i = Math.max(start, 0); i < end && i < filePaths.length; i++) {
            final String path = filePaths[i];
            if (path == null) {
                continue;
            }
            // Cached covers are shown immediately, without a task.
            Bitmap bitmap = memoryCache.get(path);
            if (bitmap != null) {
                show(path, bitmap);
                continue;
            }
            synchronized (tasks) {
                tasks.add(executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap cover = loadCover(path);
                        // A task interrupted by cancelAllTask drops its result without caching or
                        // posting it.
                        if (cover != null && !Thread.currentThread().isInterrupted()) {
                            memoryCache.put(path, cover);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    show(path, cover);
                                }
                            });
                        }
                    }
                }));
            }
        }
    }

    private void show(String path, Bitmap bitmap) {
        // The tag lookup finds the row currently showing this path, or nothing if that row
        // scrolled away or was rebound.
        View view = parent.findViewWithTag(path);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        }
    }

    private Bitmap loadCover(String path) {
        // The cover file is tried first, then frame extraction; a cover file that fails to decode
        // is regenerated and overwritten.
        File coverFile = LPDSStorageUtil.createCoverPath(path);
        if (coverFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(coverFile.getPath());
            if (bitmap != null) {
                return bitmap;
            }
        }
        Bitmap frame = VideoCover.generateBitmap(path);
        if (frame == null) {
            return null;
        }
        Bitmap cover = frame;
        if (frame.getWidth() > COVER_WIDTH) {
            // Keeps the aspect ratio using integer math; for example, 1920x1080 becomes 320x180.
            int height = frame.getHeight() * COVER_WIDTH / frame.getWidth();
            cover = Bitmap.createScaledBitmap(frame, COVER_WIDTH, height, true);
        }
        try {
            FileOutputStream fos = new FileOutputStream(coverFile);
            // A failed save is printed and the bitmap is still returned, so only the file copy is
            // lost.
            cover.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cover;
    }

    public void cancelAllTask() {
        synchronized (tasks) {
            for (Future<?> task : tasks) {
                // cancel(true) interrupts running tasks and keeps queued ones from starting.
                task.cancel(true);
            }
            tasks.clear();
        }
    }

    /**
     * 视频被剪辑后清除旧封面
     */
    public void removeCache(String[] paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            if (path == null) {
                continue;
            }
            // Removing both the memory entry and the cover file makes the next loadImage extract a
            // fresh frame.
            memoryCache.remove(path);
            File coverFile = LPDSStorageUtil.createCoverPath(path);
            if (coverFile.exists()) {
                coverFile.delete();
            }
        }
    }
}
