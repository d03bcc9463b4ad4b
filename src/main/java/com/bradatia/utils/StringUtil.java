/*
 * Static helpers for blank checks, mobile-number matching, clipboard copying and number formatting
 * with DecimalFormat. Each format method builds a new DecimalFormat per call. The String overloads
 * parse inside a catch, so bad input never throws out of them, though what comes back on failure
 * differs per method. copy2 is copy using the application context from AppManager.
 */
package com.bradatia.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.bradatia.component.toast.ToastHelper;
import com.bradatia.framework.AppManager;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more digits, anchored at both ends.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * null、空白或"null"都视为空
     */
    public static boolean isNull(String s) {
        // Only the exact lowercase "null" counts here; " null" or "NULL" are not treated as empty.
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    /**
     * 是否为手机号
     */
    public static boolean isMatchMobile(String mobile) {
        // Trims before matching, so " 13812345678 " matches.
        return !isNull(mobile) && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * 复制到剪贴板并提示
     */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // With a null text nothing is copied and no toast is shown.
        if (cm == null || text == null) {
            return;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastHelper.s("已复制到剪贴板");
    }

    public static void copy2(String text) {
        copy(AppManager.getInstance().getContext(), text);
    }

    /**
     * 保留两位小数，如 0.35 -> "0.35"
     */
    public static String formatNum(float num) {
        return new DecimalFormat("0.00").format(num);
    }

    /**
     * 数字字符串去掉多余的小数位，如 "12.50" -> "12.5"；不是数字时原样返回
     */
    public static String formatNum(String num) {
        try {
            // "0.##" drops trailing zeros and rounds to two places, so "3.456" gives "3.46" and
            // "7.0" gives "7".
            return new DecimalFormat("0.##").format(Double.parseDouble(num));
        } catch (Exception e) {
            return num;
        }
    }

    /**
     * 金额，保留两位小数
     */
    public static String formatNum2(float num) {
        return new DecimalFormat("0.00").format(num);
    }

    public static String formatNum2(double num) {
        return new DecimalFormat("0.00").format(num);
    }

    /**
     * 余额，最多两位小数
     */
    public static String formatMoney(double money) {
        return new DecimalFormat("0.##").format(money);
    }

    public static String formatMoney(String money) {
        try {
            return formatMoney(Double.parseDouble(money));
        } catch (Exception e) {
            // Unlike formatNum(String), unparseable or null input yields "0" rather than the
            // input.
            return "0";
        }
    }

    /**
     * 保留一位小数
     */
    public static String formatMoneyOnePoint(float money) {
        return new DecimalFormat("0.0").format(money);
    }

    /**
     * 超过一万时以"万"为单位，如 12345 -> "1.2万"
     */
    public static String formatNumForTenThousand(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        // 12345 becomes 1.2345f, formatted as "1.2万"; exactly 10000 gives "1万" because "0.#" drops
        // the zero. Negative numbers are below 10000 and stay plain.
        return new DecimalFormat("0.#").format(num / 10000f) + "万";
    }
}
