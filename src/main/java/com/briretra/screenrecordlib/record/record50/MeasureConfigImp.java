/*
 * Works out the encoder frame size for a screen recording and provides PCM and buffer helpers.
 * measureRecordingConfig picks the orientation from the Configuration and reads the screen size.
 * It then shrinks the short side to the quality's line count, rounds and clamps the result to the
 * video/avc encoder's reported limits, and returns width, height and orientation. The audio
 * helpers only compute and log values, and the two converters copy between ByteBuffer and byte
 * array.
 */
package com.briretra.screenrecordlib.record.record50;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Range;
import android.view.Display;
import android.view.WindowManager;

import com.briretra.screenrecordlib.constant.Configuration;
import com.briretra.screenrecordlib.util.ByteUtil;
import com.briretra.screenrecordlib.util.MediaCodeUtil;
import com.lorrorex.util.ContextUtil;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class MeasureConfigImp implements IMeasureConfig{

    private final boolean DEBUG = false;

    private static final String TAG = "IMeasureConfig";
    private int width;
    private int height;

    /**
     * Returns {width, height} from the Configuration when the quality matches no case, and {w, h,
     * orientation constant} otherwise, so a caller reading index 2 must check the length first.
     * With auto orientation it calls setLandscape on the Configuration it was passed.
     */
    @Override
    public int[] measureRecordingConfig(Configuration mmprecordBuilder, int orientation) {
        int fps = mmprecordBuilder.getFps();
        boolean isAudio = mmprecordBuilder.isAudio();
        int bitrate = mmprecordBuilder.getBitrate();
        int width = mmprecordBuilder.getWidth();
        int height = mmprecordBuilder.getHeight();
        boolean isLandscape = mmprecordBuilder.isLandscape();
        // A landscape config swaps the configured width and height; these values are returned only
        // when the quality matches nothing.
        if (isLandscape) {
            width = mmprecordBuilder.getHeight();
            height = mmprecordBuilder.getWidth();
        }
        boolean auto_oritation = mmprecordBuilder.auto_oritation();
        // With auto orientation the passed orientation overrides the flag: portrait keeps the
        // configured sizes, and any other value swaps them and marks landscape.
        if (auto_oritation) {
            switch (orientation) {
                case android.content.res.Configuration.ORIENTATION_PORTRAIT:
                    width = mmprecordBuilder.getWidth();
                    height = mmprecordBuilder.getHeight();
                    isLandscape = false;
                    break;
                default:
                    width = mmprecordBuilder.getHeight();
                    height = mmprecordBuilder.getWidth();
                    isLandscape = true;
            }
            mmprecordBuilder.setLandscape(isLandscape);
        }

        Context context = ContextUtil.getBaseContext();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point outPoint = new Point();
        int x = 0, y = 0;
        // Reads the logical size from Display's hidden mDisplayInfo; any reflection failure falls
        // through to the estimate in the catch block.
        try {
            // 通过反射读取屏幕的逻辑宽高
            Field mDisplayInfo_field = Display.class.getDeclaredField("mDisplayInfo");
            mDisplayInfo_field.setAccessible(true);
            Object mDisplayInfo_object = mDisplayInfo_field.get(defaultDisplay);
            Field field = mDisplayInfo_object.getClass().getDeclaredField("logicalWidth");
            Field field1 = mDisplayInfo_object.getClass().getDeclaredField("logicalHeight");
            x = field.getInt(mDisplayInfo_object);
            y = field1.getInt(mDisplayInfo_object);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "measureRecordingConfig: 反射获取不到宽高");
            Resources resources = context.getResources();
            //获取status_bar_height资源的ID
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            //根据资源ID获取响应的尺寸值
            int statusBarHeight1 = resources.getDimensionPixelSize(resourceId);
            // 获取NavigationBar的高度
            int hasNavBar = resources.getIdentifier("config_showNavigationBar", "bool", "android");
            int navigationBarHeight1 = 0;
            if (hasNavBar != 0 && resources.getBoolean(hasNavBar)) {
                resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                navigationBarHeight1 = resources.getDimensionPixelSize(resourceId);
            }

            // getSize gives the app area, so the bar heights read from platform dimens are added
            // back onto y only.
            defaultDisplay.getSize(outPoint);
            x = outPoint.x;
//    加上NavigationBar和状态栏的高度
            y = outPoint.y + navigationBarHeight1 + statusBarHeight1;
        }

        Log.i(TAG, "x = " + x + ",y = " + y);

        int min = Math.min(x, y);
        int max = Math.max(x, y);
        int match = 0;
        // Maps quality to a target short-side line count; a value not listed leaves match at 0.
        switch (mmprecordBuilder.getQuality()) {
            case ULTRAHIGH_2:
                match = 1440;
                break;
            case ULTRAHIGH:
                match = 1080;
                break;
            case STANDARD:
                match = 720;
                break;
            case HIGH:
                match = 480;
                break;
            case LOW:
                match = 360;
                break;
        }
        if (match == 0) {
            return new int[]{width, height};
        }
        // Shrinks only, and min here takes the scaled long side: 1080x2400 at STANDARD gives
        // 2400/1080*720 = 1600 and max 720. A screen whose short side is already below match keeps
        // its own size.
        if (min >= match) {
            min = (int) ((max * 1.0F / min) * match);
            max = match;
        }
        int h = 0, w = 0;

        // Assigns the sides by orientation, so the example becomes w 720 and h 1600 in portrait.
        if (isLandscape) {
            h = Math.min(min, max);
            w = Math.max(min, max);
        } else {
            w = Math.min(min, max);
            h = Math.max(min, max);
        }

        // Truncates both to a multiple of ten, for example 1605 becomes 1600.
        w = w / 10 * 10;
        h = h / 10 * 10;
        // 检查是否支持该尺寸
        Range<Integer> heightRange = null;
        Range<Integer> widthRange = null;

        boolean changeSupport = false;

        int tmpWidth = 0, tmpHeigh = 0;
        try {
            // Index 0 holds the width range and 1 the height range; the larger upper bound is
            // moved to the long axis of the chosen orientation.
            Range<Integer>[] mmp = MediaCodeUtil.getSupportHeightWidth("video/avc", false);
            widthRange = mmp[0];
            heightRange = mmp[1];
            tmpWidth = widthRange.getUpper();
            tmpHeigh = heightRange.getUpper();
            if (tmpHeigh > tmpWidth) {
                int t = tmpWidth;
                tmpWidth = tmpHeigh;
                tmpHeigh = t;
            }
            if (!isLandscape) {
                int t = tmpWidth;
                tmpWidth = tmpHeigh;
                tmpHeigh = t;
            }
            // Clamps height, then width, scaling the other side in integer math to keep the
            // aspect: limits 720x1280 turn 720x1600 into 576x1280.
            if (h > tmpHeigh) {
                w = w * tmpHeigh / h;
                h = tmpHeigh;
            }
            if (w > tmpWidth) {
                h = h * tmpWidth / w;
                w = tmpWidth;
            }
            // Forces even dimensions by dropping one pixel from an odd side.
            if (w % 2 != 0) {
                w--;
            }
            if (h % 2 != 0) {
                h--;
            }
            // changeSupport only feeds the log below; an exception from the codec query leaves w
            // and h as they were when it was thrown.
            changeSupport = MediaCodeUtil.isSizeSupportedV21("video/avc", false, w, h);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "EncodingService: " +
                "congfig :" +
                " phone width = " + x + " . height = " + y +
                " * width = " + w + " , height = " + h +
                " , bitrate = " + bitrate + " , fps = " + fps + " , isAudio = " + isAudio +
                " , " + (mmprecordBuilder.isLandscape() ? "横屏" : "竖屏")
                + "  ,widthRange : " + widthRange + "  ,heightRange" + heightRange
                + " tmpWidth" + tmpWidth + "  tmpHeigh : " + tmpHeigh
                + " changeSupport : " + changeSupport
        );

        return new int[]{w, h, isLandscape ? android.content.res.Configuration.ORIENTATION_LANDSCAPE : android.content.res.Configuration.ORIENTATION_PORTRAIT};
    }

    /**
     * Returns the display pixels, swapped for landscape, only for a screen exactly 1080 wide and
     * taller than that; any other screen yields {0, 0}.
     */
    private int[] getResolving1080P(boolean isLandscape) {
        DisplayMetrics dm = ContextUtil.getBaseContext().getResources().getDisplayMetrics();
        int x = dm.widthPixels;
        int y = dm.heightPixels;
        if (x == 1080 && y > 1080) {
            if (isLandscape) {
                return new int[]{y, x};
            }
            return new int[]{x, y};
        }
        return new int[]{0, 0};
    }
    @Override
    public byte[] ByteBuffer2ByteArray(ByteBuffer bytebuffer) {
        return bytebuffer2ByteArray(bytebuffer);
    }

    @Override
    public ByteBuffer ByteArray2ByteBuffer(byte[] array) {
        return byteArray2ByteBuffer(array);
    }
    /**
     *
     * @param buffer Buffer to process
     */
    @Override
    public void calcDecibelLevel(short[] buffer, int readSize) {
        // Computes the RMS level in dBFS and only logs it. Samples of 16384 give RMS 0.5 and a
        // logged level of -6. All-zero samples give negative infinity, which the cast turns into
        // Integer.MIN_VALUE, and readSize 0 gives NaN, which the cast turns into 0.
        double sum = 0;
        for (int i = 0; i < readSize; i++) {
            // 用double防止sumOfSquare值过大而溢出
            // audioData除以 32768 (short最大值) 限制在-1~1之间
            double v = buffer[i] / 32768D;
            sum += v * v;
        }
        int mean = (int) ((Math.log10(Math.sqrt(sum / readSize))) * 20);
        Log.e(TAG,"calcDecibelLevel:"+"volume = "+mean + ", readSize = "+readSize);
    }

    /**
     * Walks 16-bit samples two bytes at a time, re-encoding and logging each, and leaves data
     * unchanged. An odd length throws ArrayIndexOutOfBoundsException at the last byte.
     */
    @Override
    public void dataWithVolume(byte[] data) {
    for (int i =0;i<data.length;i+=2){
        short s =ByteUtil.byte2Short(data[i+1],data[i]);
        short maxvalue = 32767;
        short minvalue = -32768;
        s = (short) Math.max(Math.min(s, maxvalue), minvalue);
        byte[] bs = ByteUtil.short2Byte(s);
        Log.e(TAG,"dataWithVolume:"+"volume = "+bs.length  + "   " + bs[0] + "   "  +bs[1]);
    }
    }


    /**
     * Copies from position to limit and advances the source position to its limit, leaving nothing
     * further to read from it.
     */
    public static byte[] bytebuffer2ByteArray(ByteBuffer buffer) {
        int end =buffer.limit();
        int start =buffer.position();
        int len = end - start;
        byte[] bytes = new byte[len];
        for (int i =0;i<bytes.length;i++){
            bytes[i] = buffer.get();
        }
        return bytes;
    }


    /**
     * Heap copy of the array with position and limit both at its length, so remaining() is 0 until
     * the position is moved back.
     */
    public static ByteBuffer byteArray2ByteBuffer(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.allocate(bytes.length);
        buffer.put(bytes);
        ((Buffer) buffer).position(bytes.length);
        ((Buffer) buffer).limit(bytes.length);
        return buffer ;
    }
}
