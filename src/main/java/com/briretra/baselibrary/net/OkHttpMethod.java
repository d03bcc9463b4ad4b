/*
 * Runs GET and form POST requests synchronously on one shared OkHttp client and wraps a successful
 * reply in a ResponseObject; type 1 puts the parameters in the address, any other type posts a
 * form body. serverUrl is also used by HttpClientMethod to send requests to the host named in a
 * system property.
 */
package com.briretra.baselibrary.net;

import com.briretra.baselibrary.utils.LogUtils;
import com.briretra.baselibrary.utils.NetWorkUtils;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * OkHttp请求: type 1 GET, type 2 POST表单
 */
public class OkHttpMethod {
    private static final String TAG = "OkHttpMethod";
    /**
     * 系统属性: 设置后请求发往该服务器(如 http://127.0.0.1:8080), 代替地址中的协议和主机
     */
    public static final String SERVER_PROPERTY = "bradatia.server";
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    /**
     * Shared by all instances and threads; the static block below sets its timeouts once, before
     * first use.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    static {
        CLIENT.setConnectTimeout(15, TimeUnit.SECONDS);
        CLIENT.setReadTimeout(30, TimeUnit.SECONDS);
        CLIENT.setWriteTimeout(30, TimeUnit.SECONDS);
    }

    public ResponseObject execute(RequestObject request) throws IOException {
        String url = serverUrl(request.getUrl());
        Request.Builder builder = new Request.Builder();
        if (request.getType() == 1) {
            builder.url(NetWorkUtils.getNewUrl(url, request.getParams()));
        } else {
            builder.url(url).post(formBody(request));
        }
        // The network is forced only when the request refuses cached replies; otherwise the client
        // decides.
        if (!request.isCache()) {
            builder.cacheControl(CacheControl.FORCE_NETWORK);
        }
        Response response = CLIENT.newCall(builder.build()).execute();
        // The body is read before the status check, which consumes and closes it for both
        // outcomes.
        String result = response.body().string();
        LogUtils.d(TAG, "execute/url=" + url + "/code=" + response.code());
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + url);
        }
        ResponseObject responseObject = NetWorkUtils.newResponseObject(request);
        responseObject.setStatusCode(response.code());
        responseObject.setResultString(result);
        return responseObject;
    }

    private RequestBody formBody(RequestObject request) {
        // A ready-made body string wins over params; an empty param map still gets an empty form
        // body, since post() needs one.
        if (request.getBody() != null) {
            return RequestBody.create(FORM, request.getBody());
        }
        Map<String, String> params = NetWorkUtils.getMap(request.getParams());
        if (params.isEmpty()) {
            return RequestBody.create(FORM, "");
        }
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return form.build();
    }

    /**
     * 设置了SERVER_PROPERTY时, 用它替换地址的协议和主机, 路径和参数不变
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int host = url.indexOf("://");
        if (host < 0) {
            return url;
        }
        int path = url.indexOf('/', host + 3);
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return path < 0 ? server : server + url.substring(path);
    }
}
