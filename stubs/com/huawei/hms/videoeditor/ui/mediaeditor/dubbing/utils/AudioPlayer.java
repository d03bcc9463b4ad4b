// Stand-in for the HMS Video Editor UI kit (dubbing): plays an audio file with Android's MediaPlayer and reports to the screen's handler.
package com.huawei.hms.videoeditor.ui.mediaeditor.dubbing.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * Messages sent: 1 position (obj: ms, every 100 ms while playing), 2 prepared, 0 played to the end,
 * -28 playback failed (obj: the reason).
 */
public class AudioPlayer {

    private static final int MSG_POSITION = 1;
    private static final int MSG_PREPARED = 2;
    private static final int MSG_COMPLETED = 0;
    private static final int MSG_ERROR = -28;
    private static final int POSITION_INTERVAL = 100;

    private final Context context;
    private final Handler handler;
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private boolean prepared;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared && player.isPlaying()) {
                handler.obtainMessage(MSG_POSITION, player.getCurrentPosition()).sendToTarget();
                progressHandler.postDelayed(this, POSITION_INTERVAL);
            }
        }
    };

    public AudioPlayer(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Loads the file and plays it from startPosition (ms).
     */
    public void playUrl(String path, final int startPosition) {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    progressHandler.removeCallbacks(progressTask);
                    handler.sendEmptyMessage(MSG_COMPLETED);
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    prepared = false;
                    progressHandler.removeCallbacks(progressTask);
                    handler.obtainMessage(MSG_ERROR, "MediaPlayer error " + what + "," + extra).sendToTarget();
                    return true;
                }
            });
        }
        prepared = false;
        player.reset();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                handler.sendEmptyMessage(MSG_PREPARED);
                mp.seekTo(startPosition);
                mp.start();
                startProgress();
            }
        });
        try {
            player.setDataSource(context, android.net.Uri.fromFile(new java.io.File(path)));
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            handler.obtainMessage(MSG_ERROR, e.getMessage()).sendToTarget();
        }
    }

    public void pause() {
        if (prepared && player.isPlaying()) {
            player.pause();
        }
        progressHandler.removeCallbacks(progressTask);
    }

    /**
     * Stops and goes back to the start; the file stays loaded.
     */
    public void stop() {
        if (prepared) {
            if (player.isPlaying()) {
                player.pause();
            }
            player.seekTo(0);
        }
        progressHandler.removeCallbacks(progressTask);
    }

    /**
     * Plays on from position (ms).
     */
    public void seekTo(int position) {
        if (prepared) {
            player.seekTo(position);
            if (!player.isPlaying()) {
                player.start();
            }
            startProgress();
        }
    }

    /**
     * Length of the loaded file in ms; 0 before it is prepared.
     */
    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public void release() {
        progressHandler.removeCallbacks(progressTask);
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void startProgress() {
        progressHandler.removeCallbacks(progressTask);
        progressHandler.post(progressTask);
    }
}
