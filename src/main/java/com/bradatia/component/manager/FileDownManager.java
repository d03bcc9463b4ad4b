/*
 * Loads a floating ad image on a background thread and hands the Bitmap to a listener on the UI
 * thread, keeping a one-entry disk cache. The cache key is the URL stored under the preference
 * "main_ad_float", and the image lives in the file from LPDSStorageUtil. On a key match the cached
 * file is decoded. Otherwise, if the network is connected, the image is downloaded with OkHttp,
 * halved on smaller screens, saved as PNG, and its URL is recorded as the new key. Download
 * failures, empty bodies and no connection leave the listener uncalled.
 */
package com.bradatia.component.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.bradatia.component.commander.GodDebug;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.framework.image.BitmapUtil;
import com.bradatia.framework.network.RequestClient;
import com.bradatia.framework.thread.ThreadUtil;
import com.bradatia.framework.thread.UITask;
import com.bradatia.utils.NetUtil;
import com.bradatia.utils.ScreenUtil;
import com.bradatia.utils.StringUtil;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件下载管理
 * <p>
 * 不建议使用
 */
@Deprecated
public final class FileDownManager {
    private static final String TAG = "FileDownManager";

    /**
     * sucess is called on the UI thread. On the cache path its argument may be null when the
     * cached file cannot be decoded.
     */
    public interface SimpleDownloadPhotoListener {
        void sucess(Bitmap bitmap);
    }

    /**
     * 下载图片
     *
     * @param url      图片地址
     * @param listener 回调
     */
    public static void simpleDownloadSmallPhoto(final String url, final SimpleDownloadPhotoListener listener) {
        ThreadUtil.start(new Runnable() {
            @Override
            public void run() {
                try {
                    String cacheUrl = NormalPreferences.getInstance().getString("main_ad_float");
                    File file = LPDSStorageUtil.getAdImageCacheAdMainFloatFile();
                    // A cache hit needs a non-empty stored URL equal to the requested one. Whether
                    // the file still exists is not checked; if decoding fails, decodeFile returns
                    // null and the listener receives null.
                    if (!StringUtil.isNull(cacheUrl) && cacheUrl.equals(url)) {
                        GodDebug.log(TAG, "在cache加载 浮窗图片 " + url);
                        final String path = file.getAbsolutePath();
                        UITask.post(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = null;
                                try {
                                    // The cached file is decoded inside the UI task, so decoding
                                    // happens on the UI thread rather than on the worker thread.
                                    bitmap = BitmapFactory.decodeFile(path);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                listener.sucess(bitmap);
                            }
                        });
                    } else {
                        GodDebug.log(TAG, "将要下载 浮窗图片 " + url);
                        if (NetUtil.isConnected()) {
                            byte[] bytes = null;
                            try {
                                // Synchronous call on the worker thread that reads the whole
                                // response body into memory.
                                bytes = RequestClient.getOkHttpClient().newCall(getSimpleRequetGet(url)).execute().body().bytes();
                                if (bytes != null && bytes.length > 0) {
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                                    // Screens below 1920*1080 = 2,073,600 pixels get a half-size
                                    // image. For example, 1280x720 = 921,600 pixels turns a
                                    // 400x300 image into 200x150, while a 1080x1920 screen is not
                                    // below the limit and keeps full size.
                                    if (ScreenUtil.getScreenHeight() * ScreenUtil.getScreenWidth() < 1920 * 1080) {
                                        Bitmap _bitmap = BitmapUtil.zoomImg(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);

                                        // Only the scaled copy is kept from here on, so the
                                        // original is recycled to free its pixel memory.
                                        if (!bitmap.isRecycled()) {
                                            bitmap.recycle();
                                        }
                                        bitmap = _bitmap;
                                        Log.i(TAG, "run: ******");
                                    } else {
                                        Log.i(TAG, "run: ******");
                                    }
                                    final Bitmap finalBitmap = bitmap;
                                    // The possibly scaled bitmap is written as PNG, a lossless
                                    // format, and the URL key is stored only after the file has
                                    // been written and closed.
                                    if (file != null) {
                                        Log.i(TAG, "run: save != null");
                                        FileOutputStream fos = new FileOutputStream(file);
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                        fos.close();
                                        NormalPreferences.getInstance().putString("main_ad_float", url);
                                    }
                                    UITask.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.i(TAG, "run: 图片加载完成");
                                            // The listener receives the same bitmap that was
                                            // written to the cache file.
                                            listener.sucess(finalBitmap);
                                        }
                                    });
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(TAG, "run: " + e.getMessage());
                }
            }
        });


    }

    /**
     * Builds a plain GET request with the builder's defaults.
     */
    private static Request getSimpleRequetGet(String path) {
        Request.Builder builder = new Request.Builder();
        Request req = builder.url(path).build();
        return req;
    }


}
