// Stand-in for PLDroidPlayer (Qiniu): listener called by PLMediaPlayer when playback failed; true when handled.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
