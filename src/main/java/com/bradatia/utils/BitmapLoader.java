package com.bradatia.utils;

import android.graphics.Bitmap;

import com.bradatia.framework.AppManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片保存
 */
public class BitmapLoader {

    /**
     * 把图片以jpg格式保存到缓存目录
     *
     * @return 保存后的路径，失败时返回null
     */
    public static String saveBitmapToLocal(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(AppManager.getInstance().getContext().getCacheDir(),
                "bitmap_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
