/*
 * Hashes a string with MD5 and spells out the 16-byte digest as hexadecimal text, two digits per
 * byte.
 */
package com.briretra.advert.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class Md5Util {

    /**
     * UTF-8 bytes of text to 32 lowercase hex digits; null text gives null.
     */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The mask drops the sign bits that >> copies in for negative bytes: byte 0xA3
                // gives high digit a and low digit 3, so "a3"; forDigit yields lowercase letters.
                builder.append(Character.forDigit((b >> 4) & 0xF, 16));
                builder.append(Character.forDigit(b & 0xF, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
