// Stand-in for PLDroidPlayer (Qiniu): listener called by PLMediaPlayer when the source is ready; preparedTime is how long preparing took, in ms.
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
