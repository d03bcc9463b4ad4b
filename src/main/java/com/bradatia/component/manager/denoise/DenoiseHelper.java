/*
 * Denoises audio in two stages. AudioEditor.audio2Pcm first converts the input to a raw
 * intermediate file, and its progress is halved into 0..50. On finish, gate runs on a new thread:
 * it reads the file in fixed frames, measures each frame's RMS, takes a threshold from the 10th
 * percentile, scales quiet frames down with a ramped gain, and writes a wav file. Callbacks arrive
 * from the converter's listener and from that worker thread.
 */
package com.bradatia.component.manager.denoise;

import com.pelberix.rxffmpeg.listener.MyFFmpegListener;
import com.pelberix.rxffmpeg.utils.AudioEditor;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 音频降噪：先重采样为 32kHz 双声道 16 位 PCM，再按噪声底噪衰减安静的片段（噪声门），输出 wav
 * <p>
 * 进度 0..50 为重采样，50..100 为降噪
 */
public final class DenoiseHelper {

    /**
     * Progress and the final result may arrive off the main thread.
     */
    public interface DenoiseCallBack {
        void onDenoiseProgress(int progress);

        void onDenoiseSuc(String denoiseAudioPath);

        void onDenoiseFail();
    }

    /**
     * Stateless singleton; each call works only on its own files.
     */
    private static final DenoiseHelper INSTANCE = new DenoiseHelper();

    /**
     * Both frame sizing and the wav header assume the intermediate file is in this layout; gate
     * does not check it.
     */
    private static final int SAMPLE_RATE = 32000;
    private static final int CHANNELS = 2;
    /** 20ms 一帧，按字节：32000 × 0.02 × 2 声道 × 2 字节 */
    private static final int FRAME_BYTES = SAMPLE_RATE / 50 * CHANNELS * 2;
    /** 低于底噪两倍的帧被衰减，最多衰减到 10% */
    private static final float THRESHOLD_FACTOR = 2f;
    /**
     * Quiet frames are never scaled below this amplitude factor, which is -20 dB.
     */
    private static final float MIN_GAIN = 0.1f;

    private DenoiseHelper() {
    }

    public static DenoiseHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @param path            输入音频
     * @param resampleWavPath 重采样后的 PCM（中间文件）
     * @param pcmPath         降噪后的 wav，成功时回调这个路径
     */
    public void denoiseAudio(String path, final String resampleWavPath, final String pcmPath, final DenoiseCallBack callBack) {
        // resampleWavPath receives the converter's output and is then read as raw PCM by gate.
        AudioEditor.audio2Pcm(path, resampleWavPath, new MyFFmpegListener() {
            @Override
            public void onProgress(int progress, long progressTime) {
                // Integer halving: 100 becomes 50 and 1 becomes 0.
                callBack.onDenoiseProgress(progress / 2);
            }

            @Override
            public void onFinish() {
                // gate does file I/O over the whole file, so it runs on its own thread instead of
                // the listener's.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // onDenoiseSuc is called only after gate has written and closed the
                            // output; only IOException is mapped to onDenoiseFail.
                            gate(new File(resampleWavPath), new File(pcmPath), callBack);
                            callBack.onDenoiseSuc(pcmPath);
                        } catch (IOException e) {
                            e.printStackTrace();
                            callBack.onDenoiseFail();
                        }
                    }
                }).start();
            }

            @Override
            public void onError(String message) {
                callBack.onDenoiseFail();
            }
        });
    }

    /**
     * Two passes over the PCM: the first measures every frame's loudness and takes the 10th
     * percentile as the noise floor, the second scales each frame by its gain, ramping from the
     * previous frame's gain so the change makes no click.
     */
    private static void gate(File pcm, File wav, DenoiseCallBack callBack) throws IOException {
        // Levels are kept so the second pass can reuse them by frame index, since both passes read
        // identical frame boundaries.
        List<Float> levels = new ArrayList<>();
        byte[] frame = new byte[FRAME_BYTES];
        try (InputStream in = new BufferedInputStream(new FileInputStream(pcm))) {
            int read;
            while ((read = readFrame(in, frame)) > 0) {
                levels.add(rms(frame, read));
            }
        }
        // A file without even one whole sample gives no frames and is reported as a failure.
        if (levels.isEmpty()) {
            throw new IOException("empty pcm: " + pcm);
        }
        List<Float> sorted = new ArrayList<>(levels);
        Collections.sort(sorted);
        // Index size/10 is the 10th percentile: with 1000 frames, sorted[100] of 300 gives a
        // threshold of 600; the floor of 1 keeps all-silent input at a threshold of 2 instead of
        // 0.
        float threshold = Math.max(1f, sorted.get(sorted.size() / 10)) * THRESHOLD_FACTOR;

        // Rounded down to whole samples, matching what readFrame lets the loop write, so the
        // header's data length equals the bytes that follow.
        long dataLength = pcm.length() - pcm.length() % 2;
        try (InputStream in = new BufferedInputStream(new FileInputStream(pcm));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(wav))) {
            // The data length is known from the file size before any frame is processed, so the
            // header is written first.
            out.write(wavHeader(dataLength));
            float lastGain = 1f;
            int read;
            int index = 0;
            int lastProgress = -1;
            while ((read = readFrame(in, frame)) > 0) {
                float level = levels.get(index);
                // Quadratic below the threshold: with threshold 600, a level of 300 gets 0.25 and
                // a level of 150 gets 0.0625, raised to 0.1.
                float gain = level >= threshold ? 1f : Math.max(MIN_GAIN, (level / threshold) * (level / threshold));
                // Ramps from the previous frame's gain so adjacent frames join without a step.
                applyGain(frame, read, lastGain, gain);
                out.write(frame, 0, read);
                lastGain = gain;
                index++;
                // Frame 500 of 1000 gives 50 + 25 = 75; the callback fires only when this integer
                // changes.
                int progress = 50 + index * 50 / levels.size();
                if (progress != lastProgress) {
                    lastProgress = progress;
                    callBack.onDenoiseProgress(progress);
                }
            }
        }
    }

    /**
     * Loops because a single read may return fewer bytes than asked; it returns 0 only at end of
     * stream, which ends both passes.
     */
    private static int readFrame(InputStream in, byte[] frame) throws IOException {
        int total = 0;
        while (total < frame.length) {
            int n = in.read(frame, total, frame.length - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        // a trailing odd byte is not a whole sample
        return total - total % 2;
    }

    /**
     * Averages both interleaved channels together; callers pass only even lengths of at least 2,
     * so count is never zero.
     */
    private static float rms(byte[] frame, int length) {
        ByteBuffer buffer = ByteBuffer.wrap(frame, 0, length).order(ByteOrder.LITTLE_ENDIAN);
        double sum = 0;
        int count = length / 2;
        for (int i = 0; i < count; i++) {
            short sample = buffer.getShort();
            sum += sample * (double) sample;
        }
        return (float) Math.sqrt(sum / count);
    }

    /**
     * Gain moves linearly across the frame: from 1 to 0.1 over 1280 samples, sample 640 gets 0.55,
     * and the next frame starts exactly at toGain.
     */
    private static void applyGain(byte[] frame, int length, float fromGain, float toGain) {
        ByteBuffer buffer = ByteBuffer.wrap(frame, 0, length).order(ByteOrder.LITTLE_ENDIAN);
        int count = length / 2;
        for (int i = 0; i < count; i++) {
            float gain = fromGain + (toGain - fromGain) * i / count;
            // Absolute getShort and putShort leave the buffer position alone, so reads and writes
            // use the same index.
            int value = Math.round(buffer.getShort(i * 2) * gain);
            buffer.putShort(i * 2, (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, value)));
        }
    }

    /**
     * Canonical 44-byte PCM wav header for 32 kHz, 2 channels, 16 bit.
     */
    private static byte[] wavHeader(long dataLength) {
        // 32000 × 2 channels × 2 bytes = 128000 bytes per second.
        int byteRate = SAMPLE_RATE * CHANNELS * 2;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[]{'R', 'I', 'F', 'F'});
        // The RIFF size counts everything after its own 8 bytes: 36 header bytes plus the data.
        header.putInt((int) (36 + dataLength));
        header.put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        // A fmt chunk of 16 bytes with format tag 1, plain PCM.
        header.putInt(16);
        header.putShort((short) 1);
        header.putShort((short) CHANNELS);
        header.putInt(SAMPLE_RATE);
        header.putInt(byteRate);
        // Block align of 4 bytes: one 16-bit sample for each of the two channels.
        header.putShort((short) (CHANNELS * 2));
        header.putShort((short) 16);
        header.put(new byte[]{'d', 'a', 't', 'a'});
        header.putInt((int) dataLength);
        return header.array();
    }
}
