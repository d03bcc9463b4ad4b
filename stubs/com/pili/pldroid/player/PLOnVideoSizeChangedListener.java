// Stand-in for PLDroidPlayer (Qiniu): listener called by PLMediaPlayer when the video size became known or changed.
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
