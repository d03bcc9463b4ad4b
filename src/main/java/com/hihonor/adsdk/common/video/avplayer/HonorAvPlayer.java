/*
 * Plays an ad video through AVPlayer onto a TextureView and reports lifecycle events through
 * BaseVideoPlayer's notify methods. startUri stops any current playback, points the player at an
 * AVLocalSource that caches into the HONOR_AVPLAYER directory, prepares it and records the start
 * time. The prepared-state callback applies the mute flag, starts playback and reports the prepare
 * cost. While playing, progressUpdater reposts itself on the main thread every second to push
 * position and duration, and pause and release cancel it. The SurfaceTexture is kept across
 * TextureView detach and reattach so rendering continues on the same Surface.
 */
package com.hihonor.adsdk.common.video.avplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.hihonor.adsdk.common.log.AdLog;
import com.hihonor.adsdk.common.video.BaseVideoPlayer;
import com.hihonor.mcs.media.datasource.AVLocalSource;
import com.hihonor.mcs.media.player.AVPlayer;

import java.io.File;

public class HonorAvPlayer extends BaseVideoPlayer implements AVPlayer.OnPlaybackStateChangedListener, AVPlayer.OnVolumeChangedListener,
    AVPlayer.OnErrorListener, AVPlayer.OnInfoListener, TextureView.SurfaceTextureListener, AVPlayer.OnVideoSizeChangedListener {

    private static final String TAG = "HonorAvPlayer";
    public static final String CACHE_DIR_NAME = "HONOR_AVPLAYER";
    public static final float CACHE_RATIO = 0.25f;

    private long duration;
    private long currentPosition;
    private long bufferedDuration;
    private String cacheDir = "";
    private SurfaceTexture surfaceTexture;
    private Surface surface;

    /**
     * Main-looper handler that runs the progress loop, so posted progress updates run on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TextureView textureView;
    private AVPlayer player;

    /**
     * prepareStartTime is set in startUri after prepare returns; prepareCost is the gap to the
     * prepared callback, measured right after start().
     */
    private long prepareStartTime;
    private long prepareCost;

    private String getLogTag() {
        return TAG + hashCode();
    }

    /**
     * Failures while building the AVPlayer or the cache directory are only logged, so the
     * TextureView below is still created and wired to this listener.
     */
    public HonorAvPlayer(Context context) {
        super(context);
        try {
            player = new AVPlayer(context);
            // Same path that AvPlayerCache builds, so playback and pre-caching share one cache
            // directory.
            cacheDir = this.context.getCacheDir().getCanonicalPath() + File.separator + CACHE_DIR_NAME;
            File tagFile = new File(cacheDir);
            if (!tagFile.exists()) {
                boolean mkdirSuccess = tagFile.mkdirs();
                AdLog.info(getLogTag(), "create cache file:" + mkdirSuccess);
            }

            player.setOnPlaybackStateChangedListener(this);
            player.setOnVideoSizeChanged(this);
            player.setOnVolumeChangedListener(this);
            player.setOnErrorListener(this);
            player.setOnInfoListener(this);
        } catch (Exception e) {
            AdLog.error(getLogTag(), "AdMediaPlayer, init media player error msg is " + e.getMessage());
        }

        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
    }

    private int getPlayerState() {
        return player.getState();
    }

    /**
     * 设置是否开启播放器缓存。
     *
     */
    @Override
    public void setCacheEnable(boolean enableCache) {
    }

    /**
     * 获取当前视频缓冲进度。
     */
    @Override
    public int getBufferedPercentage() {
        return 0;
    }

    @Override
    public long getBufferedPosition() {
        // Comes from the player's download progress, while getBufferedPercentage above stays 0.
        return (long) player.getDownloadProgress();
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    private final Runnable progressUpdater = () -> {
        updateProgress();
    };

    /**
     * One tick of the progress loop. When the view is not VISIBLE or the player is not playing, it
     * returns without reposting, which ends the loop until the started state or resume restarts
     * it. The repost comes before the fields are updated, so an exception thrown by notifyProgress
     * does not stop the loop.
     */
    private void updateProgress() {
        if (textureView.getVisibility() != View.VISIBLE) {
            AdLog.warn(getLogTag(), "updateProgress#player view is invisible");
            return;
        }

        try {
            if (isPlaying()) {
                long curPosition = player.getCurrentPosition();
                long totalDuration = player.getDuration() / 1000;

                mainHandler.postDelayed(progressUpdater, 1000); // 继续监听
                duration = totalDuration;
                currentPosition = curPosition;
                notifyProgress(curPosition, bufferedDuration, totalDuration);
            }
        } catch (Exception e) {
            AdLog.warn(getLogTag(), "updateProgress error msg is " + e.getMessage());
        }
    }


    @Override
    public long getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public View getPlayerView() {
        // A view whose SurfaceTexture is not available yet is replaced by a fresh one with this
        // listener; onSurfaceTextureAvailable later hands the stored texture to the new view.
        if (!textureView.isAvailable()) {
            if (context != null) {
                textureView = new TextureView(context);
                textureView.setSurfaceTextureListener(this);
            }
        }
        return textureView;
    }


    @Override
    public int getState() {
        // Unmapped AVPlayer states, such as 9, come back as -1.
        return PlayerStateMap.toStateCode(getPlayerState());
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        AdLog.info(getLogTag(), "onVideoSizeChanged ——> " + "width：" + width + "， height：" + height);
    }

    @Override
    public void onInfo(int what, String extra) {
        try {
            AdLog.info(getLogTag(), "onInfo.what=%s, extra=%s", what, extra);
            switch (what) {
                case 3:
                    AdLog.info(getLogTag(), "AV_EVENT_VIDEO_RENDERING_START" + extra);
                    // 首帧上屏的回调
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AdLog.error(getLogTag(), "mediaPlayer onInfo error msg is " + e.getMessage());
        }
    }

    /**
     * Sets the base completed flag before notifying; startUri clears it again.
     */
    public void onCompletion() {
        AdLog.info(getLogTag(), "onCompletion.");
        AdLog.error("RewardActivityTAG", "onCompletion.");
        this.completed = true;
        notifyCompletion();
    }

    @Override
    public boolean isPlaying() {
        boolean isPlaying = false;
        try {
            isPlaying = player.isPlaying();
        } catch (Exception e) {
            AdLog.error(getLogTag(), "isPlaying, isPlaying error: " + e.getMessage());
        }
        return isPlaying;
    }

    @Override
    public void onPlaybackStateChanged(int newState) {
        AdLog.error(getLogTag(), "onPlaybackStateChanged ——> state：" + newState + "/" + getPlayerState());
        switch (newState) {
            // Prepared: volume is reapplied from muted so a mute set before preparing takes effect
            // on start, then playback starts. If start throws, prepareCost keeps its earlier value
            // (0 on the first run), while the second argument to notifyPrepared is measured fresh
            // each time.
            case 3:
                try {
                    if (this.muted) {
                        this.player.setVolume(0f);
                    } else {
                        this.player.setVolume(1);
                    }

                    this.player.start();
                    prepareCost = SystemClock.elapsedRealtime() - prepareStartTime;
                } catch (Exception e) {
                    AdLog.warn(getLogTag(), "onPrepared#player start exception msg is %s", e.getMessage());
                }
                notifyPrepared(prepareCost, SystemClock.elapsedRealtime() - prepareStartTime, 0);
                break;
            // Started: reports playing and restarts the progress loop, removing any pending tick
            // first so only one tick stays queued.
            case 4:
                notifyPlaying();
                mainHandler.removeCallbacks(progressUpdater);
                updateProgress();
                break;
            case 5:
                notifyPause();
                break;
            case 7:
                onCompletion();
                break;
            // Seek-completed is not a completion.
            case 8:
                break;
            default:
                break;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        AdLog.info(this.getLogTag(), "onSurfaceTextureAvailable,width: " + width + "height: " + height);


        try {
            // First texture: wrap it in a Surface once and hand it to the player. Later calls come
            // from a recreated or reattached view, which is given the stored texture so the player
            // keeps drawing on the same Surface.
            if (this.surfaceTexture == null) {
                this.surfaceTexture = surface;
                //用surfaceTexture创建Surface
                if (this.surface == null) {
                    this.surface = new Surface(this.surfaceTexture);
                }
                player.setAndroidSurfaceDirect(this.surface);

            } else {
                if (textureView != null && textureView.getSurfaceTexture() != this.surfaceTexture) {
                    textureView.setSurfaceTexture(this.surfaceTexture);
                }
            }
        } catch (Exception e) {
            AdLog.warn(getLogTag(), "onSurfaceTextureAvailable#set Surface Texture exception! msg is %s" + e.getMessage());
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        AdLog.info(this.getLogTag(), "onSurfaceTextureDestroyed");
        // Returning false while a texture is stored tells TextureView not to release it, so it
        // survives detaching and can be reattached; release() frees it instead.
        return this.surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        AdLog.info(this.getLogTag(), "onSurfaceTextureSizeChanged,width: " + width + ",height: " + height);
    }

    @Override
    public void onVolumeChanged(float volume) {
        AdLog.info(getLogTag(), "onVolumeChanged ——>" + volume);
    }

    @Override
    public void pause() {
        AdLog.warn(getLogTag(), "------pause status:" + getPlayerState());
        player.pause();
        mainHandler.removeCallbacks(progressUpdater);
    }

    @Override
    public void release() {
        AdLog.warn(getLogTag(), "------release:" + getPlayerState());

        // Player, texture and surface are released in separate try blocks so a failure in one does
        // not skip the others.
        try {
            if (player != null) {
                player.stop();
                player.releaseAsync();
                player.setOnPlaybackStateChangedListener(null);
                player.setOnVideoSizeChanged(null);
                player.setOnVolumeChangedListener(null);
                player.setOnErrorListener(null);
                player.setOnInfoListener(null);
                mainHandler.removeCallbacks(progressUpdater);
            }
        } catch (Exception e) {
            AdLog.warn(getLogTag(), "release error, current player not init." + "mes is " + e.getMessage());
        }

        try {
            if (this.surfaceTexture != null) {
                this.surfaceTexture.release();
            }
        } catch (Exception e) {
            AdLog.warn(getLogTag(), "release error, current mSurfaceTexture not init." + "mes is " + e.getMessage());
        }

        try {
            if (this.surface != null) {
                this.surface.release();
                this.surface = null;
            }
        } catch (Exception e) {
            AdLog.warn(getLogTag(), "release error, current mSurface not init." + "mes is " + e.getMessage());
        }
    }

    @Override
    public void replay() {
        AdLog.warn(getLogTag(), "------replay:" + getPlayerState());
        try {
            // Restarts from the stored videoUri only in the completed or seek-completed states (7
            // and above); other states do nothing.
            if (getPlayerState() >= 7) {
                startUri(videoUri);
            }
        } catch (Exception e) {
            AdLog.info(getLogTag(), "resume#player resume exception msg is %s", e.getMessage());
        }
    }

    @Override
    public void resume() {
        AdLog.warn(getLogTag(), "------resume#player:" + getPlayerState());
        // Only paused (5) or stopped (6) players are started again; after start, the progress loop
        // is restarted with a single pending tick.
        if (getPlayerState() != 5 && getPlayerState() != 6) {
            return;
        }
        player.start();
        mainHandler.removeCallbacks(progressUpdater);
        mainHandler.post(progressUpdater);
    }


    @Override
    public void seekTo(long time) {
        AdLog.warn(getLogTag(), "------seekTo:" + time);
        player.seekTo(time, 2);
    }

    @Override
    public void setMuted(boolean isMuted) {
        super.setMuted(isMuted);
        AdLog.warn(getLogTag(), "setMuted:" + isMuted);
        try {
            if (isMuted) {
                player.setVolume(0f);
            } else {
                player.setVolume(1f);
            }
            // The volume change applies in any state, but the mute change is only reported while
            // playing.
            if (player.isPlaying()) {
                notifyMuteChanged(isMuted);
            }
        } catch (Exception e) {
            AdLog.error(getLogTag(), "setMuted call mediaPlayer set Volume error msg is " + e.getMessage());
        }
    }

    @Override
    public void startUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            AdLog.info(getLogTag(), "handleVideoUrl path is null");
            return;
        }

        int state = getPlayerState();
        AdLog.warn(getLogTag(), "------start uri:" + state);

        // Cleared before loading so a new video does not inherit the previous completion.
        this.completed = false;

        // Any non-idle player is stopped before the new data source is set.
        if (getPlayerState() != 1) {
            player.stop();
        }

        this.videoUri = uri;

        try {
            AVLocalSource dataSource = new AVLocalSource(this.context,
                uri, cacheDir, CACHE_RATIO);
            player.setDataSource(dataSource, this.context);
            player.prepare();

            AdLog.error(getLogTag(), "has prepare: " + getPlayerState());

            // Timing starts after prepare returns; the prepared callback subtracts this value to
            // get the prepare cost.
            prepareStartTime = SystemClock.elapsedRealtime();
            notifyPreparing();
        } catch (Exception e) {
            AdLog.warn(getLogTag(), "start path ex. msg = " + e.getMessage());
            // Any failure from the data source or prepare is reported as error code 30054, with 0
            // as the last argument.
            this.notifyError(30054, "set data source error.", 0);
        }
    }

    @Override
    public void onError(int what, String extra) {
        // The last argument to notifyError is 1 when the player had reached state 4 (started) or
        // later, such as paused (5) or completed (7), and 0 while idle, preparing or prepared.
        boolean isPreparedFailed = player.getState() >= 4;
        final String errorMsg = String.format("onError.what=%s, extra=%s", what, extra);
        AdLog.error(getLogTag(), errorMsg);

        notifyError(what, errorMsg, isPreparedFailed ? 1 : 0);
    }

}
