// Stand-in for commons-codec Base64 (repackaged as codec3): encodes without line breaks and decodes leniently, through java.util.Base64.
package org.apache.commons.codec3.binary;

import java.nio.charset.StandardCharsets;

public class Base64 {

    public Base64() {
    }

    public byte[] encode(byte[] data) {
        return encodeBase64(data);
    }

    public static byte[] encodeBase64(byte[] data) {
        return data == null ? null : java.util.Base64.getEncoder().encode(data);
    }

    public static String encodeBase64String(byte[] data) {
        return data == null ? null : java.util.Base64.getEncoder().encodeToString(data);
    }

    /**
     * Line breaks and other characters outside the Base64 alphabet are skipped, as commons-codec
     * does.
     */
    public static byte[] decodeBase64(byte[] data) {
        return data == null ? null : java.util.Base64.getMimeDecoder().decode(data);
    }

    public static byte[] decodeBase64(String data) {
        return data == null ? null : decodeBase64(data.getBytes(StandardCharsets.UTF_8));
    }
}
