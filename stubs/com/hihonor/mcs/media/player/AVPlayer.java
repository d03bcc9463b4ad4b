// Stand-in for Honor MCS media: AVPlayer on Android's MediaPlayer, reporting its state changes (1 idle ... 7 completed) through the AVPlayer listeners.
package com.hihonor.mcs.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;

import com.hihonor.mcs.media.datasource.AVLocalSource;

import java.io.IOException;

public class AVPlayer {

    private static final int STATE_IDLE = 1;
    private static final int STATE_PREPARING = 2;
    private static final int STATE_PREPARED = 3;
    private static final int STATE_STARTED = 4;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_STOPPED = 6;
    private static final int STATE_COMPLETED = 7;

    public interface OnPlaybackStateChangedListener {
        void onPlaybackStateChanged(int newState);
    }

    public interface OnErrorListener {
        void onError(int what, String extra);
    }

    public interface OnInfoListener {
        void onInfo(int what, String extra);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    public interface OnVolumeChangedListener {
        void onVolumeChanged(float volume);
    }

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private volatile int state = STATE_IDLE;
    private boolean hasSource;
    private AVLocalSource source;
    private Context sourceContext;
    /**
     * Percent of the source downloaded.
     */
    private int downloadProgress;

    private OnPlaybackStateChangedListener stateListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnVideoSizeChangedListener videoSizeListener;
    private OnVolumeChangedListener volumeListener;

    public AVPlayer(Context context) {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                setState(STATE_PREPARED);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_COMPLETED);
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                downloadProgress = percent;
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (errorListener != null) {
                    errorListener.onError(what, String.valueOf(extra));
                }
                return true;
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (infoListener != null) {
                    infoListener.onInfo(what, String.valueOf(extra));
                }
                return true;
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (videoSizeListener != null) {
                    videoSizeListener.onVideoSizeChanged(width, height);
                }
            }
        });
    }

    /**
     * Replaces any earlier source; the player is idle again.
     */
    public void setDataSource(AVLocalSource source, Context context) throws IOException {
        mediaPlayer.reset();
        downloadProgress = 0;
        state = STATE_IDLE;
        hasSource = false;
        this.source = source;
        this.sourceContext = context;
        mediaPlayer.setDataSource(context, Uri.parse(source.getUrl()));
        hasSource = true;
    }

    /**
     * Loads the source in the background; the state turns to prepared when done. A load stopped by
     * pauseDownload starts again.
     */
    public void prepare() {
        if (state == STATE_IDLE && !hasSource && source != null) {
            try {
                setDataSource(source, sourceContext);
            } catch (IOException e) {
                if (errorListener != null) {
                    errorListener.onError(MediaPlayer.MEDIA_ERROR_IO, e.getMessage());
                }
                return;
            }
        }
        if ((state == STATE_IDLE && hasSource) || state == STATE_STOPPED) {
            setState(STATE_PREPARING);
            mediaPlayer.prepareAsync();
        }
    }

    public void setAndroidSurfaceDirect(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    public void start() {
        if (state >= STATE_PREPARED && state != STATE_STOPPED) {
            mediaPlayer.start();
            setState(STATE_STARTED);
        }
    }

    public void pause() {
        if (state == STATE_STARTED) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    /**
     * A source still loading is dropped (a new one must be set).
     */
    public void stop() {
        if (state == STATE_PREPARING) {
            pauseDownload();
        } else if (state >= STATE_PREPARED && state != STATE_STOPPED) {
            mediaPlayer.stop();
            setState(STATE_STOPPED);
        }
    }

    /**
     * Stops loading a source that is still being prepared.
     */
    public void pauseDownload() {
        if (state == STATE_PREPARING) {
            mediaPlayer.reset();
            hasSource = false;
            setState(STATE_IDLE);
        }
    }

    /**
     * mode is a MediaPlayer.SEEK_* value (used from Android 8.0).
     */
    public void seekTo(long position, int mode) {
        if (state < STATE_PREPARED || state == STATE_STOPPED) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mediaPlayer.seekTo(position, mode);
        } else {
            mediaPlayer.seekTo((int) position);
        }
    }

    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
        if (volumeListener != null) {
            volumeListener.onVolumeChanged(volume);
        }
    }

    public boolean isPlaying() {
        return state == STATE_STARTED && mediaPlayer.isPlaying();
    }

    public int getState() {
        return state;
    }

    public long getCurrentPosition() {
        return state >= STATE_PREPARED && state != STATE_STOPPED ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return state >= STATE_PREPARED && state != STATE_STOPPED ? mediaPlayer.getDuration() : 0;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    /**
     * Frees the player on a background thread.
     */
    public void releaseAsync() {
        state = STATE_IDLE;
        new Thread(new Runnable() {
            @Override
            public void run() {
                mediaPlayer.release();
            }
        }).start();
    }

    public void setOnPlaybackStateChangedListener(OnPlaybackStateChangedListener listener) {
        stateListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnVideoSizeChanged(OnVideoSizeChangedListener listener) {
        videoSizeListener = listener;
    }

    public void setOnVolumeChangedListener(OnVolumeChangedListener listener) {
        volumeListener = listener;
    }

    private void setState(int newState) {
        state = newState;
        if (stateListener != null) {
            stateListener.onPlaybackStateChanged(newState);
        }
    }
}
