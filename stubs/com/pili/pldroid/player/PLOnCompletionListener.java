// Stand-in for PLDroidPlayer (Qiniu): listener called by PLMediaPlayer when playback reached the end.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
