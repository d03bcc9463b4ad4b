// Stand-in for Meituan Walle: reads the channel that Walle writes into the APK signing block (id 0x71777777); null when the APK carries none.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final String SIG_BLOCK_MAGIC = "APK Sig Block 42";

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            String json = readChannelBlock(apk);
            return json == null ? null : new JSONObject(json).optString("channel", null);
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /**
     * The signing block lies just before the zip central directory; its pairs are
     * (length u64, id u32, value).
     */
    private static String readChannelBlock(RandomAccessFile apk) throws IOException {
        long length = apk.length();
        int tailSize = (int) Math.min(length, EOCD_MIN_SIZE + 0xFFFF);
        byte[] tail = new byte[tailSize];
        apk.seek(length - tailSize);
        apk.readFully(tail);
        ByteBuffer tailBuffer = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
        int eocd = -1;
        for (int i = tailSize - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tailBuffer.getInt(i) == EOCD_SIGNATURE) {
                eocd = i;
                break;
            }
        }
        if (eocd < 0) {
            return null;
        }
        long centralDirOffset = tailBuffer.getInt(eocd + 16) & 0xFFFFFFFFL;
        if (centralDirOffset < 32) {
            return null;
        }

        byte[] footer = new byte[24];
        apk.seek(centralDirOffset - 24);
        apk.readFully(footer);
        if (!SIG_BLOCK_MAGIC.equals(new String(footer, 8, 16, StandardCharsets.US_ASCII))) {
            return null;
        }
        long blockSize = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN).getLong(0);
        if (blockSize < 24 || blockSize > centralDirOffset - 8) {
            return null;
        }

        byte[] pairs = new byte[(int) (blockSize - 24)];
        apk.seek(centralDirOffset - blockSize);
        apk.readFully(pairs);
        ByteBuffer pairBuffer = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
        while (pairBuffer.remaining() >= 12) {
            long pairLength = pairBuffer.getLong();
            int id = pairBuffer.getInt();
            if (pairLength < 4 || pairLength - 4 > pairBuffer.remaining()) {
                return null;
            }
            byte[] value = new byte[(int) (pairLength - 4)];
            pairBuffer.get(value);
            if (id == CHANNEL_BLOCK_ID) {
                return new String(value, StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
