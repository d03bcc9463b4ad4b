/*
 * Works with one default banner definition file: it copies the file from the app assets to the
 * path given by LPDSStorageUtil, checks for it there, builds its remote URL from a base, and
 * parses the local copy into a BannerEntity with BannerXmlParser. All methods are static and keep
 * no state.
 */
package com.bradatia.data.banner;

import android.util.Log;

import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.framework.storage.FileUtil;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.URLUtil;

import java.io.File;

public class BannerHelper {
    private static final String TAG = BannerHelper.class.getSimpleName();

    public static void copyFmstartDef() {
        FileUtil.copyAssetsToFile(LPDSStorageUtil.getFmstartDefPath(), "fmstart_lpds.def");
    }

    public static boolean exitFmstartDef() {

        String path = LPDSStorageUtil.getFmstartDefPath();
        File file = null;
        try {
            file = new File(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True only when a File was built from the path and that file exists; a failure building
        // the File is printed and treated as absent.
        return file != null && file.exists();
    }

    public static File getFmstartDef() {

        String path = LPDSStorageUtil.getFmstartDefPath();
        File file = null;
        try {
            file = new File(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getFmstartDef: file=" + file);
        return file;
    }

    public static String getFmstartDef(final String baseUrl) {
        if (!StringUtil.isNull(baseUrl) && URLUtil.isURL(baseUrl)) {
            // Appends the file name after a slash, so a base ending in "/" gives a double slash.
            // null is returned when StringUtil.isNull flags the base or URLUtil.isURL rejects it.
            String url = baseUrl +"/fmstart_lpds.def";
            Log.d(TAG, "getFmstartDef: url=" + url);
            return url;
        }
        return null;
    }

    /*获取BannerEntity*/

    public static BannerEntity getBannerEntity() {
        File file = getFmstartDef();
        // getFmstartDef does not check that the file exists, so a missing file reaches the parser.
        // Any parse exception is printed and null is returned.
        if (file != null) {
            BannerXmlParser parser = new BannerXmlParser();
            try {
                return parser.parse(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
