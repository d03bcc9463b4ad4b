/*
 * Prepares request data for network calls. getPairs turns a parameter map into trimmed name/value
 * pairs sorted case-insensitively by name, getNewUrl form-encodes those pairs onto a base URL, and
 * getMap gives the same trimmed strings as an unsorted map. newResponseObject starts a response
 * from a request's fields, and getNetworkType maps the active connection to the NETTYPE_
 * constants. The methods share no state, and sortPairs and compare only order getPairs' output.
 */
package com.briretra.baselibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.briretra.baselibrary.net.RequestObject;
import com.briretra.baselibrary.net.ResponseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * 网络请求参数处理工具类
 */
public class NetWorkUtils {

    /** 当前网络为WIFI类型 **/
    public static final int NETTYPE_WIFI = 0x01;
    /** 当前网络为WAP类型 **/
    public static final int NETTYPE_CMWAP = 0x02;
    /** 当前网络为移动数据类型 **/
    public static final int NETTYPE_CMNET = 0x03;

    /**
     * Fills a new ResponseObject with the url, params, files, type and entity read from the
     * request's getters; a null request throws NullPointerException at the first getter.
     */
    public static ResponseObject newResponseObject(RequestObject request) {
        ResponseObject response = new ResponseObject();

        response.setUrl(request.getUrl());
        response.setParams(request.getParams());
        response.setFiles(request.getFiles());

        response.setType(request.getType());
        response.setEntity(request.getEntity());
        return response;
    }
    /**
     * 获取最终的请求地址
     *
     * @param defaultpath
     * @param params
     * @return
     */
    public static String getNewUrl(String defaultpath, Map<String, Object> params) {
        // A null, empty or literal "null" path ends here, since throwing a null reference raises a
        // NullPointerException.
        if (defaultpath == null || defaultpath.length() == 0 || defaultpath.equals("null"))
            throw (null);
        if (params != null && params.size() > 0) {
            // The pairs arrive sorted by name, so {b=2, a="x y"} encodes as "a=x+y&b=2" and the
            // result is "path?a=x+y&b=2".
            String mGetandParams = URLEncodedUtils.format(NetWorkUtils.getPairs(params), "UTF-8");
            if (mGetandParams != null && mGetandParams.length() > 0 && !mGetandParams.equals("null"))
                defaultpath += "?" + mGetandParams;
        }
        return defaultpath;
    }

    /**
     * Uses the same trimming as getPairs but fills a HashMap, so names that collide after trimming
     * keep whichever value the iteration reaches last.
     */
    public static Map<String, String> getMap(Map<String, Object> params) {
        Map<String, String> result = new HashMap();
        if (params != null && params != null) {
            Iterator i = params.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry entry = (Map.Entry) i.next();
                String key = "";
                String val;
                // A non-String key fails the cast and leaves key as "", and a null key or value
                // also throws here; in each case val becomes "" and the entry is still stored.
                try {
                    key = ((String) entry.getKey()).trim();
                    val = entry.getValue().toString().trim();
                } catch (Exception e) {
                    LogUtils.e(e);
                    val = "";
                }
                BasicNameValuePair obj = new BasicNameValuePair(key, val);
                result.put(key, val);
            }
        }
        return result;
    }

    /**
     * 转化请求参数生成BasicNameValuePair集合
     *
     * @param params
     * @return
     */
    public static List<NameValuePair> getPairs(Map<String, Object> params) {
        List<NameValuePair> result = new ArrayList<NameValuePair>();
        if (params != null && params != null) {
            Iterator i = params.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry entry = (Map.Entry) i.next();
                String key = "";
                String val;
                try {
                    key = ((String) entry.getKey()).trim();
                    val = entry.getValue().toString().trim();
                } catch (Exception e) {
                    LogUtils.e(e);
                    val = "";
                }
                BasicNameValuePair obj = new BasicNameValuePair(key, val);
                result.add(obj);
            }
        }
        // Sorting in place makes the query order in getNewUrl follow the names rather than the
        // map's iteration order.
        sortPairs(result);
        return result;
    }



    /**
     * Sorts by adjacent swaps: each element moves toward the front while compare says its left
     * neighbour belongs after it. The inner loop always runs down to index 0. Swaps happen only
     * when the left name sorts strictly after the right one, so equal names keep their order.
     */
    private static void sortPairs(List<NameValuePair> pair) {
        int i, j;
        for (i = 1; i < pair.size(); i++) {
            for (j = i; j > 0; j--) {
                NameValuePair pair0 = pair.get(j - 1);
                NameValuePair pair1 = pair.get(j);
                if (compare(pair0.getName(), pair1.getName())) {
                    BasicNameValuePair temp = new BasicNameValuePair(pair0.getName(), pair0.getValue());
                    pair.set(j - 1, new BasicNameValuePair(pair1.getName(), pair1.getValue()));
                    pair.set(j, temp);
                }
            }
        }
    }

    /**
     * Returns true when key1 sorts after key2, comparing upper-cased chars by code; e.g. ("b","A")
     * gives 'B' > 'A', so true, and ("AB","a") finds the shared char equal and keeps the true set
     * by the length check, so "a" moves ahead of "AB".
     */
    private static boolean compare(String key1, String key2) {
        boolean out = false;
        key1 = key1.toUpperCase();
        key2 = key2.toUpperCase();
        int length = 0;
        // The preset value of out settles a shared prefix: a longer key1 sorts after, while an
        // equal or shorter one does not, so equal keys never swap.
        if (key1.length() <= key2.length()) {
            length = key1.length();
        } else {
            length = key2.length();
            out = true;
        }
        for (int i = 0; i < length; i++) {
            if (i < key1.length() && i < key2.length()) {
                char j = key1.charAt(i);
                char k = key2.charAt(i);
                if (j == k) {
                    continue;
                } else if (j > k) {
                    out = true;
                    break;
                } else {
                    out = false;
                    break;
                }
            } else if (key1.length() < i) {
                out = false;
                break;
            } else if (key2.length() < i) {
                out = true;
                break;
            }
        }
        return out;
    }

    /**
     * Returns 0 when no network is active, NETTYPE_WIFI for Wi-Fi, NETTYPE_CMNET for mobile data,
     * and 0 for any other connection type.
     */
    public static int getNetworkType(Context context) {
        int netType = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = NETTYPE_WIFI;
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            netType = NETTYPE_CMNET;
        }
        return netType;
    }
}
