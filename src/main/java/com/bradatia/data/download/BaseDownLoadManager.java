/*
 * Runs resumable HTTP downloads with OkHttp for entity records keyed by download URL, and reports
 * every state change to listeners on the main thread. A subclass supplies findAll and save for
 * persistence, plus six listener callbacks; the constructor loads the records. start marks an
 * entity as downloading, and download registers the Call in calls under its URL and streams into a
 * temp file with a Range header. The Transfer callbacks then update the sizes, save the entity and
 * dispatch the event. stop removes and cancels the Call and saves the paused state; isDownLoading
 * simply reports whether a URL is present in calls.
 */
package com.bradatia.data.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bradatia.data.database.BaseDownloaderEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

/**
 * DownLoadManager 与 GameDownLoadManager 共用的下载管理：下载记录以下载地址区分；文件先下载到临时文件，
 * 完成后改名为 LPDSStorageUtil.createApkPath 的文件。中断的下载从临时文件的长度处继续。状态变化保存到数据库，
 * 并在主线程通知监听(L)。
 */
public abstract class BaseDownLoadManager<E extends BaseDownloaderEntity, L> {

    /**
     * The in-memory records handed out to callers; it is copy-on-write, so an iteration on one
     * thread is not disturbed by additions made on another.
     */
    protected final List<E> entities = new CopyOnWriteArrayList<>();
    /**
     * Live calls by URL. An entry exists from the moment download enqueues it until success,
     * failure or stop removes it, and isDownLoading and updateFromDatabase both rely on that.
     */
    private final Map<String, Call> calls = new ConcurrentHashMap<>();
    protected final List<L> listeners = new CopyOnWriteArrayList<>();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One method reference per listener event, which dispatch applies to every registered
     * listener.
     */
    private final BiConsumer<L, E> preStart, onStart, onProgress, onSuccess, onError, onStop;

    /**
     * 参数为监听的各个回调，如 DownLoadListener::preStart
     */
    BaseDownLoadManager(BiConsumer<L, E> preStart, BiConsumer<L, E> onStart, BiConsumer<L, E> onProgress,
                        BiConsumer<L, E> onSuccess, BiConsumer<L, E> onError, BiConsumer<L, E> onStop) {
        this.preStart = preStart;
        this.onStart = onStart;
        this.onProgress = onProgress;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.onStop = onStop;
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        // This call runs from the base constructor, so findAll executes before the subclass
        // constructor body and before any subclass instance fields are initialised.
        updateFromDatabase();
    }

    /**
     * 数据库中的所有下载记录
     */
    abstract List<E> findAll();

    /**
     * 保存下载记录到数据库
     */
    abstract void save(E entity);

    void addListener(L listener) {
        // Null and already-registered listeners are ignored, so each listener receives each event
        // only once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void dispatch(final E entity, final BiConsumer<L, E> notifier) {
        // Posts to the main looper, so listeners run on the UI thread even when triggered from
        // OkHttp threads. The entity is passed by reference, so a listener may see values that
        // changed after the post.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (L listener : listeners) {
                    // An exception thrown by one listener is printed, and the loop continues with
                    // the next listener.
                    try {
                        notifier.accept(listener, entity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 从数据库重新读取下载记录，正在下载的保持下载状态
     */
    public void updateFromDatabase() {
        // A record whose URL still has a live call keeps its in-memory instance, which the running
        // transfer goes on updating. Every other record is taken fresh from the database with
        // downloading cleared, since no transfer backs it. In-memory records missing from the
        // database are dropped.
        List<E> list = findAll();
        List<E> newList = new ArrayList<>();
        if (list != null) {
            for (E entity : list) {
                // A null URL skips the lookup because find calls url.equals.
                E running = entity.getDownloadUrl() == null ? null : find(entity.getDownloadUrl());
                if (running != null && calls.containsKey(entity.getDownloadUrl())) {
                    newList.add(running);
                } else {
                    entity.setDownloading(false);
                    newList.add(entity);
                }
            }
        }
        entities.clear();
        entities.addAll(newList);
    }

    /**
     * A linear scan that returns the first record with this URL, or null; url must not be null.
     */
    E find(String url) {
        for (E entity : entities) {
            if (url.equals(entity.getDownloadUrl())) {
                return entity;
            }
        }
        return null;
    }

    /**
     * 用最新的数据替换页面列表的内容(页面列表对象不变)
     */
    public void updateToView(List<E> viewList, List<E> data) {
        // Clears and refills viewList in place, so an adapter holding that same list object sees
        // the new content; null data leaves it empty.
        viewList.clear();
        if (data != null) {
            viewList.addAll(data);
        }
    }

    public boolean isDownLoading(String url) {
        return url != null && calls.containsKey(url);
    }

    /**
     * 开始(或继续)下载 entity：下载到 tmpFile，完成后改名为 apkFile
     */
    void start(final String url, final E entity, File tmpFile, File apkFile) {
        // The flag is set before the request is sent, and preStart fires before any network result
        // arrives.
        entity.setDownloading(true);
        dispatch(entity, preStart);
        download(client, url, tmpFile, apkFile, calls, new Transfer() {
            @Override
            public void onStart(long downloaded, long total) {
                // total is -1 when the server sends no length, and downloaded is either the resume
                // offset or 0.
                entity.setFileSize(total);
                entity.setDownloadSize(downloaded);
                save(entity);
                dispatch(entity, onStart);
            }

            @Override
            public void onProgress(long downloaded, long total) {
                // Progress is only dispatched here, not saved. The stored downloadSize is
                // refreshed the next time onStart, success, failure or stop calls save on this
                // same object.
                entity.setDownloadSize(downloaded);
                dispatch(entity, onProgress);
            }

            @Override
            public void onSuccess(Call call, long total) {
                // The two-argument remove drops the entry only if it still maps to this call, so a
                // newer call started for the same URL after a stop stays registered.
                calls.remove(url, call);
                entity.setFileSize(total);
                // total here is the byte count actually written, which is the resume offset plus
                // the bytes read.
                entity.setDownloadSize(total);
                entity.setDownloading(false);
                save(entity);
                dispatch(entity, onSuccess);
            }

            @Override
            public void onFailure(Call call) {
                calls.remove(url, call);
                entity.setDownloading(false);
                save(entity);
                dispatch(entity, onError);
            }
        });
    }

    /**
     * 下载过程的回调(在下载线程)
     */
    private interface Transfer {
        void onStart(long downloaded, long total);

        /**
         * 进度每变化1%回调一次
         */
        void onProgress(long downloaded, long total);

        void onSuccess(Call call, long total);

        /**
         * 出错；被取消(暂停)时不回调
         */
        void onFailure(Call call);
    }

    /**
     * 下载到临时文件(从已有长度处续传)，完成后改名为目标文件。请求在开始前以下载地址为key放入 calls。
     */
    private static void download(OkHttpClient client, String url, final File tmpFile, final File destFile,
                         Map<String, Call> calls, final Transfer transfer) {
        // The resume offset is the temp file's current length; for example, with 4096 bytes
        // already present the request asks for bytes=4096-.
        final long start = tmpFile.exists() ? tmpFile.length() : 0;
        Request request = new Request.Builder().url(url).header("Range", "bytes=" + start + "-").build();
        final Call call = client.newCall(request);
        // The call is registered before enqueue, so isDownLoading is already true when start
        // returns.
        calls.put(url, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log.d(DownLoadManager.TAG, "onFailure: " + request.urlString() + " " + e);
                // A cancel from stop also ends up here as an IOException; the isCanceled check
                // keeps stop's onStop from being followed by an onError.
                if (!call.isCanceled()) {
                    transfer.onFailure(call);
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    // Any non-2xx response, including 416 for a range past the end of the file,
                    // reports failure without touching the temp file.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        transfer.onFailure(call);
                        return;
                    }
                    // 服务器不支持断点续传时从头下载
                    boolean append = response.code() == 206;
                    long downloaded = append ? start : 0;
                    // contentLength is the size of this response body, so the resume offset is
                    // added to it; for example, offset 4096 and body 6000 give 10096. An unknown
                    // length keeps total at -1.
                    long total = response.body().contentLength() < 0 ? -1 : downloaded + response.body().contentLength();
                    transfer.onStart(downloaded, total);

                    is = response.body().byteStream();
                    fos = new FileOutputStream(tmpFile, append);
                    byte[] buffer = new byte[8192];
                    int len;
                    long lastPercent = -1;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        downloaded += len;
                        // Percent is an integer, so onProgress fires only when the whole percent
                        // changes, about 101 times at most. With an unknown total it stays 0, so
                        // only the first chunk is reported.
                        long percent = total > 0 ? downloaded * 100 / total : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            transfer.onProgress(downloaded, total);
                        }
                    }
                    // The stream is closed before the rename so that all bytes are flushed;
                    // setting it to null stops the finally block from closing it a second time.
                    fos.close();
                    fos = null;
                    if (destFile.exists()) {
                        destFile.delete();
                    }
                    // A failed rename reports failure, and the temp file keeps its bytes.
                    if (tmpFile.renameTo(destFile)) {
                        transfer.onSuccess(call, downloaded);
                    } else {
                        transfer.onFailure(call);
                    }
                } catch (IOException e) {
                    Log.d(DownLoadManager.TAG, "onResponse: " + e);
                    // This is also reached when stop cancels mid-stream and the read fails;
                    // isCanceled suppresses onError in that case.
                    if (!call.isCanceled()) {
                        transfer.onFailure(call);
                    }
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * 暂停下载，已下载的部分保留
     */
    void stop(String url) {
        // The Call is removed before it is cancelled, so isDownLoading turns false at once, and a
        // transfer that fails because of the cancel reports nothing. The entity is saved with
        // whatever downloadSize progress reached. onStop is dispatched whenever a record exists,
        // even if no call was running.
        if (url == null) {
            return;
        }
        Call call = calls.remove(url);
        if (call != null) {
            call.cancel();
        }
        E entity = find(url);
        if (entity == null) {
            return;
        }
        entity.setDownloading(false);
        save(entity);
        dispatch(entity, onStop);
    }
}
