/*
 * Lazily builds one OkHttpClient shared by file and image downloads; the method lock makes
 * concurrent first calls get the same instance.
 */
package com.bradatia.framework.network;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * 共用的OkHttpClient(文件和图片下载)
 */
public class RequestClient {
    private static OkHttpClient okHttpClient;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
            okHttpClient.setConnectTimeout(15, TimeUnit.SECONDS);
            okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
        }
        return okHttpClient;
    }
}
