/*
 * Turns design-sheet pixel values into screen pixels, masks and formats strings for display, and
 * wraps text in HTML font tags or Android spans. Screen sizes come from the application context
 * held by AppManager and are read again on every call. They always use the shorter screen side, so
 * rotation does not change the result. The span helpers set the span on the Spannable they are
 * given and return that same object, so calls can be chained on one text. Their start and end are
 * character offsets, with end excluded.
 */
package com.bradatia.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;

import com.bradatia.framework.AppManager;

import java.text.DecimalFormat;

/**
 * 文字样式与按设计稿缩放的尺寸
 */
public class TextUtil {

    /**
     * 设计稿宽度(px)
     */
    private static final float DESIGN_WIDTH = 720f;

    private static DisplayMetrics metrics() {
        Context context = AppManager.getInstance().getContext();
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 设计稿上的px值按屏幕宽度(竖屏)缩放后的px值
     */
    public static int getScaleValue(float value) {
        DisplayMetrics dm = metrics();
        // The shorter side is the portrait width: on a 1080-pixel-wide screen a design value of 36
        // gives round(36 * 1080 / 720) = 54.
        int width = Math.min(dm.widthPixels, dm.heightPixels);
        return Math.round(value * width / DESIGN_WIDTH);
    }

    public static int getScaleValue(int value) {
        return getScaleValue((float) value);
    }

    /**
     * 按屏幕宽度的比例计算文字大小(px)
     */
    public static float getTextSize136px(float ratio) {
        DisplayMetrics dm = metrics();
        // Ratio times the shorter side, unrounded: 0.04 on a 1080-pixel-wide screen gives 43.2 px.
        return Math.min(dm.widthPixels, dm.heightPixels) * ratio;
    }

    /**
     * True only for a non-empty string made entirely of digits; signs, spaces or a decimal point
     * make it false, so "12.5" and "-3" fail. Character.isDigit also accepts digits from other
     * scripts.
     */
    public static boolean isNumeric(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 手机号中间四位显示为*，如 13812345678 -> 138****5678
     */
    public static String addStarPhone(String phone) {
        // Null and strings shorter than 11 characters come back unchanged. Longer strings keep
        // everything from index 7 on, so only characters 3 to 6 are masked.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 余额显示：一万及以上以"万"为单位
     */
    public static String convertMoney(String money) {
        try {
            double value = Double.parseDouble(money);
            if (value >= 10000) {
                // 12345 gives "1.23万", while 9999.5 stays below the bound and gives "9999.5".
                return new DecimalFormat("0.##").format(value / 10000) + "万";
            }
            return new DecimalFormat("0.##").format(value);
        } catch (Exception e) {
            // Unparseable input, null included, is returned as given.
            return money;
        }
    }

    /**
     * html颜色文字，用于Html.fromHtml
     */
    public static String toColor(Object text, String color) {
        // Both arguments are inserted as they are; text goes through its toString, so numbers can
        // be passed directly.
        return "<font color=\"" + color + "\">" + text + "</font>";
    }

    public static String toColorAndUnderLine(String text, String color) {
        return "<font color=\"" + color + "\"><u>" + text + "</u></font>";
    }

    public static <T extends Spannable> T setForegroundColorText(T text, int start, int end, int color) {
        // SPAN_EXCLUSIVE_EXCLUSIVE means text inserted later at either edge does not take the
        // span. Offsets outside the text make setSpan throw.
        text.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static SpannableString setForegroundColorText(String text, int start, int end, int color) {
        // Wraps the String in a new SpannableString; keep using the returned object for further
        // spans.
        return setForegroundColorText(new SpannableString(text), start, end, color);
    }

    /**
     * @param size 文字大小(dp)
     */
    public static <T extends Spannable> T setSizeText(T text, int start, int end, int size) {
        // true makes AbsoluteSizeSpan read size as dp, so 16 means 16dp on every density.
        text.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static <T extends Spannable> T setSpanClick(T text, int start, int end, ClickableSpan clickableSpan) {
        // The ClickableSpan only receives clicks if the TextView uses a movement method such as
        // LinkMovementMethod.
        text.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static <T extends Spannable> T setStrikethroughSpan(T text, int start, int end) {
        text.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static <T extends Spannable> T setUnderlineSpanText(T text, int start, int end) {
        text.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
