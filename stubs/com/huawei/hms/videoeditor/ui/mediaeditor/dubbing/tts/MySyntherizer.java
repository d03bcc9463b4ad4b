// Stand-in for the HMS Video Editor UI kit (Baidu TTS dubbing): turns text into speech with Android's text-to-speech engine and hands the PCM, as 16 kHz mono, to the FileSaveListener.
package com.huawei.hms.videoeditor.ui.mediaeditor.dubbing.tts;

import android.content.Context;
import android.media.AudioFormat;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.baidu.tts.client.SpeechSynthesizer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

public class MySyntherizer {

    private static final int OUTPUT_RATE = 16000;
    /**
     * Level of volume, speed and pitch that means "normal".
     */
    private static final float NORMAL_LEVEL = 5f;

    private final FileSaveListener listener;
    private final File cacheDir;
    private final Map<String, String> params = new HashMap<>();
    private final TextToSpeech tts;
    private volatile boolean ready;

    protected MySyntherizer(Context context, InitConfig config) {
        listener = config.getListener();
        cacheDir = context.getCacheDir();
        setParams(config.getParams());
        // The Android engine starts asynchronously, so ready stays false until onInit reports
        // success, and synthesize called before then reports an error at once.
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                ready = status == TextToSpeech.SUCCESS;
            }
        });
        tts.setOnUtteranceProgressListener(new Progress());
    }

    /**
     * Adds to (or replaces) the parameters used by the next synthesize.
     */
    public void setParams(Map<String, String> newParams) {
        if (newParams != null) {
            params.putAll(newParams);
        }
    }

    /**
     * Starts the synthesis; the result comes through the FileSaveListener.
     */
    public void synthesize(String text) {
        String utteranceId = String.valueOf(System.currentTimeMillis());
        if (!ready) {
            listener.onError(utteranceId, "语音引擎未就绪");
            return;
        }
        // Android treats 1.0 as normal rate and pitch, so level 5 gives 1.0 and level 10 gives
        // 2.0; volume is capped at 1, Android's maximum.
        tts.setSpeechRate(level(SpeechSynthesizer.PARAM_SPEED) / NORMAL_LEVEL);
        tts.setPitch(level(SpeechSynthesizer.PARAM_PITCH) / NORMAL_LEVEL);
        Bundle ttsParams = new Bundle();
        ttsParams.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME,
                Math.min(1f, level(SpeechSynthesizer.PARAM_VOLUME) / NORMAL_LEVEL));
        // The engine also writes its own file; the PCM is taken from the callbacks instead.
        File engineFile = new File(cacheDir, "tts-" + utteranceId + ".wav");
        if (tts.synthesizeToFile(text, ttsParams, engineFile, utteranceId) != TextToSpeech.SUCCESS) {
            listener.onError(utteranceId, "语音合成失败");
        }
    }

    public void release() {
        tts.stop();
        tts.shutdown();
    }

    private float level(String key) {
        try {
            return Float.parseFloat(params.get(key));
        } catch (NullPointerException | NumberFormatException e) {
            return NORMAL_LEVEL;
        }
    }

    private class Progress extends UtteranceProgressListener {
        private int sourceRate;
        private int sourceChannels;
        private boolean pcm16;
        private int charsDone;
        /**
         * Position, in source frames from the start of the next chunk, of the next output sample.
         */
        private double position;

        @Override
        public void onStart(String utteranceId) {
            charsDone = 0;
            listener.onSynthesizeStart(utteranceId);
        }

        @Override
        public void onBeginSynthesis(String utteranceId, int sampleRateInHz, int audioFormat, int channelCount) {
            sourceRate = sampleRateInHz;
            sourceChannels = channelCount;
            pcm16 = audioFormat == AudioFormat.ENCODING_PCM_16BIT;
            position = 0;
        }

        @Override
        public void onAudioAvailable(String utteranceId, byte[] audio) {
            if (pcm16) {
                listener.onSynthesizeDataArrived(utteranceId, toOutputFormat(audio), charsDone);
            }
        }

        @Override
        public void onRangeStart(String utteranceId, int start, int end, int frame) {
            charsDone = end;
        }

        @Override
        public void onDone(String utteranceId) {
            new File(cacheDir, "tts-" + utteranceId + ".wav").delete();
            // Audio in any format but 16 bit is dropped as it arrives and reported as a failure
            // here.
            if (pcm16) {
                listener.onSynthesizeFinish(utteranceId);
            } else {
                listener.onError(utteranceId, "语音引擎输出的音频格式不支持");
            }
        }

        @Override
        public void onError(String utteranceId) {
            onError(utteranceId, TextToSpeech.ERROR);
        }

        @Override
        public void onError(String utteranceId, int errorCode) {
            new File(cacheDir, "tts-" + utteranceId + ".wav").delete();
            listener.onError(utteranceId, "语音合成失败（" + errorCode + "）");
        }

        /**
         * The engine's 16 bit PCM, mixed down to mono and taken at 16 kHz.
         */
        private byte[] toOutputFormat(byte[] audio) {
            ByteBuffer in = ByteBuffer.wrap(audio).order(ByteOrder.LITTLE_ENDIAN);
            int frames = audio.length / (2 * sourceChannels);
            double step = sourceRate / (double) OUTPUT_RATE;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // This takes the nearest earlier frame with no filtering. At 24000 Hz the step is 1.5,
            // so a 5-frame chunk yields frames 0, 1, 3 and 4 and leaves position 1.0 for the next
            // chunk.
            while (position < frames) {
                int frame = (int) position;
                int sum = 0;
                for (int channel = 0; channel < sourceChannels; channel++) {
                    sum += in.getShort((frame * sourceChannels + channel) * 2);
                }
                int sample = sum / sourceChannels;
                out.write(sample & 0xFF);
                out.write((sample >> 8) & 0xFF);
                position += step;
            }
            position -= frames;
            return out.toByteArray();
        }
    }
}
