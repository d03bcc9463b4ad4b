/*
 * Wraps a mutable ARGB_8888 copy of a bitmap so single pixels' red, green and blue values can be
 * read and rewritten without touching the source.
 */
package com.bradatia.logic.frontcamera;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 图像像素数据：在位图的可写副本上按 (x, y) 读写 RGB 分量
 */
public class ImageData {

    private final Bitmap bitmap;

    public ImageData(Bitmap bmp) {
        // Copying as mutable lets setPixel write even when bmp is immutable.
        bitmap = bmp.copy(Bitmap.Config.ARGB_8888, true);
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public int getRComponent(int x, int y) {
        // Components run from 0 to 255; coordinates outside the bitmap make getPixel throw.
        return Color.red(bitmap.getPixel(x, y));
    }

    public int getGComponent(int x, int y) {
        return Color.green(bitmap.getPixel(x, y));
    }

    public int getBComponent(int x, int y) {
        return Color.blue(bitmap.getPixel(x, y));
    }

    /**
     * Keeps the pixel's alpha.
     */
    public void setPixelColor(int x, int y, int r, int g, int b) {
        int alpha = Color.alpha(bitmap.getPixel(x, y));
        bitmap.setPixel(x, y, Color.argb(alpha, r, g, b));
    }
}
