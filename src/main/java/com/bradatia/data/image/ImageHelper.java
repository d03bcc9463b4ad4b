/*
 * Static helpers that load images into views or bitmap targets with Glide. Most loaders first skip
 * the work when the context or target is null, or when the context is a finishing or destroyed
 * Activity. The variants differ in the Glide options they apply, and clearCache empties Glide's
 * memory cache.
 */
package com.bradatia.data.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

/**
 * 图片加载(Glide)
 */
public class ImageHelper {

    /**
     * 页面已销毁时Glide会抛异常，这时不加载
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        // A non-Activity context, such as the application context, always passes once both
        // arguments are non-null.
        if (context == null || imageView == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * 加载网络或本地图片
     *
     * @param url 地址、文件、Uri或资源id
     */
    public static void displayImage(Context context, Object url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // url may be any model Glide accepts; Glide.with ties the request to the context's
        // lifecycle.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载成Bitmap交给target处理(如设为背景)
     */
    public static void displayImage(Context context, Object url, SimpleTarget<Bitmap> target) {
        if (context == null || target == null) {
            return;
        }
        // This is the same check as canLoad, written inline because canLoad needs an ImageView.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        Glide.with(context).asBitmap().load(url).into(target);
    }

    /**
     * 不做渐变动画，图片加载完直接显示(广告图等)
     */
    public static void displayImage2(Context context, Object url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    /**
     * 本地图片，不使用缓存(同一路径的文件内容可能已变化)
     */
    public static void displayImageLocal(Context context, String path, ImageView imageView) {
        if (!canLoad(context, imageView) || path == null) {
            return;
        }
        // Skipping both the memory and disk caches makes every call decode the file again, so a
        // file rewritten at the same path shows its new content.
        Glide.with(context).load(new File(path))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * 先显示默认图片，网络图片下载完成后再替换；地址为空或下载失败时保留默认图片
     */
    public static void displayImageShowAfterDownload3(Context context, String url, ImageView imageView, int defaultRes) {
        if (imageView == null) {
            return;
        }
        // A blank or whitespace-only URL shows the default image at once without Glide, even when
        // canLoad would fail.
        if (url == null || url.trim().length() == 0) {
            imageView.setImageResource(defaultRes);
            return;
        }
        if (!canLoad(context, imageView)) {
            return;
        }
        // The same resource serves as the placeholder while loading and as the error image on
        // failure.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(defaultRes).error(defaultRes))
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 视频地址取第一秒的画面作为封面
     */
    public static void displayImageVideo(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // frameOf takes microseconds, so 1000 * 1000 selects the frame at one second.
        Glide.with(context).load(url).apply(RequestOptions.frameOf(1000 * 1000)).into(imageView);
    }

    public static void displayGif(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * 页面销毁时清理内存缓存
     */
    public static void clearCache(Context context) {
        // Exceptions are printed rather than thrown; Glide requires clearMemory to run on the main
        // thread.
        try {
            Glide.get(context).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
