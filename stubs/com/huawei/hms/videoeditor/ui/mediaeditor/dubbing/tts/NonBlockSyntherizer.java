// Stand-in for the HMS Video Editor UI kit (Baidu TTS dubbing): the synthesizer the screen creates; the engine starts in the background, so creating it does not block.
package com.huawei.hms.videoeditor.ui.mediaeditor.dubbing.tts;

import android.content.Context;
import android.os.Handler;

public class NonBlockSyntherizer extends MySyntherizer {

    /**
     * The results go to the FileSaveListener of config, which reports to the screen's handler.
     */
    public NonBlockSyntherizer(Context context, InitConfig config, Handler mainHandler) {
        super(context, config);
    }
}
