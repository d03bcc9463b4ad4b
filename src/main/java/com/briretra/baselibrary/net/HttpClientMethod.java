/*
 * Sends a multipart/form-data POST built by hand over HttpURLConnection: every plain parameter
 * becomes a text part, every file in the request's file map becomes a binary part, and a closing
 * boundary ends the body. The address first goes through OkHttpMethod.serverUrl, so the same host
 * override applies as for GET and form requests. A 2xx reply is read whole, decoded as UTF-8 and
 * returned in a ResponseObject from NetWorkUtils; any other status, like any stream failure,
 * surfaces as an IOException.
 */
package com.briretra.baselibrary.net;

import com.briretra.baselibrary.utils.LogUtils;
import com.briretra.baselibrary.utils.NetWorkUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * HttpURLConnection请求: type 3 带文件的POST(multipart/form-data)
 */
public class HttpClientMethod {
    private static final String TAG = "HttpClientMethod";
    private static final String LINE = "\r\n";

    public ResponseObject execute(RequestObject request) throws IOException {
        String url = OkHttpMethod.serverUrl(request.getUrl());
        // The time suffix makes the boundary differ between requests; the boundary text must not
        // occur inside any part's content.
        String boundary = "----lpds" + System.currentTimeMillis();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            Map<String, String> params = NetWorkUtils.getMap(request.getParams());
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Each part opens with "--" plus the boundary on its own line, then its headers, a
                // blank line and the content.
                write(out, "--" + boundary + LINE
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE + LINE
                        + entry.getValue() + LINE);
            }
            Map<String, File> files = request.getFiles();
            if (files != null) {
                for (Map.Entry<String, File> entry : files.entrySet()) {
                    File file = entry.getValue();
                    write(out, "--" + boundary + LINE
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + file.getName() + "\"" + LINE
                            + "Content-Type: application/octet-stream" + LINE + LINE);
                    // File bytes are streamed in 8 KB chunks rather than loaded whole, and the
                    // file stream is closed even if copying fails.
                    InputStream in = new FileInputStream(file);
                    try {
                        copy(in, out);
                    } finally {
                        in.close();
                    }
                    write(out, LINE);
                }
            }
            // The trailing "--" marks the last boundary; closing the stream finishes the body
            // before the response code is asked for.
            write(out, "--" + boundary + "--" + LINE);
            out.close();

            int code = connection.getResponseCode();
            LogUtils.d(TAG, "execute/url=" + url + "/code=" + code);
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " " + url);
            }
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            try {
                copy(in, result);
            } finally {
                in.close();
            }
            ResponseObject responseObject = NetWorkUtils.newResponseObject(request);
            responseObject.setStatusCode(code);
            responseObject.setResultString(new String(result.toByteArray(), StandardCharsets.UTF_8));
            return responseObject;
        } finally {
            // Runs on success and on every exception, so the connection is released either way.
            connection.disconnect();
        }
    }

    private static void write(DataOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
