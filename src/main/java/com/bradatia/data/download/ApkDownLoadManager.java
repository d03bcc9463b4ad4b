/*
 * Downloads a file from a URL to the path LPDSStorageUtil.createApkPath gives, and reports
 * progress, success or failure through a ReqProgressCallBack. getInstance returns the one shared
 * manager, and downLoadFile builds the OkHttp client on its first call. Each body is streamed to
 * disk on an OkHttp worker thread. Every request carries TAG_DOWNLOAD, and cancel uses that tag to
 * stop queued or running calls.
 */
package com.bradatia.data.download;

import android.os.Environment;
import android.util.Log;

import com.bradatia.data.storage.LPDSStorageUtil;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * 下载管理器
 */


public class ApkDownLoadManager {

    private final String tag = getClass().getSimpleName();

    /**
     * Every request shares this tag, so cancelling with it stops all downloads started here, not
     * just one.
     */
    public static final String TAG_DOWNLOAD = "tag_download";

    private OkHttpClient mOkHttpClient;
    private static ApkDownLoadManager instance;
    private final int cacheSize = 1024 * 1024 * 10;  //10M的缓存大小

    public static ApkDownLoadManager getInstance() {
        if (instance == null) {
            synchronized (ApkDownLoadManager.class) {
                if (instance == null) {
                    instance = new ApkDownLoadManager();
                }
            }
        }
        return instance;
    }

    /**
     * The response cache goes in the download cache directory, or in the external storage root
     * when that storage is mounted. It is capped at cacheSize (10 MB), and connections time out
     * after 5 seconds.
     */
    private void init() {
        File fileDir = Environment.getDownloadCacheDirectory();
        //创建缓存目录
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File extCacheDir = Environment.getExternalStorageDirectory();
            fileDir = new File(extCacheDir.getPath());
        }
        Cache cache = new Cache(fileDir, cacheSize);
        mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setConnectTimeout(5, TimeUnit.SECONDS);
        mOkHttpClient.setCache(cache);
    }

    /**
     * 下载文件
     *
     * @param url
     * @param callBack
     */
    public void downLoadFile(String url, final ReqProgressCallBack callBack) {
        // The path is resolved before any network work, so a null path fails at once through
        // onDownLoadFail and no request is sent.
        final File apkFile = LPDSStorageUtil.createApkPath(url);
        if (apkFile == null) {
            callBack.onDownLoadFail("File为空!");
            return;
        }

        Request request = new Request.Builder()
                .tag(TAG_DOWNLOAD)
                .url(url)
                .build();

        if (mOkHttpClient == null) {
            init();
        }

        // enqueue returns at once, and both callback methods below run on an OkHttp worker thread,
        // so every ReqProgressCallBack call arrives off the caller's thread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log.e(tag, "下载失败:" + e.getMessage());
                callBack.onDownLoadFail("下载失败！");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Log.i(TAG_DOWNLOAD, "onResponse:Thread =  " + Thread.currentThread().getName());
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // contentLength is -1 when the server sends no length, so receivers of
                    // onProgressUpdate must handle a non-positive total.
                    long total = response.body().contentLength();
                    Log.i(tag, "total------->" + total);
                    long current = 0;
                    is = response.body().byteStream();
                    // The body stream is opened before this status check, so the finally block
                    // closes it on a non-2xx response too.
                    if (!response.isSuccessful()) {
                        Log.e(tag, "下载失败:" + response.code());
                        callBack.onDownLoadFail("下载失败！");
                        return;
                    }
                    fos = new FileOutputStream(apkFile);
                    // Progress is reported after each read of up to 2048 bytes, so a 1 MB body
                    // gives at least 512 onProgressUpdate calls.
                    while ((len = is.read(buf)) != -1) {
                        current += len;
                        fos.write(buf, 0, len);
                        Log.i(tag, "current------->" + current);
                        callBack.onProgressUpdate(total, current);
                    }
                    fos.flush();
                    // onDownLoadSuccess runs before the finally block closes the streams. An
                    // exception from any callback inside the try, this one included, is caught
                    // below and reported as onDownLoadFail.
                    callBack.onDownLoadSuccess(apkFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onDownLoadFail("下载失败！");
                } finally {
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 取消下载
     */
    public void cancel(String tag) {
        mOkHttpClient.cancel(tag);
    }
}
