/*
 * Accepts a string only when StringUtil.isNull calls it non-blank, it starts with an http or https
 * scheme, and android.webkit.URLUtil.isValidUrl passes it.
 */
package com.bradatia.utils;

/**
 * 网址判断
 */
public class URLUtil {

    /**
     * 以 http:// 或 https:// 开头的有效网址
     */
    public static boolean isURL(String url) {
        return !StringUtil.isNull(url) && (android.webkit.URLUtil.isHttpUrl(url) || android.webkit.URLUtil.isHttpsUrl(url))
                && android.webkit.URLUtil.isValidUrl(url);
    }
}
