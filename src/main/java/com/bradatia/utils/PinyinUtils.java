package com.bradatia.utils;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.Locale;

/**
 * 汉字转拼音(用于排序)
 */
public class PinyinUtils {

    /**
     * 转成不带声调的小写拼音；系统不支持时返回小写原文
     */
    public static String getPinyin(String text) {
        if (text == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
                return transliterator.transliterate(text).toLowerCase(Locale.ENGLISH);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return text.toLowerCase(Locale.ENGLISH);
    }
}
