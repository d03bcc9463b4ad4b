/*
 * Builds every folder and file location the app stores media under. Working folders sit directly
 * under the app-specific external files folder, or the internal one when that is unavailable, and
 * each lookup creates them if missing. The legacy LPDS folders are only located and never created.
 * Cover, subtitle and apk names come from the MD5 of the video path or URL, so the same input
 * always maps to the same file. Recording names come from StorageUtil.createRecName.
 */
package com.bradatia.data.storage;

import android.content.Context;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.briretra.advert.util.Md5Util;
import com.bradatia.framework.AppManager;
import com.bradatia.utils.StringUtil;

import java.io.File;

/**
 * 录屏大师(LPDS)的存储目录。
 * <p>
 * 工作目录都在应用专属的外部存储(没有时用内部存储)下，目录在取用时创建；
 * inner/outer 是旧版本放在内置SD卡和外置SD卡根目录下的 LPDS 文件夹，只用于迁移旧文件。
 */
public class LPDSStorageUtil {

    /**
     * Folder name of the legacy layout, used under both the internal and the secondary card root.
     */
    private static final String LPDS = "LPDS";

    /**
     * Every lookup goes through the context stored by AppManager.setApplication, so these methods
     * only work after that has run.
     */
    private static Context context() {
        return AppManager.getInstance().getContext();
    }

    /**
     * 工作根目录
     */
    private static File root() {
        // getExternalFilesDir returns null when shared storage is unavailable, and the fallback
        // keeps the working folders usable in internal storage.
        File dir = context().getExternalFilesDir(null);
        if (dir == null) {
            dir = context().getFilesDir();
        }
        return dir;
    }

    private static File dir(File parent, String name) {
        // Missing parents are created along with the folder; later calls find it existing and skip
        // mkdirs.
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File dir(String name) {
        return dir(root(), name);
    }

    /*----------------------------------- 旧版本目录 -----------------------------------*/

    /**
     * 内置SD卡上的旧目录
     */
    public static File getInnerLpds() {
        // Built from the shared storage root without creating anything, since it only locates
        // files left in the old layout.
        return new File(Environment.getExternalStorageDirectory(), LPDS);
    }

    public static File getInnerLpdsRec() {
        return new File(getInnerLpds(), "rec");
    }

    public static File getInnerLpdsPicture() {
        return new File(getInnerLpds(), "picture");
    }

    /**
     * 外置SD卡上的旧目录，没有外置SD卡时返回null
     */
    public static File getOuterLpds() {
        // Entry 0 is the primary volume's app folder; entry 1, when present, belongs to the first
        // secondary volume, and a null entry means that volume is not available.
        File[] dirs = ContextCompat.getExternalFilesDirs(context(), null);
        if (dirs.length < 2 || dirs[1] == null) {
            return null;
        }
        // .../Android/data/包名/files 之前是外置SD卡的根目录
        String path = dirs[1].getAbsolutePath();
        // Cuts the path at the first /Android/ segment, e.g.
        // /storage/sdcard1/Android/data/pkg/files gives /storage/sdcard1, and LPDS is then
        // appended.
        int index = path.indexOf(File.separator + "Android" + File.separator);
        // -1 means the segment is missing and 0 would leave an empty root, so both give null.
        if (index <= 0) {
            return null;
        }
        return new File(path.substring(0, index), LPDS);
    }

    public static File getOuterLpdsRec() {
        // Passes on null when there is no secondary card, so callers must check the result before
        // using it.
        File outer = getOuterLpds();
        return outer == null ? null : new File(outer, "rec");
    }

    public static File getOuterLpdsPicture() {
        File outer = getOuterLpds();
        return outer == null ? null : new File(outer, "picture");
    }

    /*----------------------------------- 工作目录 -----------------------------------*/

    /**
     * 录像保存目录
     */
    public static File getLpdsRec208() {
        return dir("rec208");
    }

    public static File getLpdsPicture() {
        return dir("picture");
    }

    public static File getLpdsApk() {
        return dir("apk");
    }

    public static File getLpdsAudio() {
        return dir("audio");
    }

    public static File getLpdsTmp() {
        return dir("tmp");
    }

    public static File getLpdsDenoise() {
        return dir("denoise");
    }

    /**
     * 在线视频的缓存目录
     */
    public static File getLpdsVideoFilecache() {
        // Cache folders can be cleared by the system when space runs low, unlike the files folders
        // that hold recordings; the same internal fallback applies.
        File cache = context().getExternalCacheDir();
        if (cache == null) {
            cache = context().getCacheDir();
        }
        return dir(cache, "videoFilecache");
    }

    /**
     * 视频封面目录
     */
    public static File getCoverPath() {
        return dir("cover");
    }

    /**
     * 视频编辑的临时目录
     */
    public static File getRd() {
        return dir("rd");
    }

    /**
     * 水印临时目录
     */
    public static File getWaterMarkPath() {
        return dir("watermark");
    }

    /**
     * 开屏配置文件的路径
     */
    public static String getFmstartDefPath() {
        // Returns a path string rather than a File, and creates nothing; the file sits directly in
        // the working root.
        return new File(root(), "fmstart_lpds.def").getPath();
    }

    /**
     * 主页浮窗广告图片的缓存文件
     */
    public static File getAdImageCacheAdMainFloatFile() {
        // Only the ad folder is created; the file itself is left for the caller to write.
        return new File(dir("ad"), "ad_main_float");
    }

    /*----------------------------------- 文件 -----------------------------------*/

    /**
     * 新录像文件
     */
    public static File createRecPath() {
        // Names have one-second resolution, so two recordings started in the same second map to
        // the same file.
        return new File(getLpdsRec208(), StorageUtil.createRecName());
    }

    /**
     * 指定名字的录像文件，名字没有.mp4后缀时加上
     */
    public static File createRecPath(String name) {
        if (StringUtil.isNull(name)) {
            return null;
        }
        // For example, clip becomes rec208/clip.mp4 and clip.mp4 stays as given; the check is
        // case-sensitive, so clip.MP4 becomes clip.MP4.mp4.
        return new File(getLpdsRec208(), name.endsWith(".mp4") ? name : name + ".mp4");
    }

    /**
     * 临时录像文件
     */
    public static File createTmpRecPath() {
        return new File(getLpdsTmp(), StorageUtil.createRecName());
    }

    /**
     * 视频对应的封面文件
     */
    public static File createCoverPath(String videoPath) {
        // Hashing the full path keeps the cover name stable for a video, while a moved or renamed
        // video gets a new cover file.
        return new File(getCoverPath(), Md5Util.encode(videoPath) + ".jpg");
    }

    /**
     * 视频对应的字幕文件
     */
    public static File createSubtitlePath(String videoPath) {
        return new File(dir("subtitle"), Md5Util.encode(videoPath) + ".srt");
    }

    /**
     * 下载地址对应的apk文件，地址为空时返回null
     */
    public static File createApkPath(String url) {
        if (StringUtil.isNull(url)) {
            return null;
        }
        return new File(getLpdsApk(), Md5Util.encode(url) + ".apk");
    }

    /**
     * 下载中的apk临时文件，下载完成后改名为 createApkPath 的文件
     */
    public static File createTmpApkPath(String url) {
        if (StringUtil.isNull(url)) {
            return null;
        }
        // Shares the MD5 stem of createApkPath, so the finished download only needs the .tmp
        // suffix dropped to reach its final name.
        return new File(getLpdsApk(), Md5Util.encode(url) + ".apk.tmp");
    }

    /**
     * 本地保存的图片(如开屏图)，文件名为空时返回null
     */
    public static File createLocalFilePath(String fileName) {
        if (StringUtil.isNull(fileName)) {
            return null;
        }
        // The local folder is created if missing; the file is not.
        return new File(dir("local"), fileName);
    }
}
