/*
 * Checks that the running app's signing certificate and package name match expected values, and
 * ends the process if either differs. CheckSign gets the expected signature text by decrypting a
 * fixed Base64 block with RsaUtil's built-in public key. It compares that text with getSignature,
 * the lowercase hex MD5 of the app's first non-null signature.
 */
package com.briretra.baselibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

/**
 *      签名校验工具类
 */
public class SignTool {
    public static void CheckSign(Context context) throws Exception {
        String sign = getSignature(context);
        String pagage = getPackageName(context);
        String require = RsaUtil.decryptPublic("tzFnIMDa5kHxjlZ5TVvQdOJtGBbc5GoYNUCC8VO5eBZV8IM3k+Vp2p3KPhJirCwBudnJZGFWDpGDCXKFBAJBu8At6GHiCQy66EQaEL7EOAinPLVUg1yssJsRTYR2DI15txyPozuk2Xk4XgwPvwDFV/0fwJnafVN/GkU76gIodaU="
                ,RsaUtil.AD_CACHE_RSA);
        // Either mismatch ends the process through System.exit(0) instead of throwing.
        if (!sign.equals(require)||!"com.bradatia".equals(pagage)){
            System.exit(0);
        }
    }
    /**获取签名*/
    public static String getSignature(Context context){
        return getSign(context,getPackageName(context));
    }

    /**获取包名*/
    public static String getPackageName(Context ctx){
        return ctx.getApplicationInfo().packageName;
    }
    /**
     * 获取指定包签名的MD5
     * @param pkg 包名
     * @return
     */
    public static String getSign(Context ctx,String pkg){
        // Any failure, such as an unknown package, yields "" instead of an exception.
        try {
            PackageInfo pis = ctx.getPackageManager().getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            byte[] bytes = null;
            for(int i = 0; i < pis.signatures.length; ++i) {
                bytes = pis.signatures[i].toByteArray();
                if(bytes != null) {
                    break;
                }
            }

            return MD5(bytes);
        } catch (Exception e) {
            return "";
        }
    }

    /** md5加密 */
    public static String MD5(String needData){
        try {
            // The string's bytes come from the platform default charset.
            return MD5(needData.getBytes());
        } catch (Exception e) {
            return null;
        }
    }

    public static String MD5(byte[] needData){
        try {
            MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(needData);
            byte[] resultBytes = mDigest.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < resultBytes.length; i++) {
                // Masking with 0xFF maps a negative byte into 0–255, so (byte)0xA3 gives "a3"
                // rather than "ffffffa3"; values below 16 get a leading '0', so 0x0A gives "0a"
                // and 16 bytes always give 32 hex characters.
                int rbs = resultBytes[i] & 0xFF;
                String hv = Integer.toHexString(rbs);
                if (hv.length() < 2) {
                    sb.append(0);
                }
                sb.append(hv);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
