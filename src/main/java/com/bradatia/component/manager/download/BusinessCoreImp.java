/*
 * Downloads one file over HTTP for an IBusinessTask, writes the body to the entity's file path and
 * reports progress back to the task. The outer class only forwards its control calls to an inner
 * Kernel, and Kernel.start does all the work on the calling thread. It checks storage permission,
 * resumes from the file's current length when the total size is known, streams the body to disk,
 * and saves the entity's status through DownLoadSDK.accessBusiness after each stage. pause and
 * cancel work through a volatile flag that the copy loop checks on every chunk. The finally block
 * of start resets the kernel so it can be started again.
 */
package com.bradatia.component.manager.download;

import android.util.Log;

import com.briretra.screenrecordlib.data.entity.ScreenAuthortyEntity;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.component.manager.download.entity.LoadEntity;
import com.bradatia.component.manager.download.IBusinessTask;
import com.bradatia.component.manager.download.IController;
import com.bradatia.component.manager.download.IPolicyCell;
import com.bradatia.component.manager.download.LoadListener;
import com.bradatia.component.manager.permission.AndroidPermissionManager;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.framework.network.RequestClient;
import com.bradatia.framework.thread.UITask;
import com.bradatia.utils.StringUtil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class BusinessCoreImp implements IPolicyCell {

    private IBusinessTask task;
    private static final int BUFFER = 1024;
    private IController kernel;
    /**
     * Minimum gap in milliseconds between progress updates forwarded to the task. Updates that
     * arrive sooner are dropped, not queued.
     */
    private static long INTERVAL_UPDATE_TIME = 1000;

    public BusinessCoreImp(IBusinessTask task) {
        this.task = task;
        kernel = new Kernel();
    }

    @Override
    public void start() {
        if (kernel != null) {
            kernel.start();
        }
    }

    @Override
    public void pause() {
        if (kernel != null) {
            kernel.pause();
        }
    }

    @Override
    public void cancel() {
        if (kernel != null) {
            kernel.cancel();
        }
    }

    @Override
    public void delete() {

        if (kernel != null) {
            kernel.delete();
        }
    }

    @Override
    public boolean isRunning() {
        if (kernel != null) {
            return kernel.isRunning();
        }
        return false;
    }

    @Override
    public int level() {

        return task.getEntity().getLevel();
    }

    /**
     * Bytes on disk so far. start sets it from the existing file's length, a non-ranged response
     * resets it to 0, and saveStream adds each chunk it writes.
     */
    long downloadLength = 0;

    public class Kernel implements IController {

        private boolean running = false;
        private OkHttpClient client = RequestClient.getOkHttpClient();

        private Call call;
        private Response response;
        private Request request;
        /**
         * Written by pause and cancel from other threads and read by the copy loop. It is volatile
         * so the download thread sees the change without a lock. It also stops error reports after
         * a deliberate stop.
         */
        private volatile boolean pauseMask = false;

        public Kernel() {
            client.setConnectTimeout(5000, TimeUnit.MILLISECONDS);
        }

        @Override
        public void start() {
            final LoadEntity entity = task.getEntity();

            // Calling start again while a response is held or the kernel is running does not start
            // a second download. It cancels the current one, so start acts as a toggle.
            if (response != null || running) {
                cancel();
                return;
            }

            // Uses the outer object's lock, the same lock isRunning takes. Without storage
            // permission the task is deleted, a permission dialog is posted to the UI thread and a
            // toast is shown, all before any request.
            synchronized (BusinessCoreImp.this) {
                if (!AndroidPermissionManager.isHadStoragePermission()) {
                    task.delete();
                    UITask.post(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.startMainHandlerScreenPermissionDialog(new ScreenAuthortyEntity(false, ScreenAuthortyEntity._300));
                        }
                    });
                    ToastHelper.s("请先授予存储权限");
                    return;
                }

                if (StringUtil.isNull(entity.getFilePath()) || StringUtil.isNull(entity.getFileDir())) {
                    WholeEntity.buildPath(entity);
                }
                if (running) {
                    return;
                } else {
                    running = true;
                }
            }

            try {
                downloadLength = 0;
                pauseMask = false;
                Request.Builder builder = new Request.Builder();
                File file = new File(entity.getFilePath());
                // An existing file counts as the part already downloaded: a 400-byte file gives
                // downloadLength 400 as the resume offset. A missing file whose directory already
                // exists is created later, when saveStream opens its FileOutputStream.
                if (file.exists()) {
                    downloadLength = file.length();
                    entity.setStatus("准备");
                    entity.setExist(true);
                } else {
                    if (!file.getParentFile().exists()) {
                        if (file.getParentFile().mkdirs()) {
                            if (file.createNewFile()) {
                                entity.setExist(true);
                                entity.setStatus("下载中");
                            }
                        }
                    }
                }

                DownLoadSDK.accessBusiness().update(entity);

                // The range is sent only when both sizes are known: with 400 of 1000 bytes on disk
                // the header is "bytes=400-1000". Identity encoding keeps the body uncompressed so
                // its bytes match the file offsets.
                if ((entity.getFileLenght() > 0 && downloadLength > 0)) {
                    builder.addHeader("RANGE", "bytes=" + downloadLength + "-" + entity.getFileLenght());
                    builder.addHeader("Accept-Encoding", "identity");
                }

                int progress;
                // With 400 of 1000 bytes this gives 400*100/1000 = 40. The multiply is done in
                // long before the cast, and the zero checks prevent division by an unknown length.
                if (entity.getFileLenght() == 0 || downloadLength == 0) {
                    progress = 0;
                } else {
                    progress = (int) ((downloadLength * 100) / entity.getFileLenght());
                }
                loadListener.prepare(entity.getEntityId(), entity.getUrl(), entity.getFilePath(), entity.getFileLenght(), downloadLength, progress);
                request = builder.url(task.getEntity().getUrl()).build();
                call = this.client.newCall(request);
                // Blocks the calling thread until the server answers, so start must run off the
                // main thread, where Android forbids network calls.
                response = call.execute();
                // No Range header is sent while the length is unknown, so this content length is
                // the full size. OkHttp reports -1 when the server omits it, and the stored length
                // then stays 0.
                if (entity.getFileLenght() <= 0 && response.isSuccessful()) {
                    long contentLength = response.body().contentLength();
                    if (contentLength > 0) {
                        entity.setFileLenght(contentLength);
                        DownLoadSDK.accessBusiness().update(entity);
                    }
                }

                InputStream in = response.isSuccessful() ? response.body().byteStream() : null;
                if (in != null) {
                    // Only a partial-content answer continues the existing bytes; any other
                    // success carries the whole body, so the file is rewritten from the start.
                    boolean ranged = response.code() == 206;
                    if (!ranged) {
                        downloadLength = 0;
                    }
                    // saveStream returns false both on failure and on pause. A pause has already
                    // been reported through the pause callback, so pauseMask decides whether an
                    // error is reported as well.
                    if (saveStream(entity.getFilePath(), in, ranged)) {
                        entity.setStatus("下载完毕");
                        loadListener.sucess(entity.getEntityId(), entity.getUrl(), entity.getFilePath(), entity.getFileLenght());
                    } else {
                        if (!pauseMask) {
                            entity.setStatus("下载失败");
                            loadListener.error(entity.getEntityId(), entity.getUrl(), entity.getFilePath(), entity.getFileLenght());
                        }
                    }
                } else {
                    if (!pauseMask) {
                        entity.setStatus("下载失败");
                        loadListener.error(entity.getEntityId(), entity.getUrl(), entity.getFilePath(), entity.getFileLenght());
                    }
                }
                // Saves whatever status the branches above left, including the paused status set
                // inside saveStream.
                DownLoadSDK.accessBusiness().update(entity);
            } catch (IOException e) {
                loadListener.error(entity.getEntityId(), entity.getUrl(), entity.getFilePath(), entity.getFileLenght());
                entity.setStatus("下载失败");
                DownLoadSDK.accessBusiness().update(entity);
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                ToastHelper.s(e.getMessage());
                entity.setStatus("下载失败");
                DownLoadSDK.accessBusiness().update(entity);
                loadListener.error(entity.getEntityId(), entity.getUrl(), entity.getFilePath(), entity.getFileLenght());
            } finally {
                running = false;
                cancel();
            }
        }

        @Override
        public void pause() {
            pauseMask = true;
        }

        @Override
        public void cancel() {

            // The flag is raised first so the copy loop stops at its next chunk even when there is
            // no call to cancel.
            pause();

            if (client != null && request != null && response != null) {
                response = null;
                try {
                    client.cancel(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void delete() {

        }

        @Override
        public boolean isRunning() {
            synchronized (BusinessCoreImp.this) {
                return running;
            }
        }

        /**
         * Forwards each event to the task and catches any exception, so a failing listener cannot
         * end the download.
         */
        private final LoadListener loadListener = new LoadListener() {
            long thisTime = System.currentTimeMillis();

            @Override
            @Deprecated
            public boolean isEnable() {
                return false;
            }

            @Override
            public void prepare(String entityId
                    , String url
                    , String filePath
                    , long fileLengh
                    , long localDownLoadFileLengh
                    , int progress) {
                try {
                    task.prepare(entityId, url, filePath, fileLengh, localDownLoadFileLengh, progress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void update(String entityId
                    , String url
                    , String filePath
                    , long fileLengh
                    , long localDownLoadFileLengh
                    , final int progress) {
                try {
                    long now = System.currentTimeMillis();
                    // With chunks every 300 ms after a forwarded update, the next one forwarded is
                    // at 1200 ms, so about every fourth update gets through. The final update can
                    // be dropped; sucess is still reported separately.
                    if (now - thisTime > INTERVAL_UPDATE_TIME) {
                        thisTime = now;
                        Log.i("update_time", "update: " + progress + ",path = " + filePath);
                        task.update(entityId, url, filePath, fileLengh, localDownLoadFileLengh, progress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void pause(String entityId
                    , String url
                    , String filePath
                    , long fileLengh
                    , long localDownLoadFileLengh
                    , int progress) {
                try {
                    task.pause(entityId, url, filePath, fileLengh, localDownLoadFileLengh, progress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sucess(String entityId
                    , String url
                    , String filePath
                    , long fileLengh) {
                try {
                    task.sucess(entityId, url, filePath, fileLengh);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String entityId
                    , String url
                    , String filePath
                    , long fileLengh) {
                try {
                    task.error(entityId, url, filePath, fileLengh);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        /**
         * Copies the body in 1024-byte chunks, appending when isRanger is true and truncating the
         * file otherwise. It returns true only when the stream ends normally, and false for a null
         * stream, a pause or an I/O error. Once opened, both streams are closed in every case.
         */
        private boolean saveStream(String localePath, InputStream requrlStream, boolean isRanger) {
            LoadEntity entity = BusinessCoreImp.this.task.getEntity();

            if (requrlStream == null) return false;
            File file = null;
            try {
                file = new File(localePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (file == null) return false;

            FileOutputStream localStream = null;
            try {
                localStream = new FileOutputStream(file, isRanger);
                byte readBuffer[] = new byte[BUFFER];
                for (; ; ) {
                    int readSize = requrlStream.read(readBuffer);
                    if (readSize == -1) {
                        break;
                    }

                    // the total length stays 0 when the server sends no content length
                    int progress = entity.getFileLenght() > 0 ? (int) ((downloadLength * 100) / entity.getFileLenght()) : 0;
                    // The check comes after the read but before the write, so the chunk just read
                    // is dropped. downloadLength therefore still equals the file length, which is
                    // the offset a later start resumes from.
                    if (pauseMask) {
                        entity.setStatus("暂停");
                        loadListener.pause(entity.getEntityId(), entity.getUrl(), entity.getFilePath(), entity.getFileLenght(), downloadLength, progress);
                        return false;
                    }
                    localStream.write(readBuffer, 0, readSize);
                    entity.setStatus("下载中");
                    downloadLength += readSize;
                    progress = entity.getFileLenght() > 0 ? (int) ((downloadLength * 100) / entity.getFileLenght()) : 0;
                    loadListener.update(entity.getEntityId(), entity.getUrl(), entity.getFilePath(), entity.getFileLenght(), downloadLength, progress);
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (requrlStream != null) {
                        requrlStream.close();
                    }
                    if (localStream != null) {
                        localStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }
}
