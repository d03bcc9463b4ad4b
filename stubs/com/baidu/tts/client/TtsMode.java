// Stand-in for Baidu TTS: where the speech is synthesized.
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE
}
