// Stand-in for the HMS Video Editor UI kit (dubbing): wraps a raw PCM file in a WAV header, off the main thread.
package com.huawei.hms.videoeditor.ui.mediaeditor.dubbing.utils;

import android.media.AudioFormat;
import android.os.Handler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioEncodeUtil {

    private static final int MSG_FAILED = 104;
    private static final int MSG_DONE = 105;

    /**
     * audioFormat is an AudioFormat.ENCODING_PCM_* value and channelConfig an
     * AudioFormat.CHANNEL_IN_* value, as for AudioRecord. The handler gets 105 (obj: the WAV path)
     * when done, or 104 (obj: the reason) on failure.
     */
    public static void convertPcm2Wav(final String pcmPath, final String wavPath, final int sampleRate,
            final int audioFormat, final int channelConfig, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any channel mask other than CHANNEL_IN_STEREO counts as mono, and any encoding
                // other than 8 bit counts as 16 bit.
                int channels = channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
                int bits = audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
                File pcm = new File(pcmPath);
                try (InputStream in = new BufferedInputStream(new FileInputStream(pcm));
                     OutputStream out = new BufferedOutputStream(new FileOutputStream(wavPath))) {
                    out.write(wavHeader(pcm.length(), sampleRate, channels, bits));
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    handler.obtainMessage(MSG_FAILED, "音频编码失败：" + e.getMessage()).sendToTarget();
                    return;
                }
                handler.obtainMessage(MSG_DONE, wavPath).sendToTarget();
            }
        }).start();
    }

    /**
     * This builds a standard 44-byte PCM WAV header. For 16 kHz mono 16 bit, blockAlign is 2, the
     * byte rate is 32000, and the RIFF size is the data length plus 36.
     */
    private static byte[] wavHeader(long dataLength, int sampleRate, int channels, int bits) {
        int blockAlign = channels * bits / 8;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt((int) (36 + dataLength)).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels);
        header.putInt(sampleRate).putInt(sampleRate * blockAlign).putShort((short) blockAlign).putShort((short) bits);
        header.put("data".getBytes()).putInt((int) dataLength);
        return header.array();
    }
}
