/*
 * Converts between streams, byte arrays and strings. Errors are printed and turned into null
 * instead of being thrown, so every caller must check the result; toStringDefault builds on
 * toByteArray.
 */
package com.bradatia.data.storage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 流工具类
 */
public class StreamUtil {

    public static void closeInputStream(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static InputStream fromByteArray(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    /**
     * 文件不存在时返回null
     */
    public static InputStream fromFile(File file) {
        try {
            // Any exception, including a missing file or a null argument, is caught and becomes
            // null.
            return new FileInputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读出全部内容，出错时返回null
     */
    public static byte[] toByteArray(InputStream is) {
        if (is == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        try {
            // Copies in 4096-byte chunks until read returns -1 at end of stream; the stream is not
            // closed here, so the caller still has to close it, e.g. with closeInputStream.
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // Bytes already read are dropped when reading fails.
            return null;
        }
    }

    /**
     * 按UTF-8读成字符串，出错时返回null
     */
    public static String toStringDefault(InputStream is) {
        byte[] bytes = toByteArray(is);
        // Always decodes as UTF-8 regardless of the platform default; malformed bytes become
        // replacement characters.
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
