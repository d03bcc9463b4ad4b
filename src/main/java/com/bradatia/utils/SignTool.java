/*
 * Checks at runtime that the installed app carries the expected signing certificate and package
 * name, and ends the process otherwise. getSignature reads this package's certificates, takes the
 * first non-null one and turns it into a lowercase hex MD5 string. CheckSign compares that string
 * with a value decrypted from an embedded ciphertext using RsaUtil's public key.
 */
package com.bradatia.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.briretra.baselibrary.utils.RsaUtil;

import java.security.MessageDigest;

/**
 * signature helper
 */
public class SignTool {
    public static void CheckSign(Context mContext) throws Exception {
        String PublicKey = RsaUtil.AD_CACHE_RSA;
        String signature = getSignature(mContext);
        // Either a differing certificate hash or a package name other than com.bradatia exits with
        // status 0.
        if (!signature.equals(RsaUtil.decryptPublic("tzFnIMDa5kHxjlZ5TVvQdOJtGBbc5GoYNUCC8VO5eBZV8IM3k+Vp2p3KPhJirCwBudnJZGFWDpGDCXKFBAJBu8At6GHiCQy66EQaEL7EOAinPLVUg1yssJsRTYR2DI15txyPozuk2Xk4XgwPvwDFV/0fwJnafVN/GkU76gIodaU=", PublicKey)) 
                || !isFixPackageName(mContext)) {
            System.exit(0);
        }
    }

    public static boolean isFixPackageName(Context mContext) {
        if (!"com.bradatia".equals(getPackageName(mContext))) {
            return false;
        }
        return true;
    }

    public static String getSignature(Context mContext) {
        return getSign(mContext, getPackageName(mContext));
    }

    public static String getPackageName(Context mContext) {
        return mContext.getApplicationInfo().packageName;
    }

    public static String getSign(Context mContext, String pkgName) {
        try {
            PackageInfo pis = mContext.getPackageManager().getPackageInfo(
                    pkgName, PackageManager.GET_SIGNATURES);
            byte[] signs = null;
            // If no certificate yields bytes, signs stays null and MD5 catches the failure and
            // returns null.
            for (int i = 0; i < pis.signatures.length; i++) {
                signs = pis.signatures[i].toByteArray();
                if (signs != null) {
                    break;
                }
            }
            return MD5(signs);
        } catch (Exception e) {
            return "";
        }
    }

    /***
     * md5摘要
     * */
    public static String MD5(String data) {
        try {
            return MD5(data.getBytes());
        } catch (Exception exception) {
            return null;
        }
    }

    public static String MD5(byte[] data) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(data);
            byte[] b = md5.digest();
            
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Java bytes are signed, so negative values are shifted into 0 to 255, and values
                // below 16 get a leading zero so that each byte gives two hex digits. For example,
                // -1 becomes 255 and is written ff, while 10 is written 0a.
                i = b[offset];
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }
            return buf.toString();
        } catch (Exception exception) {
        	exception.printStackTrace();
            return null;
        }
    }
}
