/*
 * Reports whether the device's first preferred locale has the language code zh. It reads the
 * locale list on Nougat and later, and the single legacy locale before that; a null locale counts
 * as not Chinese.
 */
package com.briretra.screenrecordlib.util;

import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class Utils {

    /**
     * 系统语言是否为中文
     */
    public static boolean isZh(Resources resources) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = resources.getConfiguration().getLocales().get(0);
        } else {
            locale = resources.getConfiguration().locale;
        }
        return locale != null && "zh".equals(locale.getLanguage());
    }
}
