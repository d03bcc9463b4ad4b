package com.bradatia.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 拍照与相册选图。结果在 onActivityResult 中处理：拍照为 REQUEST_TAKE_PHOTO，照片路径用 getPath() 取；
 * 相册为 REQUEST_PICK_PHOTO，图片Uri在返回的Intent中。
 */
public class PhotoHelper {

    public static final int REQUEST_TAKE_PHOTO = 11;
    public static final int REQUEST_PICK_PHOTO = 22;

    /**
     * 拍照保存的路径
     */
    private String path;

    public String getPath() {
        return path;
    }

    public void takePhoto(Activity activity) {
        File dir = activity.getExternalFilesDir("photo");
        if (dir == null) {
            dir = new File(activity.getFilesDir(), "photo");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        path = file.getAbsolutePath();

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, "com.bradatia.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public void pickPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }
}
