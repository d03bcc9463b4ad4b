/*
 * Adds file-name parsing, copying with an overwrite check, whole-file UTF-8 text reading and
 * writing, and the watermark folder path to the shared helpers in BaseFileUtils. Failures are
 * reported by return value, with IOExceptions logged, rather than thrown; streams are closed in
 * finally blocks through closeQuietly, which ignores close errors.
 */
package com.briretra.baselibrary.utils;

import android.content.Context;
import android.text.TextUtils;

import com.briretra.baselibrary.manager.AppManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 文件工具，通用部分在 BaseFileUtils
 */
public class FileUtils extends BaseFileUtils {

    /**
     * Asked before an existing destination is overwritten.
     */
    public interface OnReplaceListener {
        boolean onReplace();
    }

    /**
     * Null is ignored; otherwise the path form inherited from BaseFileUtils does the deletion.
     */
    public static void deleteFile(File file) {
        if (file != null) {
            deleteFile(file.getAbsolutePath());
        }
    }

    /**
     * 文件名去掉目录和后缀，如 "/a/b/c.mp4" 得到 "c"
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = new File(path).getName();
        // A dot at index 0, as in ".nomedia", is not treated as a suffix, so the whole name is
        // kept; "a.tar.gz" gives "a.tar".
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * 后缀，带点，如 ".mp4"；没有后缀时返回空串
     */
    public static String getSuffix(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = new File(path).getName();
        // Same dot rule as getFileName: "a.tar.gz" gives ".gz" and ".nomedia" gives an empty
        // string.
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(dot) : "";
    }

    /**
     * An existing destination is replaced when listener is null or agrees; when it refuses, the
     * copy counts as done.
     */
    public static boolean copyFile(File srcFile, File destFile, OnReplaceListener listener) {
        if (srcFile == null || destFile == null || !srcFile.isFile()) {
            return false;
        }
        // Copying a file onto itself would delete the source below, so it is refused.
        if (srcFile.equals(destFile)) {
            return false;
        }
        if (destFile.exists()) {
            if (listener != null && !listener.onReplace()) {
                // The existing file is kept and the caller is told the copy succeeded.
                return true;
            }
            // The old file is removed before writing; if that fails nothing is copied.
            if (!destFile.delete()) {
                return false;
            }
        }
        File parent = destFile.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcFile);
            out = new FileOutputStream(destFile);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            LogUtils.e(e);
            // A partly written destination is removed so no truncated copy is left behind.
            destFile.delete();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * 读取整个文本文件(UTF-8)；文件不存在或读取失败时返回空串
     */
    public static String readTxtFile(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
            char[] buffer = new char[4096];
            int length;
            while ((length = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, length);
            }
        } catch (IOException e) {
            LogUtils.e(e);
            return "";
        } finally {
            closeQuietly(reader);
        }
        return builder.toString();
    }

    /**
     * 用文本覆盖写入文件(UTF-8)，上级目录不存在时先创建
     */
    public static boolean writeText2File(String text, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Writer writer = null;
        try {
            // false opens in truncate mode, so old content is replaced; null text leaves an empty
            // file. The mkdirs result above is not checked, so a missing folder shows up here as
            // an IOException.
            writer = new OutputStreamWriter(new FileOutputStream(file, false), "UTF-8");
            writer.write(text == null ? "" : text);
            writer.flush();
            return true;
        } catch (IOException e) {
            LogUtils.e(e);
            return false;
        } finally {
            closeQuietly(writer);
        }
    }

    /**
     * 水印图片目录，在应用的外部文件目录下(没有外部存储时用内部目录)，不存在时创建
     */
    public static String getWaterMarkPath() {
        Context context = AppManager.getInstance().getContext();
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, hence the internal
        // fallback.
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, "watermark");
        checkPath(dir);
        return dir.getAbsolutePath();
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                //DO NOTHING
            }
        }
    }
}
