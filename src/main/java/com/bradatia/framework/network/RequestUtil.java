/*
 * Fetches a URL through the shared download client with a blocking call, so it must run off the
 * main thread; the URL first goes through OkHttpMethod.serverUrl.
 */
package com.bradatia.framework.network;

import com.briretra.baselibrary.net.OkHttpMethod;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.InputStream;

/**
 * 网络请求工具
 */
public class RequestUtil {

    /**
     * GET请求地址, 返回内容的输入流(由调用者关闭); 失败时返回null
     */
    public static InputStream getStream(String url) {
        try {
            Response response = RequestClient.getOkHttpClient().newCall(new Request.Builder().url(OkHttpMethod.serverUrl(url)).build()).execute();
            if (response.isSuccessful()) {
                return response.body().byteStream();
            }
            // A failed status still holds its body, so the body is closed before returning null.
            response.body().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
