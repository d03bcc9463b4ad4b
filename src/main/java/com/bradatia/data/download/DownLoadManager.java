package com.bradatia.data.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bradatia.data.database.FileDownloaderEntity;
import com.bradatia.data.database.FileDownloaderManager;
import com.bradatia.data.storage.LPDSStorageUtil;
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

/**
 * 广告应用(apk)的下载管理。
 * <p>
 * 下载记录保存在数据库(FileDownloaderManager)，以下载地址区分；文件先下载到临时文件，完成后改名为
 * LPDSStorageUtil.createApkPath 的文件。中断的下载从临时文件的长度处继续。状态变化在主线程通知 DownLoadListener。
 */
public class DownLoadManager {
    public static final String TAG = "DownLoadManager";

    private static final String TYPE_ADVERTISEMENT = "advertisement";
    private static final String TYPE_FEIMO = "feimo";

    private static DownLoadManager instance;

    public static DownLoadManager getInstance() {
        if (instance == null) {
            synchronized (DownLoadManager.class) {
                if (instance == null) {
                    instance = new DownLoadManager();
                }
            }
        }
        return instance;
    }

    private final List<FileDownloaderEntity> entities = new CopyOnWriteArrayList<>();
    private final Map<String, Call> calls = new ConcurrentHashMap<>();
    private final List<DownLoadListener> listeners = new CopyOnWriteArrayList<>();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private DownLoadManager() {
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        updateFromDatabase();
    }

    /*---------------------------------- 监听 ----------------------------------*/

    public void addAllDownLoadListener(DownLoadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAllDownLoadListener(DownLoadListener listener) {
        listeners.remove(listener);
    }

    /**
     * 清除所有监听，页面收到 FileDownloaderEvent 后重新添加
     */
    public void resetAllDownLoadListener() {
        listeners.clear();
    }

    private interface Notifier {
        void call(DownLoadListener listener, FileDownloaderEntity entity);
    }

    private void dispatch(final FileDownloaderEntity entity, final Notifier notifier) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DownLoadListener listener : listeners) {
                    try {
                        notifier.call(listener, entity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /*---------------------------------- 数据 ----------------------------------*/

    /**
     * 从数据库重新读取下载记录，正在下载的保持下载状态
     */
    public void updateFromDatabase() {
        List<FileDownloaderEntity> list = FileDownloaderManager.findAll();
        List<FileDownloaderEntity> newList = new ArrayList<>();
        if (list != null) {
            for (FileDownloaderEntity entity : list) {
                FileDownloaderEntity running = entity.getFileUrl() == null ? null : find(entity.getFileUrl());
                if (running != null && calls.containsKey(entity.getFileUrl())) {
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

    private FileDownloaderEntity find(String url) {
        for (FileDownloaderEntity entity : entities) {
            if (url.equals(entity.getFileUrl())) {
                return entity;
            }
        }
        return null;
    }

    private List<FileDownloaderEntity> getByType(String fileType) {
        List<FileDownloaderEntity> list = new ArrayList<>();
        for (FileDownloaderEntity entity : entities) {
            if (fileType.equals(entity.getFileType())) {
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * 广告位的下载
     */
    public List<FileDownloaderEntity> getAllAdvertisement() {
        return getByType(TYPE_ADVERTISEMENT);
    }

    /**
     * 飞磨推荐应用的下载
     */
    public List<FileDownloaderEntity> getAllFeimo() {
        return getByType(TYPE_FEIMO);
    }

    /**
     * 用最新的数据替换页面列表的内容(页面列表对象不变)
     */
    public void updateToView(List<FileDownloaderEntity> viewList, List<FileDownloaderEntity> data) {
        viewList.clear();
        if (data != null) {
            viewList.addAll(data);
        }
    }

    public boolean isDownLoading(String url) {
        return url != null && calls.containsKey(url);
    }

    /*---------------------------------- 下载 ----------------------------------*/

    /**
     * 开始(或继续)下载；没有记录时新建一条广告下载记录
     */
    public void startDownLoader(final String url, String adId) {
        if (url == null || isDownLoading(url)) {
            return;
        }
        final File tmpFile = LPDSStorageUtil.createTmpApkPath(url);
        final File apkFile = LPDSStorageUtil.createApkPath(url);
        if (tmpFile == null || apkFile == null) {
            return;
        }
        FileDownloaderEntity found = find(url);
        if (found == null) {
            found = FileDownloaderManager.findByFileUrl(url);
            if (found == null) {
                found = new FileDownloaderEntity();
                found.setFileUrl(url);
                found.setAd_id(adId);
                found.setFileType(TYPE_ADVERTISEMENT);
                FileDownloaderManager.saveOrUdateByFileUrl(found);
            }
            entities.add(found);
        }
        final FileDownloaderEntity entity = found;
        entity.setDownloading(true);
        dispatch(entity, new Notifier() {
            @Override
            public void call(DownLoadListener listener, FileDownloaderEntity e) {
                listener.preStart(e);
            }
        });

        download(client, url, tmpFile, apkFile, calls, new Transfer() {
            @Override
            public void onStart(long downloaded, long total) {
                entity.setFileSize(total);
                entity.setDownloadSize(downloaded);
                FileDownloaderManager.saveOrUdateByFileUrl(entity);
                dispatch(entity, new Notifier() {
                    @Override
                    public void call(DownLoadListener listener, FileDownloaderEntity e) {
                        listener.onStart(e);
                    }
                });
            }

            @Override
            public void onProgress(long downloaded, long total) {
                entity.setDownloadSize(downloaded);
                dispatch(entity, new Notifier() {
                    @Override
                    public void call(DownLoadListener listener, FileDownloaderEntity e) {
                        listener.onProgress(e);
                    }
                });
            }

            @Override
            public void onSuccess(Call call, long total) {
                calls.remove(url, call);
                entity.setFileSize(total);
                entity.setDownloadSize(total);
                entity.setDownloading(false);
                FileDownloaderManager.saveOrUdateByFileUrl(entity);
                dispatch(entity, new Notifier() {
                    @Override
                    public void call(DownLoadListener listener, FileDownloaderEntity e) {
                        listener.onSuccess(e);
                    }
                });
            }

            @Override
            public void onFailure(Call call) {
                calls.remove(url, call);
                entity.setDownloading(false);
                FileDownloaderManager.saveOrUdateByFileUrl(entity);
                dispatch(entity, new Notifier() {
                    @Override
                    public void call(DownLoadListener listener, FileDownloaderEntity e) {
                        listener.onError(e);
                    }
                });
            }
        });
    }

    /**
     * 下载过程的回调(在下载线程)
     */
    interface Transfer {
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
    static void download(OkHttpClient client, String url, final File tmpFile, final File destFile,
                         Map<String, Call> calls, final Transfer transfer) {
        final long start = tmpFile.exists() ? tmpFile.length() : 0;
        Request request = new Request.Builder().url(url).header("Range", "bytes=" + start + "-").build();
        final Call call = client.newCall(request);
        calls.put(url, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log.d(TAG, "onFailure: " + request.urlString() + " " + e);
                if (!call.isCanceled()) {
                    transfer.onFailure(call);
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    if (!response.isSuccessful()) {
                        transfer.onFailure(call);
                        return;
                    }
                    // 服务器不支持断点续传时从头下载
                    boolean append = response.code() == 206;
                    long downloaded = append ? start : 0;
                    long total = downloaded + response.body().contentLength();
                    transfer.onStart(downloaded, total);

                    is = response.body().byteStream();
                    fos = new FileOutputStream(tmpFile, append);
                    byte[] buffer = new byte[8192];
                    int len;
                    long lastPercent = -1;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        downloaded += len;
                        long percent = total > 0 ? downloaded * 100 / total : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            transfer.onProgress(downloaded, total);
                        }
                    }
                    fos.close();
                    fos = null;
                    if (destFile.exists()) {
                        destFile.delete();
                    }
                    if (tmpFile.renameTo(destFile)) {
                        transfer.onSuccess(call, downloaded);
                    } else {
                        transfer.onFailure(call);
                    }
                } catch (IOException e) {
                    Log.d(TAG, "onResponse: " + e);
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
    public void stopDownLoader(String url) {
        if (url == null) {
            return;
        }
        Call call = calls.remove(url);
        if (call != null) {
            call.cancel();
        }
        FileDownloaderEntity entity = find(url);
        if (entity == null) {
            return;
        }
        entity.setDownloading(false);
        FileDownloaderManager.saveOrUdateByFileUrl(entity);
        dispatch(entity, new Notifier() {
            @Override
            public void call(DownLoadListener listener, FileDownloaderEntity e) {
                listener.onStop(e);
            }
        });
    }
}
