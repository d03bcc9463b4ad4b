// Stand-in for PLDroidPlayer (Qiniu): listener called by PLMediaPlayer when player events (701 buffering start, 702 buffering end, 3 first frame...).
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
