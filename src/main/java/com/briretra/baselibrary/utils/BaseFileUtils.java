/*
 * Static file helpers for creating directories with an optional .nomedia marker, recursive
 * deletion, copying an asset out to a file, and migrating a directory to a new location. moveData
 * chooses between a rename or move and copyFolder's recursive byte copy, depending on whether the
 * destination already exists. Most failures are logged and reported as a false result rather than
 * thrown.
 */
package com.briretra.baselibrary.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BaseFileUtils {
    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    /**
     * Creates the directory and any missing parents. When requested, the .nomedia file is written
     * only if absent, and a failure to create it is ignored.
     */
    public static void checkPath(final File path, boolean noMedia) {
        if (!path.exists())
            path.mkdirs();
        if (noMedia) {
            File noMediaFile = new File(path, ".nomedia");
            if (!noMediaFile.exists()) {
                try {
                    noMediaFile.createNewFile();
                } catch (IOException e) {
                    //DO NOTHING
                }
            }
        }
    }

    /**
     * Defaults to adding the .nomedia marker.
     */
    public static void checkPath(final File path) {
        checkPath(path, true);
    }

    /**
     * Accepts either a file or a directory; a missing path does nothing.
     */
    public static void DeleteFolderAll(String DirPath) {
        File f = new File(DirPath);
        if (!f.exists()) {
            // 如果不存在直接返回
            return;
        }
        if (f.isFile()) {
            f.delete();
            return;
        }
        deleteDirectory(DirPath);
    }

    /**
     * A trailing separator is appended before the File is built. Children are removed depth-first,
     * so each directory is already emptied by the time its own delete() runs.
     */
    public static void deleteDirectory(String path) {


        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        final File dirFile = new File(path);
        if (!(dirFile.exists()) || !(dirFile.isDirectory())) {
            return;
        }
        File[] files = dirFile.listFiles();
        if (null != files) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    deleteFile(files[i].getAbsolutePath());
                } else {
                    deleteDirectory(files[i].getAbsolutePath());
                }
            }
        }
        dirFile.delete();
    }

    /**
     * Deletes only regular files; directories and empty paths are ignored.
     */
    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path))
            return;
        File file = new File(path);
        if (!file.isFile()) {
            return;
        }
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * True only for an existing path whose length is above zero, so a zero-byte file counts as
     * invalid.
     */
    public static boolean isValidFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists() && file.length() > 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Refuses to overwrite: it returns false if path already holds a non-empty file, or if path is
     * empty. The asset is copied in 1 KB chunks and true is returned on success. On an I/O error
     * the partly written file is deleted. With a null asset the output file is still created but
     * left empty, and false is returned.
     */
    public static boolean assetRes2File(AssetManager asset, String assetName, String path) {
        if (isValidFile(path))
            return false;
        if (TextUtils.isEmpty(path))
            return false;
        OutputStream myOutput = null;
        try {
            myOutput = new FileOutputStream(path);
            byte[] buffer = new byte[1024];
            int length;
            if (asset != null) {
                InputStream myInput = asset.open(assetName);
                try {
                    while ((length = myInput.read(buffer)) != -1) {
                        myOutput.write(buffer, 0, length);
                    }
                    myOutput.flush();
                    myOutput.close();
                } finally {
                    myInput.close();
                }
                return true;
            }
            return false;
        } catch (FileNotFoundException e) {
            LogUtils.e(e);
            new File(path).delete();
        } catch (IOException e) {
            LogUtils.e(e);
            new File(path).delete();
        } finally {
            if (null != myOutput) {
                try {
                    myOutput.close();
                } catch (IOException e) {
                    LogUtils.e(e);
                }
            }
        }
        return false;
    }

    /**
     * Moves oldDir (the source) to oldFile (the destination). An existing but empty destination is
     * removed first, so it counts as absent and the move path is taken.
     */
    public static boolean moveData(File oldDir, File oldFile) {
        long s = System.currentTimeMillis();
        if (oldFile.exists() && oldFile.isDirectory() && (oldFile.list() == null || oldFile.list().length == 0)) {
            //文件夹已存在但是里面已经没有数据
            oldFile.delete();
        }
        boolean result;
        // 目标已存在时复制目录，否则直接移动，移动失败再复制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            java.nio.file.Path source = oldDir.toPath();
            java.nio.file.Path destination = oldFile.toPath();
            if (oldFile.exists()) {
                result = copyFolder(oldDir.getAbsolutePath(), oldFile.getAbsolutePath());
                android.util.Log.i("moveData", "moveData copyDir");
            } else {
                try {
                    java.nio.file.Files.move(source,
                            destination);
                    android.util.Log.i("moveData", "moveData Files.move");
                    result = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    android.util.Log.i("moveData", android.util.Log.getStackTraceString(e));
                    result = copyFolder(oldDir.getAbsolutePath(), oldFile.getAbsolutePath());
                    android.util.Log.i("moveData", "moveData move fail, use copyDir");
                }
            }
        } else {
            if (oldFile.exists()) {
                result = copyFolder(oldDir.getAbsolutePath(), oldFile.getAbsolutePath());
                android.util.Log.i("moveData", "moveData copyDir");
            } else {
                result = oldDir.renameTo(oldFile);
                android.util.Log.i("moveData", "moveData renameTo result " + result);
            }
        }
        long e = System.currentTimeMillis();
        android.util.Log.i("moveData", "moveData migrate data take time " + (e - s) + " from " + oldDir.getAbsolutePath() + " to " + oldFile.getAbsolutePath());
        return result;
    }

    /**
     * Recursively copies oldPath's contents into newPath, creating newPath if needed and
     * overwriting same-named files; the source is left in place. It returns false on the first
     * missing, non-regular or unreadable entry, or when newPath cannot be created. If oldPath is
     * not a directory, list() returns null and the resulting exception is caught as false.
     */
    private static boolean copyFolder(String oldPath, String newPath) {
        try {
            File newFolder = new File(newPath);
            if (!newFolder.exists() && !newFolder.mkdirs()) { //如果文件夹不存在 则建立新文件夹
                android.util.Log.e("moveData", "copyFolder: cannot create directory.");
                return false;
            }
            File oldFolder = new File(oldPath);
            String[] file = oldFolder.list();
            File temp = null;
            for (int i = 0; i < file.length; i++) {
                if (oldPath.endsWith(File.separator)) {
                    temp = new File(oldPath + file[i]);
                } else {
                    temp = new File(oldPath + File.separator + file[i]);
                }

                // Subfolder paths are joined with "/", which is the same as File.separator on
                // Android.
                if (temp.isDirectory()) {   //如果是子文件夹
                    copyFolder(oldPath + "/" + file[i], newPath + "/" + file[i]);
                } else {
                    if (!temp.exists()) {
                        android.util.Log.e("moveData", "copyFolder:  oldFile not exist.");
                        return false;
                    } else if (!temp.isFile()) {
                        android.util.Log.e("moveData", "copyFolder:  oldFile not file.");
                        return false;
                    } else if (!temp.canRead()) {
                        android.util.Log.e("moveData", "copyFolder:  oldFile cannot read.");
                        return false;
                    }
                    FileInputStream fileInputStream = new FileInputStream(temp);
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(newPath + "/" +
                                (temp.getName()));
                        try {
                            byte[] buffer = new byte[1024];
                            int byteRead;
                            while ((byteRead = fileInputStream.read(buffer)) != -1) {
                                fileOutputStream.write(buffer, 0, byteRead);
                            }
                            fileOutputStream.flush();
                        } finally {
                            fileOutputStream.close();
                        }
                    } finally {
                        fileInputStream.close();
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
}
