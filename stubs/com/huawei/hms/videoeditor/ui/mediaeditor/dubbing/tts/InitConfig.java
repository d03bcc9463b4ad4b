// Stand-in for the HMS Video Editor UI kit (Baidu TTS dubbing): what the synthesizer starts with.
package com.huawei.hms.videoeditor.ui.mediaeditor.dubbing.tts;

import com.baidu.tts.client.TtsMode;

import java.util.Map;

public class InitConfig {

    private final Map<String, String> params;
    private final FileSaveListener listener;

    /**
     * The Baidu account (appId, appKey, secretKey) and mode are not needed: the speech comes from
     * the device's own text-to-speech engine.
     */
    public InitConfig(String appId, String appKey, String secretKey, TtsMode ttsMode,
            Map<String, String> params, FileSaveListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public FileSaveListener getListener() {
        return listener;
    }
}
