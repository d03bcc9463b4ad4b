/*
 * Wraps android.util.Base64 for strings, returning "" for null or empty input.
 */
package com.bradatia.utils;

import android.text.TextUtils;
import android.util.Base64;

public class Base64Util {
    public static String encodeStr(String str){
        if (TextUtils.isEmpty(str)) return "";
        else return Base64.encodeToString(str.getBytes(),Base64.DEFAULT);
    }

    public static String decodeStr(String str){
        if (TextUtils.isEmpty(str)) return "";
        else return new String(Base64.decode(str,Base64.DEFAULT));
    }

}
