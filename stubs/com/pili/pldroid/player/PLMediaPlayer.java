// Stand-in for PLDroidPlayer (Qiniu): plays through Android's own MediaPlayer and reports through the PL listeners.
package com.pili.pldroid.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;

public class PLMediaPlayer {

    private final Context mContext;
    private final MediaPlayer mMediaPlayer = new MediaPlayer();
    /**
     * Where playback starts once prepared, in ms ("start-position" option).
     */
    private final int mStartPosition;
    private long mPrepareStartTime;
    private boolean mPrepared;

    private PLOnPreparedListener mOnPreparedListener;
    private PLOnInfoListener mOnInfoListener;
    private PLOnCompletionListener mOnCompletionListener;
    private PLOnErrorListener mOnErrorListener;
    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener;

    public PLMediaPlayer(Context context, AVOptions options) {
        mContext = context;
        mStartPosition = options == null ? 0 : options.getInteger("start-position", 0);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                if (mStartPosition > 0) {
                    mp.seekTo(mStartPosition);
                }
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared((int) (SystemClock.elapsedRealtime() - mPrepareStartTime));
                }
            }
        });
        mMediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (mOnInfoListener != null) {
                    mOnInfoListener.onInfo(what, extra);
                }
                return true;
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion();
                }
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mPrepared = false;
                return mOnErrorListener != null && mOnErrorListener.onError(what);
            }
        });
        mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (mOnVideoSizeChangedListener != null) {
                    mOnVideoSizeChangedListener.onVideoSizeChanged(width, height);
                }
            }
        });
    }

    public void setDataSource(String path) throws IOException {
        mPrepared = false;
        mMediaPlayer.reset();
        mMediaPlayer.setDataSource(mContext, android.net.Uri.parse(path));
    }

    public void prepareAsync() {
        mPrepareStartTime = SystemClock.elapsedRealtime();
        mMediaPlayer.prepareAsync();
    }

    /**
     * A null holder detaches the picture; playback goes on.
     */
    public void setDisplay(SurfaceHolder holder) {
        mMediaPlayer.setDisplay(holder);
    }

    public void setLooping(boolean looping) {
        mMediaPlayer.setLooping(looping);
    }

    /**
     * Android's MediaPlayer decides its buffering itself, so this setting has no effect here.
     */
    public void setBufferingEnabled(boolean enabled) {
    }

    public void start() {
        if (mPrepared) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        if (mPrepared) {
            mMediaPlayer.pause();
        }
    }

    public void stop() {
        if (mPrepared) {
            mMediaPlayer.stop();
            mPrepared = false;
        }
    }

    public void release() {
        mPrepared = false;
        mMediaPlayer.release();
    }

    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    public void seekTo(long msec) {
        if (mPrepared) {
            mMediaPlayer.seekTo((int) msec);
        }
    }

    public long getCurrentPosition() {
        return mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    /**
     * What is known of the stream: video width, height and duration.
     */
    public HashMap<String, String> getMetadata() {
        HashMap<String, String> metadata = new HashMap<>();
        if (mPrepared) {
            metadata.put("width", String.valueOf(mMediaPlayer.getVideoWidth()));
            metadata.put("height", String.valueOf(mMediaPlayer.getVideoHeight()));
            metadata.put("duration", String.valueOf(mMediaPlayer.getDuration()));
        }
        return metadata;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }
}
