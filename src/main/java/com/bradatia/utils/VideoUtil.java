/*
 * Reads a preview frame and the duration from local video files, and starts FFmpegHelper jobs that
 * add a resolution-matched watermark or turn a video into a GIF under the public DCIM folder. For
 * the watermark, the bundled PNG assets are first copied to FileUtils.getWaterMarkPath(), and one
 * is then picked from the value VideoDuration.getVideoP reports. For the GIF, its own listener
 * handles each outcome: it asks the media scanner to index the new file, or it deletes the input
 * video. release() frees the shared FFmpegHelper instance.
 */
package com.bradatia.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;

import com.briretra.baselibrary.manager.AppManager;
import com.briretra.baselibrary.utils.FileUtils;
import com.briretra.baselibrary.utils.ToastUtils;
import com.pelberix.rxffmpeg.helper.FFmpegHelper;
import com.pelberix.rxffmpeg.listener.MyFFmpegListener;
import com.bradatia.logic.videoedit.VideoDuration;

import java.io.File;
import java.io.FileInputStream;
import java.util.Date;

public class VideoUtil {

    /**
     * Reads through a file descriptor and returns the sync frame closest to 500 microseconds,
     * which is near the start. A missing file throws FileNotFoundException, and getFrameAtTime may
     * return null if no frame decodes.
     */
    public static Bitmap generateVideoBitmap(String videoPath) throws Exception {
        FileInputStream inputStream = new FileInputStream(new File(videoPath).getAbsolutePath());
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(inputStream.getFD());
            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(500, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            return bitmap;
        } finally {
            // The nested finally closes the stream even when release() throws.
            try {
                mediaMetadataRetriever.release();
            } finally {
                inputStream.close();
            }
        }
    }


    /**
     * Returns the raw duration string in milliseconds, such as "12500" for a 12.5 s clip. It
     * returns null when the container has no duration entry, so callers must parse and null-check
     * it.
     */
    public static String generateVideoLength(String videoPath) throws Exception {
        FileInputStream inputStream = new FileInputStream(new File(videoPath).getAbsolutePath());
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(inputStream.getFD());
            String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration;
        } finally {
            try {
                mediaMetadataRetriever.release();
            } finally {
                inputStream.close();
            }
        }
    }

    /**
     * 添加视频水印
     *
     * @param videoPth    原始视频地址
     * @param exportPath  导出视频地址
     * @param myFFmpegListener
     */
    public static void addWaterMark(Context ctx, String videoPth, String exportPath, MyFFmpegListener myFFmpegListener) {
        AssetManager assetsManage = ctx.getAssets();
        // Each of the three watermark images is copied from assets only when its target file is
        // absent, so an existing copy is reused as it is.
        if (!new File(FileUtils.getWaterMarkPath() + File.separator + "watermark.png").exists()) {
            FileUtils.assetRes2File(assetsManage, "watermark.png", FileUtils.getWaterMarkPath() + File.separator + "watermark.png");
        }
        if (!new File(FileUtils.getWaterMarkPath() + File.separator + "watermark720.png").exists()) {
            FileUtils.assetRes2File(assetsManage, "watermark720.png", FileUtils.getWaterMarkPath() + File.separator + "watermark720.png");
        }
        if (!new File(FileUtils.getWaterMarkPath() + File.separator + "watermark1080.png").exists()) {
            FileUtils.assetRes2File(assetsManage, "watermark1080.png", FileUtils.getWaterMarkPath() + File.separator + "watermark1080.png");
        }
        String waterMarkPath = "";
        // Only the element before the last one is read, so getVideoP must return at least two
        // entries or this throws ArrayIndexOutOfBoundsException.
        int[] videoPp = VideoDuration.getVideoP(videoPth);
        // 按视频类型选择水印图片，其他类型传空路径
        switch (videoPp[videoPp.length - 2]) {
            default:
                break;
            case 0:
            case 1:
                waterMarkPath = FileUtils.getWaterMarkPath() + File.separator + "watermark.png";
                break;
            case 2:
                waterMarkPath = FileUtils.getWaterMarkPath() + File.separator + "watermark720.png";
                break;
            case 3:
                waterMarkPath = FileUtils.getWaterMarkPath() + File.separator + "watermark1080.png";
                break;
        }

        // This method returns nothing, so the caller learns the job's outcome only through the
        // listener it passed. For values that match no case, waterMarkPath is still empty here.
        FFmpegHelper.getInstance().addVideoWaterMark(videoPth, waterMarkPath, exportPath, myFFmpegListener);
    }


    /**
     * 导出GIF
     * @param context
     * @param inputVideo
     * @param outPutVideo
     */
    public static void exportGif(Context context, final String inputVideo, String outPutVideo) {
        final Context ctx = context;
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String videoPathS = dir.getAbsolutePath() + File.separator + "LuPingDaShi";
        File videoE = new File(videoPathS);
        // Creates DCIM/LuPingDaShi through FileUtils.checkPath when the path is missing or is not
        // a directory.
        if (!videoE.exists() || !videoE.isDirectory()) {
            FileUtils.checkPath(videoE, false);
        }
        // The timestamp has one-second resolution, so two exports started in the same second get
        // the same gif path.
        final String gifPath = videoPathS + File.separator + "LPDS_GIF_" + DateFormat.format("yyyyMMdd_kkmmss", new Date()) + ".gif";
        FFmpegHelper.getInstance().mp42Gif(inputVideo, gifPath, outPutVideo, "480x884", new MyFFmpegListener() {
            @Override
            public void onProgress(int progress, long progressTime) {
                super.onProgress(progress, progressTime);
            }

            @Override
            public void onFinish() {
                // Indexes the new GIF for the gallery. Posting to the main looper runs the toast
                // on the UI thread, whichever thread calls onFinish.
                super.onFinish();
                updatePhotoMedia(ctx, new File(gifPath));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.toastLong(AppManager.getInstance().currentActivity(), "GIF图片已合成，请到手机相册查看");
                    }
                });
            }

            @Override
            public void onCancel() {
                super.onCancel();
                // Cancelling deletes the input video, not the GIF target. onError below does the
                // same cleanup, and its message is only passed on to super.
                File motionF = new File(inputVideo);
                if(motionF.exists()) {
                    motionF.delete();
                }
                ToastUtils.toastShort(AppManager.getInstance().currentActivity(), "GIF生成任务取消");
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                File motionF = new File(inputVideo);
                if(motionF.exists()) {
                    motionF.delete();
                }
                ToastUtils.toastShort(AppManager.getInstance().currentActivity(), "GIF生成失败");
            }
        });
    }

    /**
     * Sends an ACTION_MEDIA_SCANNER_SCAN_FILE broadcast with a file Uri so the scanner indexes the
     * file. Nothing waits for the scan.
     */
    public static void updatePhotoMedia(Context ctx, File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        ctx.sendBroadcast(intent);
    }

    public static void release() {
        FFmpegHelper.getInstance().release();
    }
}
