/*
 * Appends debug text to log.txt in the app's external files directory, or in its internal files
 * directory when no external one is available. wirte is synchronized on the class, so writes from
 * several threads do not interleave. time gives a millisecond timestamp that callers add to their
 * own text; wirte does not add one.
 */
package com.bradatia.utils;

import android.content.Context;

import com.bradatia.framework.AppManager;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把调试信息追加写入应用目录下的 log.txt
 */
public class WriteTxt {

    private static final long MAX_LENGTH = 1024 * 1024;

    public static String time() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
    }

    public static synchronized void wirte(Object content) {
        try {
            Context context = AppManager.getInstance().getContext();
            File dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getFilesDir();
            }
            File file = new File(dir, "log.txt");
            // 超过1M重新开始写
            boolean append = file.length() < MAX_LENGTH;
            // A missing file has length 0, so it is created in append mode. Once the file reaches
            // 1048576 bytes, false truncates it and this entry starts the new file.
            FileWriter writer = new FileWriter(file, append);
            writer.write(content + "\n");
            writer.close();
        } catch (Exception e) {
            // Any I/O failure is only printed, and the entry is lost.
            e.printStackTrace();
        }
    }
}
