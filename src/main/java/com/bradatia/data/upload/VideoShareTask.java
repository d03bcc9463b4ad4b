/*
 * Uploads one local video at a time to cloud storage and keeps its database record and listeners
 * in step. start claims the single slot through uploadingPath and starts a worker that fetches a
 * token and key unless the record already holds both, uploads the file, then hands off to a second
 * thread that reports completion to the server. Every step writes the station and progress through
 * saveStation and posts a status to all callbacks on the main thread. finish frees the slot on
 * stop, failure or success, and stop only raises a flag that the worker and uploader poll.
 */
package com.bradatia.data.upload;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.data.database.xUtilsDb;
import com.bradatia.data.restapi.RequestUrl;
import com.bradatia.logic.qiniu.http.ResponseInfo;
import com.bradatia.logic.qiniu.storage.UpCompletionHandler;
import com.bradatia.logic.qiniu.storage.UploadManager;
import com.bradatia.logic.qiniu.storage.UploadOptions;
import com.briretra.baselibrary.net.OkHttpMethod;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONObject;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 本地视频上传到云端，同一时间只上传一个视频。
 * <p>
 * 流程：向服务器取七牛上传凭证(qiniuTokenPass) -> 上传文件到七牛 -> 通知服务器上传完成(doVideoMark)。
 * 视频记录的 video_station 随之变为 uploading、pause(停止或失败) 或 show(完成)。
 * 每一步通过 Callback 在主线程通知。
 */
public class VideoShareTask {
    private static final String TAG = "VideoShareTask";

    /**
     * 上传状态回调
     */
    public interface Callback {
        /**
         * @param filePath 视频路径
         * @param result   这一步是否成功
         * @param status   STATUS_ 之一
         * @param msg      失败原因
         * @param progress 上传进度 0~1
         */
        void updateProgress(String filePath, boolean result, int status, String msg, double progress);
    }

    /** 开始上传 */
    public static final int STATUS_START = 1;
    /** 已取得上传凭证 */
    public static final int STATUS_TOKEN = 2;
    /** 上传中，只更新进度 */
    public static final int STATUS_PROGRESS = 4;
    /** 已停止 */
    public static final int STATUS_STOP = 6;
    /** 失败，msg 为原因 */
    public static final int STATUS_FAIL = 7;
    /** 上传完成 */
    public static final int STATUS_SUCCESS = 8;

    /**
     * A copy-on-write list lets dispatch iterate on the main thread while callbacks are added or
     * removed elsewhere, even from inside a callback.
     */
    private static final List<Callback> CALLBACKS = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper, so listeners may update views whichever thread reported the step.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Non-null means the single upload slot is taken. Written by the synchronized start and
     * finish, and volatile so isUploading sees the latest value from any thread.
     */
    private static volatile String uploadingPath;
    /**
     * Reset by start and raised by stop; checked after the token step and polled by the uploader's
     * cancellation signal.
     */
    private static volatile boolean cancelled;

    public static void addCallbacks(Callback callback) {
        // Duplicates are skipped, so a listener added twice is still called once per step.
        if (callback != null && !CALLBACKS.contains(callback)) {
            CALLBACKS.add(callback);
        }
    }

    public static void removeCallbacks(Callback callback) {
        CALLBACKS.remove(callback);
    }

    public static boolean isUploading() {
        return uploadingPath != null;
    }

    /**
     * 正在上传的视频路径，没有上传时为null
     */
    public static String getUploadingPath() {
        return uploadingPath;
    }

    private static void dispatch(final String path, final boolean result, final int status,
                               final String msg, final double progress) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                for (Callback callback : CALLBACKS) {
                    callback.updateProgress(path, result, status, msg, progress);
                }
            }
        });
    }

    private static void saveStation(VideoCaptureEntity entity, String station, double progress) {
        // Reloads the row by path and copies only the upload fields onto it, so other columns keep
        // their stored values; a video with no row is not saved at all.
        VideoCaptureEntity stored = VideoCaptureManager.findByPath(entity.getVideo_path());
        if (stored == null) {
            return;
        }
        stored.setVideo_station(station);
        stored.setUpvideo_precent(progress);
        stored.setUpvideo_id(entity.getUpvideo_id());
        stored.setUpvideo_qnkey(entity.getUpvideo_qnkey());
        stored.setUpvideo_token(entity.getUpvideo_token());
        stored.setUpvideo_tokentime(entity.getUpvideo_tokentime());
        // Database errors are printed and swallowed, so the upload carries on with its in-memory
        // state.
        try {
            xUtilsDb.DB.update(stored, "video_station", "upvideo_precent", "upvideo_id",
                    "upvideo_qnkey", "upvideo_token", "upvideo_tokentime");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始上传
     *
     * @param params 取上传凭证时提交的视频信息
     * @return false 表示已有视频在上传
     */
    public static synchronized boolean start(VideoCaptureEntity record, final Map<String, String> params) {
        // A second start while a path is set returns false at once; being synchronized with
        // finish, two callers cannot both claim the slot.
        if (isUploading() || record == null || record.getVideo_path() == null) {
            return false;
        }
        final String path = record.getVideo_path();
        // 上传线程用数据库中的记录：列表每收到一次回调就把数据库记录拷回它自己的对象，共用一个对象会丢掉刚取得的凭证
        VideoCaptureEntity stored = VideoCaptureManager.findByPath(path);
        final VideoCaptureEntity entity = stored != null ? stored : record;
        // The slot is claimed before the thread starts, so isUploading is already true when start
        // returns.
        uploadingPath = path;
        cancelled = false;
        // Keeps the stored percentage, so a resumed upload shows where it stopped until the first
        // progress report arrives.
        saveStation(entity, "uploading", entity.getUpvideo_precent());
        dispatch(path, true, STATUS_START, null, entity.getUpvideo_precent());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 凭证保存在记录里，继续上传时直接使用
                if (entity.getUpvideo_token() == null || entity.getUpvideo_token().length() == 0
                        || entity.getUpvideo_qnkey() == null || entity.getUpvideo_qnkey().length() == 0) {
                    // A token is required before anything is sent; a null result pauses the record
                    // and reports STATUS_FAIL.
                    JSONObject data = post(RequestUrl.getInstance().qiniuTokenPass(), params);
                    if (data == null) {
                        fail(entity, "获取上传凭证失败");
                        return;
                    }
                    // optString yields an empty string for a missing field, so a reply without
                    // token or key leaves them empty and the next start asks again.
                    entity.setUpvideo_token(data.optString("token"));
                    entity.setUpvideo_qnkey(data.optString("key"));
                    entity.setUpvideo_id(data.optString("video_id"));
                    entity.setUpvideo_tokentime(System.currentTimeMillis());
                    // A fresh token restarts progress at 0.
                    saveStation(entity, "uploading", 0);
                    dispatch(path, true, STATUS_TOKEN, null, 0);
                }
                // Checked once between the token step and the upload, so a stop during the token
                // request ends before any bytes are sent while the saved token is kept for the
                // next attempt.
                if (cancelled) {
                    saveStation(entity, "pause", 0);
                    finish();
                    dispatch(path, false, STATUS_STOP, null, 0);
                    return;
                }
                upload(entity, params);
            }
        }, TAG).start();
        return true;
    }

    private static void upload(final VideoCaptureEntity entity, final Map<String, String> params) {
        final String path = entity.getVideo_path();
        UploadOptions options = new UploadOptions(new UploadOptions.ProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // Progress goes only to listeners; the database keeps its earlier percentage until
                // the upload ends.
                dispatch(path, true, STATUS_PROGRESS, null, percent);
            }
        }, new UploadOptions.CancellationSignal() {
            @Override
            public boolean isCancelled() {
                // Reads the shared flag on each poll, so stop can take effect in the middle of an
                // upload.
                return cancelled;
            }
        });
        new UploadManager().put(new File(path), entity.getUpvideo_qnkey(), entity.getUpvideo_token(),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        Log.d(TAG, "complete: " + info + " " + response);
                        // Cancellation is tested before isOK, so a stopped upload reports
                        // STATUS_STOP rather than a failure.
                        if (info.isCancelled()) {
                            saveStation(entity, "pause", 0);
                            finish();
                            dispatch(path, false, STATUS_STOP, null, 0);
                        } else if (!info.isOK()) {
                            // 凭证可能已过期，重试时重新获取
                            entity.setUpvideo_token("");
                            // fail saves the emptied token through saveStation, and the worker's
                            // length check then requests a new one on the next start.
                            fail(entity, "上传失败，请重试");
                        } else {
                            // Only a successful upload goes on to notify the server.
                            mark(entity, params);
                        }
                    }
                }, options);
    }

    /**
     * 通知服务器视频已上传到七牛
     */
    private static void mark(final VideoCaptureEntity entity, final Map<String, String> params) {
        // Runs on its own thread because post blocks on the network call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // These go into the same map the caller passed to start, so the caller's map is
                // changed as well.
                params.put("video_id", entity.getUpvideo_id());
                params.put("qn_key", entity.getUpvideo_qnkey());
                JSONObject data = post(RequestUrl.getInstance().doVideoMark(), params);
                if (data == null) {
                    fail(entity, "上传失败，请重试");
                    return;
                }
                // Station show with progress 1 marks the record as fully uploaded.
                saveStation(entity, "show", 1);
                finish();
                dispatch(entity.getVideo_path(), true, STATUS_SUCCESS, null, 1);
            }
        }, TAG).start();
    }

    private static void fail(VideoCaptureEntity entity, String msg) {
        // The record is saved and the slot freed before listeners hear of the failure, so a
        // listener may call start again right away.
        saveStation(entity, "pause", 0);
        finish();
        dispatch(entity.getVideo_path(), false, STATUS_FAIL, msg, 0);
    }

    private static synchronized void finish() {
        // Synchronized with start so releasing and claiming the slot never interleave.
        uploadingPath = null;
    }

    /**
     * 停止正在上传的视频
     */
    public static void stop() {
        // Does not free the slot: uploadingPath stays set until the worker or the uploader sees
        // the flag and calls finish.
        cancelled = true;
    }

    /**
     * 提交表单，返回结果中的 data；请求失败或 result 不为 true 时返回null
     */
    private static JSONObject post(String url, Map<String, String> params) {
        try {
            FormEncodingBuilder form = new FormEncodingBuilder();
            // Entries with null values are left out of the form.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            // A new client per call, with a 10-second connect timeout and the library defaults
            // otherwise.
            OkHttpClient client = new OkHttpClient();
            client.setConnectTimeout(10, TimeUnit.SECONDS);
            // execute blocks the calling thread, which is why both callers run post on worker
            // threads.
            Response response = client.newCall(new Request.Builder().url(OkHttpMethod.serverUrl(url)).post(form.build()).build()).execute();
            // A non-JSON body or a network error lands in the catch and returns null.
            JSONObject json = new JSONObject(response.body().string());
            // A false or missing result counts as failure, and the server's msg is only logged.
            if (!json.optBoolean("result")) {
                Log.d(TAG, "post: " + url + " " + json.optString("msg"));
                return null;
            }
            JSONObject data = json.optJSONObject("data");
            // A success without data yields an empty object, so callers still see success and any
            // fields read from it come back as empty strings.
            return data == null ? new JSONObject() : data;
        } catch (Exception e) {
            Log.d(TAG, "post: " + url + " " + e);
            return null;
        }
    }
}
