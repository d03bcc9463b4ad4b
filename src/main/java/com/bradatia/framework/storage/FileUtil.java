package com.bradatia.framework.storage;

import com.bradatia.framework.AppManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

/**
 * File helpers. Methods taking a path accept null and treat it as a missing file.
 */
public class FileUtil {

    public static boolean isFile(String path) {
        return path != null && isFile(new File(path));
    }

    public static boolean isFile(File file) {
        return file != null && file.exists() && file.isFile();
    }

    /**
     * Length in bytes, 0 for a missing file.
     */
    public static long getFileSize(String path) {
        return path == null ? 0 : getFileSize(new File(path));
    }

    public static long getFileSize(File file) {
        return isFile(file) ? file.length() : 0;
    }

    /**
     * e.g. 512 -> "512B", 1536 -> "1.50KB", 5242880 -> "5.00MB".
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        }
    }

    /**
     * True when both paths name the same file, after resolving "..", links and the like.
     */
    public static boolean isEqualsFile(String path1, String path2) {
        if (path1 == null || path2 == null) {
            return false;
        }
        try {
            return new File(path1).getCanonicalPath().equals(new File(path2).getCanonicalPath());
        } catch (IOException e) {
            return new File(path1).getAbsolutePath().equals(new File(path2).getAbsolutePath());
        }
    }

    /**
     * Strips the one leading dot that hides a file, e.g. ".a.mp4" becomes "a.mp4". A name that is
     * only "." is kept as it is.
     */
    public static String deleteHileStringName(String name) {
        if (name != null && name.startsWith(".") && name.length() > 1) {
            return name.substring(1);
        }
        return name;
    }

    /**
     * Deletes a single file; does nothing for a folder or a missing path.
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * Deletes a folder with everything in it, or a single file.
     */
    public static void deleteFiles(String path) {
        if (path == null) {
            return;
        }
        delete(new File(path));
    }

    private static void delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Copies src over dest, creating dest's folders. False when src is not a file or the copy
     * fails; a partly written dest is then removed.
     */
    public static boolean copyFileToFile(String src, String dest) {
        if (!isFile(src) || dest == null) {
            return false;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(src);
            if (BaseUtils.saveStream(dest, in)) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(in);
        }
        new File(dest).delete();
        return false;
    }

    /**
     * Moves src to dest: a rename when both are on the same storage, otherwise a copy followed by
     * deleting src.
     */
    public static boolean moveFile(String src, String dest) {
        if (!isFile(src) || dest == null) {
            return false;
        }
        File target = new File(dest);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (new File(src).renameTo(target)) {
            return true;
        }
        if (copyFileToFile(src, dest)) {
            new File(src).delete();
            return true;
        }
        return false;
    }

    /**
     * Copies the asset file assetName out of the APK to dest.
     */
    public static boolean copyAssetsToFile(String dest, String assetName) {
        InputStream in = null;
        try {
            in = AppManager.getInstance().getContext().getAssets().open(assetName);
            return BaseUtils.saveStream(dest, in);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(in);
        }
    }

    private static void close(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
