package com.bradatia.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * authcode加密(与服务端PHP authcode算法一致)
 */
public class AuthCodeUtil {

    private static final int CKEY_LENGTH = 4;

    /**
     * 加密
     *
     * @param source 明文
     * @param key    密钥
     */
    public static String authcodeEncode(String source, String key) {
        if (source == null) {
            return null;
        }
        String md5Key = md5(key == null ? "" : key);
        String keya = md5(md5Key.substring(0, 16));
        String keyb = md5(md5Key.substring(16, 32));
        String md5Time = md5(String.valueOf(System.nanoTime()));
        String keyc = md5Time.substring(md5Time.length() - CKEY_LENGTH);
        String cryptkey = keya + md5(keya + keyc);

        // 10位过期时间(0为不过期) + 16位校验 + 明文
        byte[] text = ("0000000000" + md5(source + keyb).substring(0, 16) + source).getBytes(StandardCharsets.UTF_8);
        byte[] result = rc4(text, cryptkey.getBytes(StandardCharsets.UTF_8));

        String encoded = Base64.encodeToString(result, Base64.NO_WRAP).replace("=", "");
        return keyc + encoded;
    }

    private static byte[] rc4(byte[] input, byte[] cryptkey) {
        int[] box = new int[256];
        int[] rndkey = new int[256];
        for (int i = 0; i < 256; i++) {
            box[i] = i;
            rndkey[i] = cryptkey[i % cryptkey.length] & 0xff;
        }
        for (int j = 0, i = 0; i < 256; i++) {
            j = (j + box[i] + rndkey[i]) % 256;
            int tmp = box[i];
            box[i] = box[j];
            box[j] = tmp;
        }
        byte[] result = new byte[input.length];
        for (int a = 0, j = 0, i = 0; i < input.length; i++) {
            a = (a + 1) % 256;
            j = (j + box[a]) % 256;
            int tmp = box[a];
            box[a] = box[j];
            box[j] = tmp;
            result[i] = (byte) (input[i] ^ box[(box[a] + box[j]) % 256]);
        }
        return result;
    }

    private static String md5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
