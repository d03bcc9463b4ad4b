// Stand-in for the app's server (part of the local stand-in server): the server side of the app's
// two shared-secret schemes, PHP authcode (the app encrypts the phone number for the SMS request
// with com.bradatia.utils.AuthCodeUtil) and the request signature the app checks after the SMS code
// is verified (com.bradatia.data.model.entity.FeimoSignEntity.createRequestSig). The secrets come
// from the seed file.
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class Sign {

    private Sign() {
    }

    /**
     * PHP authcode DECODE: 4 key characters, then base64 of RC4(10-digit expiry + 16-digit check + text).
     * Returns null when the text does not decode with this key, or has expired.
     */
    static String authcodeDecode(String text, String key) {
        if (text == null || text.length() <= 4) {
            return null;
        }
        try {
            String md5Key = md5(key);
            String keya = md5(md5Key.substring(0, 16));
            String keyb = md5(md5Key.substring(16, 32));
            String keyc = text.substring(0, 4);
            String body = text.substring(4);
            while (body.length() % 4 != 0) {
                body += "=";
            }
            byte[] data = rc4(Base64.getDecoder().decode(body), (keya + md5(keya + keyc)).getBytes(StandardCharsets.UTF_8));
            String result = new String(data, StandardCharsets.UTF_8);
            if (result.length() < 26) {
                return null;
            }
            long expiry = Long.parseLong(result.substring(0, 10));
            String plain = result.substring(26);
            boolean alive = expiry == 0 || expiry > System.currentTimeMillis() / 1000;
            return alive && result.substring(10, 26).equals(md5(plain + keyb).substring(0, 16)) ? plain : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Signature over the sorted parameters: md5(base64("k=v&...&key=SECRET") + timestamp), cut from the
     * timestamp's last digit to 22, upper case.
     */
    static String requestSig(Map<String, String> params, String timestamp, String secret) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String k : keys) {
            text.append(k).append('=').append(params.get(k)).append('&');
        }
        text.append("key=").append(secret);
        String base64 = Base64.getEncoder().encodeToString(text.toString().getBytes(StandardCharsets.UTF_8));
        int start = timestamp.charAt(timestamp.length() - 1) - '0';
        return md5(base64 + timestamp).substring(start, 22).toUpperCase();
    }

    static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] rc4(byte[] input, byte[] key) {
        int[] box = new int[256];
        for (int i = 0; i < 256; i++) {
            box[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + box[i] + (key[i % key.length] & 0xff)) % 256;
            int t = box[i];
            box[i] = box[j];
            box[j] = t;
        }
        byte[] out = new byte[input.length];
        for (int a = 0, j = 0, i = 0; i < input.length; i++) {
            a = (a + 1) % 256;
            j = (j + box[a]) % 256;
            int t = box[a];
            box[a] = box[j];
            box[j] = t;
            out[i] = (byte) (input[i] ^ box[(box[a] + box[j]) % 256]);
        }
        return out;
    }
}
