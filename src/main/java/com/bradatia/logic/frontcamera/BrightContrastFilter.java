/*
 * Applies a brightness offset and then a contrast stretch around 128 to every pixel of an
 * ImageData, writing the results back into the same object it returns. Both factors are public
 * fields read when imageProcess runs, so they must be set before the call; a factor of 0 skips its
 * stage.
 */
package com.bradatia.logic.frontcamera;

import android.graphics.Bitmap;

public class BrightContrastFilter implements ImageFilterInterface {
    /**
     * Fraction of 255 added to each channel. The default 0.25 gives (int)63.75 = 63, so a red of
     * 200 becomes 263 and is clamped to 255; negative values darken.
     */
    public float BrightnessFactor = 0.25f;        //亮度调节因子，注意，亮度操作不是对灰度化后的图像进行操作
                                                  //而是针对彩色的情况，即对r，g，b分量增加值
    public float ContrastFactor = 0.0f;           //对比度调节因子
    /**
     * Pixels are changed in place; when built from an ImageData, the caller's own object is
     * modified.
     */
    private ImageData image = null;

    public BrightContrastFilter(Bitmap bmp){
        this.image = new ImageData(bmp);
    }

    public BrightContrastFilter(ImageData imgdata)
    {
        this.image = imgdata;
    }

    // 亮度和对比度是需要用户手动输入数值决定的。 这里为了方便人为的自己设置了一个默认值
    @Override
    public ImageData imageProcess() {

        int r = 0, g = 0, b = 0;        //亮度调节的时候，分别针对RGB颜色空间的3个分量
        int width = image.getWidth();
        int height = image.getHeight();

        int addValue = (int)(BrightnessFactor*255);
        float lContrastFactor = 1f + ContrastFactor;
        // Squared contrast gain in 15-bit fixed point, plus one. ContrastFactor 0 gives 32768 + 1
        // = 0x8001, the value that skips the contrast stage; 0.5 gives (int)(2.25*32768) + 1 =
        // 73729.
        int Contrast = (int)(lContrastFactor * lContrastFactor*32768) + 1;

        // Visits every pixel once; i runs over width and j over height, matching the argument
        // order of the getters and the setter.
        for(int i = 0; i < width ; i++)
        {
            for(int j = 0; j < height ; j++)
            {
                // 拿到对应位置的颜色
                r = image.getRComponent(i, j);
                g = image.getGComponent(i, j);
                b = image.getBComponent(i, j);
                // Brightness runs before contrast, so contrast scales values that are already
                // shifted and clamped.
                if(addValue != 0)        //如果亮度增量不为0
                {
                    //亮度调节因子
                    r = r + addValue;
                    g = g + addValue;
                    b = b + addValue;

                    //限制在0~255之间
                    if( r > 255)
                    {
                        r = 255;
                    }
                    else if(r < 0)
                    {
                        r = 0;
                    }

                    if( g > 255)
                    {
                        g = 255;
                    }
                    else if(g < 0)
                    {
                        g = 0;
                    }

                    if( b > 255)
                    {
                        b = 255;
                    }
                    else if(b < 0)
                    {
                        b = 0;
                    }
                }
                if(Contrast != 0x8001)        //对比度系数不为1，即ContrastFactor不为0时
                {
                    // 以128为中心进行缩放
                    r = r - 128;
                    g = g - 128;
                    b = b - 128;
                    //定点数运算，>>15 相当于除以32768
                    r = (r * Contrast) >> 15;
                    g = (g * Contrast) >> 15;
                    b = (b * Contrast) >> 15;
                    r = r + 128;
                    g = g + 128;
                    b = b + 128;
                    if( r > 255)
                    {
                        r = 255;
                    }
                    else if(r < 0)
                    {
                        r = 0;
                    }

                    if( g > 255)
                    {
                        g = 255;
                    }
                    else if(g < 0)
                    {
                        g = 0;
                    }

                    if( b > 255)
                    {
                        b = 255;
                    }
                    else if(b < 0)
                    {
                        b = 0;
                    }
                }

                image.setPixelColor(i, j, r, g, b);
            }
        }
        return image;
    }
}
