/*
 * Uploads one file as a multipart form post carrying the upload token, the storage key and the
 * file, on a new background thread per call. FileBody streams the file in chunks, reporting
 * progress and polling for cancellation through the optional UploadOptions. Each outcome, whether
 * an HTTP reply, a cancellation or an exception, becomes a ResponseInfo. That result goes to the
 * completion handler on the main thread, together with the parsed JSON reply if there is one.
 */
package com.bradatia.logic.qiniu.storage;

import android.os.Handler;
import android.os.Looper;

import com.bradatia.logic.qiniu.http.ResponseInfo;
import com.briretra.baselibrary.net.OkHttpMethod;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okio.BufferedSink;

/**
 * 七牛表单上传：token 由服务端生成，文件直接上传到七牛
 */
public class UploadManager {

    private static final String UPLOAD_HOST = "https://up.qiniup.com";
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UploadManager() {
        client = new OkHttpClient();
        // A connect must succeed within 10 seconds; each single write or read may wait up to 60
        // seconds, so these bound a stalled transfer rather than the whole upload.
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setWriteTimeout(60, TimeUnit.SECONDS);
        client.setReadTimeout(60, TimeUnit.SECONDS);
    }

    /**
     * 在后台上传，结果在主线程回调
     *
     * @param options 进度与取消，可以为null
     */
    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler completionHandler, final UploadOptions options) {
        // execute blocks, so each put runs on its own new thread; nothing limits how many run at
        // once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info;
                JSONObject json = null;
                try {
                    RequestBody body = new MultipartBuilder()
                            .type(MultipartBuilder.FORM)
                            .addFormDataPart("token", token)
                            .addFormDataPart("key", key)
                            .addFormDataPart("file", file.getName(), new FileBody(file, key, options))
                            .build();
                    Request request = new Request.Builder().url(OkHttpMethod.serverUrl(UPLOAD_HOST)).post(body).build();
                    Response response = client.newCall(request).execute();
                    // The body is read as text before parsing, so a reply that is not JSON still
                    // gives its raw text for the error.
                    String text = response.body().string();
                    try {
                        json = new JSONObject(text);
                    } catch (Exception e) {
                        json = null;
                    }
                    // Example: a 401 reply whose JSON has error "expired token" gives error
                    // "expired token"; a non-JSON 502 body gives that body text. A 200 has no
                    // error even when its reply isn't JSON.
                    String error = response.code() == 200 ? null
                            : (json != null ? json.optString("error", text) : text);
                    info = new ResponseInfo(response.code(), error);
                } catch (CancelledException e) {
                    info = new ResponseInfo(ResponseInfo.CANCELLED, "cancelled by user");
                } catch (Exception e) {
                    // Any other failure, such as an unreadable file or a timeout, gives
                    // NETWORK_ERROR with the exception text.
                    info = new ResponseInfo(ResponseInfo.NETWORK_ERROR, e.toString());
                }
                final ResponseInfo result = info;
                final JSONObject response = json;
                // Posted to the main looper, so complete runs on the UI thread after the
                // background work ends.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        completionHandler.complete(key, result, response);
                    }
                });
            }
        }, "qiniu-upload").start();
    }

    /**
     * An IOException subtype so writeTo, which may throw only IOException, can carry a
     * cancellation out of the request.
     */
    private static class CancelledException extends IOException {
    }

    /**
     * 写文件时报告进度、检查取消
     */
    private static class FileBody extends RequestBody {
        private final File file;
        private final String key;
        private final UploadOptions options;

        FileBody(File file, String key, UploadOptions options) {
            this.file = file;
            this.key = key;
            this.options = options;
        }

        @Override
        public MediaType contentType() {
            return OCTET_STREAM;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Example: a 20000-byte file goes out as 8192, 8192 and 3616 bytes, reporting 0.4096,
            // 0.8192 and 1.0.
            long total = file.length();
            long written = 0;
            byte[] buffer = new byte[8192];
            InputStream in = new FileInputStream(file);
            try {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    // Checked before each chunk, so a cancel takes effect at the next 8 KB
                    // boundary at most.
                    if (options != null && options.cancellationSignal != null
                            && options.cancellationSignal.isCancelled()) {
                        throw new CancelledException();
                    }
                    sink.write(buffer, 0, len);
                    written += len;
                    // Progress runs on the upload thread, not the main thread; total > 0 keeps the
                    // division defined.
                    if (options != null && options.progressHandler != null && total > 0) {
                        options.progressHandler.progress(key, written * 1.0 / total);
                    }
                }
            } finally {
                // Closing in finally frees the file even when a cancel or write error leaves the
                // loop.
                in.close();
            }
        }
    }
}
