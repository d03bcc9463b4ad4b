// Stand-in for Baidu TTS: the names of the synthesis parameters (speaker, volume, speed, pitch, audio format) read by the dubbing synthesizer.
package com.baidu.tts.client;

public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "per";
    /**
     * Volume, speed and pitch are levels 1 to 9, with 5 as normal.
     */
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_AUDIO_ENCODE = "aue";
    public static final String PARAM_AUDIO_RATE = "rate";

    /**
     * Raw PCM, 16 bit, mono, at 16 kHz: the only output the dubbing synthesizer writes.
     */
    public static final String AUDIO_ENCODE_PCM = "pcm";
    public static final String AUDIO_BITRATE_PCM = "16000";

    private SpeechSynthesizer() {
    }
}
