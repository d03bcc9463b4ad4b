/*
 * Wraps an ExoPlayer that runs on the main looper behind the BaseVideoPlayer contract, drawing
 * into a TextureView it creates and reporting progress, buffering, first frame, completion and
 * errors through the base class notify methods. startUri and preload both lead to prepareSource,
 * which builds a cached media source, attaches the Surface if it is valid and prepares the player;
 * onSurfaceTextureAvailable supplies or restores the Surface later. A pendingStart flag set by
 * startUri and replay is consumed on the next switch to playing. A one-second main-thread runnable
 * reports progress only while playing and visible. stop keeps the player instance, reset clears
 * it, and releasePlayer frees it.
 */
package com.hihonor.adsdk.common.video.exo.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.hihonor.adsdk.common.config.AdConfigs;
import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.adsdk.common.util.ThreadUtils;
import com.hihonor.adsdk.common.video.BaseVideoPlayer;
import com.hihonor.adsdk.common.video.VideoErrorCodes;
import com.hihonor.adsdk.common.video.VideoEventTracker;
import com.hihonor.adsdk.common.video.cache.impl.exo.CacheMediaSourceFactory;
import com.hihonor.adsdk.common.video.cache.impl.exo.VideoCacheManager;
import com.hihonor.adsdk.common.video.util.ExoVersionUtils;

import java.io.IOException;

public class ExoVideoPlayer extends BaseVideoPlayer implements TextureView.SurfaceTextureListener,
		Player.Listener {

	private static final String TAG = "GoogleExoPlayerV2";
	/**
	 * Passed as minBufferMs to DefaultLoadControl. With maxBufferMs 50000, bufferForPlaybackMs
	 * taken from config and 2500 after a rebuffer, the player keeps loading until 50 s is buffered
	 * and resumes loading when the buffer drops below 5 s.
	 */
	private static final int MIN_BUFFER_MS = 5000;
	private ExoPlayer player;
	private TextureView textureView;
	private SurfaceTexture surfaceTexture;
	private Surface surface;
	private CacheMediaSourceFactory mediaSourceFactory;
	private MediaSource mediaSource;
	/**
	 * Starts true and turns false only when initPlayer throws in the constructor; isReady reads it
	 * together with a non-null player.
	 */
	private boolean initialized = true;
	/**
	 * Both timestamps use SystemClock.elapsedRealtime and are subtracted in onRenderedFirstFrame;
	 * prepareSource and replay stamp both at the same moment.
	 */
	protected long requestTime;
	protected long loadStartTime;
	/**
	 * Mirrors the last value given to setBuffering so that only real changes reach the base class.
	 */
	private boolean buffering;
	private VideoEventTracker videoStats = new VideoEventTracker();
	/**
	 * Set by startUri and replay, consumed by the first onIsPlayingChanged(true) after
	 * applyPendingStart, and cleared by stop.
	 */
	private volatile boolean pendingStart = false;
	/**
	 * Ensures notifyFirstFrame fires once per prepared source; it is reset on STATE_IDLE, in
	 * prepareSource and in stop.
	 */
	private boolean firstFrameRendered = false;

	/**
	 * If initPlayer throws, error 30052 is reported and player may stay null; startUri and preload
	 * check for that case, but the getters below do not.
	 */
	public ExoVideoPlayer(Context context) {
		super(context);
		try {
			initPlayer(context);
		} catch (Exception e) {
			initialized = false;
			notifyError(30052, e.getMessage(), 0);
		}
	}

	private void recordEvent(String str) {
		videoStats.track(str);
	}

	/**
	 * 清除解码失败的缓存文件
	 *
	 */
	private void clearCacheOnError() {
		// url and context are copied into locals before posting, so the background task clears the
		// cache entry for the url that failed even if reset or releasePlayer nulls this.url first.
		final String videoUrl = this.url;
		final Context ctx = this.context;
		
		if (TextUtils.isEmpty(videoUrl)) {
			AdLogger.w(TAG, "clearCacheOnError, url is null");
			return;
		}

		AdLogger.d(TAG, "clearCacheOnError, clear cache for url: " + videoUrl);
		// The cache deletion runs off the main thread; a failure there is only logged and does not
		// affect the error report that follows.
		ThreadUtils.runInBackground(() -> {
			try {
				VideoCacheManager.getInstance()
					.clearCache(ctx, videoUrl);
				AdLogger.i(TAG, "clearCacheOnError, cache cleared successfully");
			} catch (Exception e) {
				AdLogger.e(TAG, "clearCacheOnError, failed: " + e.getMessage());
			}
		});
	}

	/**
	 * A single runnable instance lets removeCallbacks cancel exactly the tick that
	 * updatePlayProgress posted.
	 */
	private Runnable progressRunnable = this::updatePlayProgress;
	protected Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Sends position, buffered percentage and duration in milliseconds as the player reports them
	 * at this moment.
	 */
	private void reportProgress() {
		long position = player.getCurrentPosition();
		long duration = player.getDuration();
		notifyProgress(position, player.getBufferedPercentage(), duration);
	}

	/**
	 * Self-rescheduling tick: while playing it reports and reposts itself after 1000 ms. When the
	 * view is hidden or playback stops it returns without reposting, so the loop ends until
	 * onIsPlayingChanged(true) calls it again.
	 */
	private void updatePlayProgress() {
		if (textureView.getVisibility() != View.VISIBLE) {
			AdLogger.w(TAG, "updatePlayProgress view is invisible");
			return;
		}

		if (player.isPlaying()) {
			reportProgress();
			mainHandler.postDelayed(progressRunnable, 1000);
		}
	}

	/**
	 * These accessors delegate straight to player and need a successfully built player; callers
	 * can check isReady first.
	 */
	@Override
	public int getBufferedPercentage() {
		return player.getBufferedPercentage();
	}

	@Override
	public long getBufferedPosition() {
		return player.getBufferedPosition();
	}

	@Override
	public long getCurrentPosition() {
		return player.getCurrentPosition();
	}

	@Override
	public long getDuration() {
		return player.getDuration();
	}

	@Override
	public View getPlayerView() {
		return textureView;
	}

	@Override
	public int getState() {
		return player.getPlaybackState();
	}

	@Override
	public boolean isPlaying() {
		return player.isPlaying();
	}

	/**
	 * The pending start is applied only after playback has actually begun, and then the progress
	 * loop starts. Leaving the playing state cancels any queued tick.
	 */
	@Override
	public void onIsPlayingChanged(boolean isPlaying) {
		AdLogger.i(TAG, "onIsPlayingChanged:" + isPlaying);
		if (isPlaying) {
			if (pendingStart) {
				applyPendingStart();
				pendingStart = false;
			}
			updatePlayProgress();
		} else {
			mainHandler.removeCallbacks(progressRunnable);
		}
	}

	/**
	 * Each state is recorded in videoStats before it is handled. Resetting firstFrameRendered on
	 * IDLE lets the next prepare report its first frame again.
	 */
	@Override
	public void onPlaybackStateChanged(int playbackState) {
		recordEvent("state=" + playbackState);
		AdLogger.i(TAG, "onPlaybackStateChanged playbackState = " + playbackState);
		switch (playbackState) {
			case Player.STATE_IDLE: // 未初始化，停止，或错误状态时
				firstFrameRendered = false;
			break;
			case Player.STATE_BUFFERING: // 加载、seek、缓冲时
				setBuffering(true);
			break;
			case Player.STATE_READY: // 准备好了，或暂停播放
				setBuffering(false);
			break;
			case Player.STATE_ENDED: // 播放结束
				notifyCompleted();
				break;
			default:
		}
	}

	/**
	 * A decoding failure also deletes this url's cache, so the next attempt does not decode the
	 * same cached bytes. Every player error is then forwarded with its ExoPlayer error code and
	 * type 1.
	 */
	@Override
	public void onPlayerError(PlaybackException error) {
		AdLogger.e(TAG, "onPlayerError " + error.getMessage());
		if (error.errorCode == PlaybackException.ERROR_CODE_DECODING_FAILED) {
			AdLogger.w(TAG, "onPlayerError ERROR_CODE_DECODING_FAILED, clear cache");
			clearCacheOnError();
		}
		notifyError(error.errorCode, error.getMessage(), 1);
	}

	/**
	 * Player.Listener passes null here when the error is cleared, so only a non-null error is
	 * logged.
	 */
	public void onPlayerErrorChanged(PlaybackException error) {
		if (error == null) {
			return;
		}
		AdLogger.e(TAG, "onPlayerError " + error.getMessage());
	}
	
	
	/**
	 * costTime counts from requestTime and startTime from loadStartTime. For example, if
	 * prepareSource stamps 1000 ms and the frame arrives at 1600 ms, both are 600.
	 * notifyFirstFrame takes startTime first.
	 */
	@Override
	public void onRenderedFirstFrame() {
		recordEvent("onRenderedFirstFrame");
		AdLogger.e("VideoNetAnalytics", "onRenderedFirstFrame");
		if (!firstFrameRendered) {
			long gotTime = SystemClock.elapsedRealtime();
			long costTime = gotTime - requestTime;
			long startTime = gotTime - loadStartTime;
			notifyFirstFrame(startTime, costTime,0 );
			firstFrameRendered = true;
		}
	}

	/**
	 * If no usable texture or Surface is held, the new texture is adopted and a fresh Surface is
	 * built, releasing the old one. Otherwise the retained texture is put back into the view, so
	 * video continues on the texture the player already draws to.
	 */
	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
		recordEvent("onSurfaceTextureAvailable:"+textureView.isShown());
		if (this.surfaceTexture == null || surface == null || !surface.isValid()
				|| !textureView.isAvailable()) {
			AdLogger.i(TAG, "onSurfaceTextureAvailable first create SurfaceTexture");
			if (surface != null) {
				surface.release();
			}
			this.surfaceTexture = surfaceTexture;
			this.surface = new Surface(this.surfaceTexture);
		} else {
			if (textureView != null && textureView.getSurfaceTexture() != this.surfaceTexture) {
				AdLogger.i(TAG, "onSurfaceTextureAvailable reset SurfaceTexture");
				try {
					textureView.setSurfaceTexture(this.surfaceTexture);
				} catch (Exception e) {
					AdLogger.e(TAG, "onSurfaceTextureAvailable error msg: " + e.getMessage());
				}
			}
		}
		// Guarantees a non-null Surface before it is handed to the player on every callback.
		if (this.surfaceTexture == null) {
			this.surfaceTexture = surfaceTexture;
		}
		if (this.surface == null) {
			this.surface = new Surface(this.surfaceTexture);
		}

		player.setVideoSurface(this.surface);
		
	}

	/**
	 * Returning false while a texture is retained tells TextureView not to release it, which keeps
	 * it reusable in onSurfaceTextureAvailable; releasePlayer releases it and nulls the field.
	 */
	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		AdLogger.i(TAG, "onSurfaceTextureDestroyed");
		return this.surfaceTexture == null;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}

	/**
	 * The progress timer is stopped before pausing, so no tick reports a position after the pause.
	 */
	@Override
	public void pause() {
		recordEvent("pause");
		stopProgressTimer();
		player.pause();
	}

	/**
	 * Only hands this instance to ExoPlayerManager.recycle; the underlying player is not released
	 * here.
	 */
	@Override
	public void release() {
		recordEvent("release");
		ExoPlayerManager.getInstance().recycle(this);
	}

	/**
	 * Timings and pendingStart are reset for every replay. ENDED restarts stats, seeks to 0 and
	 * plays. IDLE must prepare again through startUri. Any other state only seeks to 0 and relies
	 * on the current playWhenReady.
	 */
	@Override
	public void replay() {
		int state = player.getPlaybackState();
		AdLogger.i(TAG, "replay state=" + state);
		pendingStart = true;
		super.replay();
		requestTime = SystemClock.elapsedRealtime();
		loadStartTime = SystemClock.elapsedRealtime();
		if (state == Player.STATE_ENDED) {
			recordEvent("replay");
			videoStats.begin(url);
			player.seekTo(0);
			player.play();
		} else if (state == Player.STATE_IDLE) {
			if (!TextUtils.isEmpty(url)) {
				startUri(url);
			} else {
				AdLogger.e(TAG, "replay,but url is null");
			}
		} else {
			player.seekTo(0);
		}
	}

	/**
	 * play() and onResumed run only when the player was not already playing; otherwise
	 * playWhenReady is simply reasserted.
	 */
	@Override
	public void resume() {
		recordEvent("resume");
		if (!player.isPlaying()) {
			player.play();
			onResumed();
		} else {
			player.setPlayWhenReady(true);
		}
	}

	@Override
	public void seekTo(long timeMs) {
		player.seekTo(timeMs);
	}

	@Override
	public void setCacheEnable(boolean cacheEnable) {
	}

	/**
	 * Volume is 0 for muted and 1 for full, applied to the player after the base state is updated.
	 */
	@Override
	public void setMuted(boolean isMuted) {
		super.setMuted(isMuted);
		player.setVolume(isMuted ? 0 : 1);
		notifyMuted(isMuted);
	}
	
	public void onTracksChanged(Tracks tracks) {

	}


	/**
	 * An empty url or a player that failed to build reports 30053 and returns. playWhenReady is
	 * set to true before branching, so any prepare that follows starts on its own.
	 */
	@Override
	public void startUri(String url) {
		AdLogger.i(TAG, "triggle start");
		if (TextUtils.isEmpty(url) || player == null) {
			String errorMsg = VideoErrorCodes.getMessage(30053);
			AdLogger.w(TAG, "#start#Video start fail! Cause by %s", errorMsg);
			notifyError(30053, errorMsg, 0);
			return;
		}
			
		super.startUri(url);
		pendingStart = true;
		player.setPlayWhenReady(true);
		int state = player.getPlaybackState();

		requestTime = SystemClock.elapsedRealtime();
		// A different url is prepared from scratch. For the same url, IDLE (for example after
		// stop) prepares again and ENDED replays. A paused READY player resumes because of the
		// playWhenReady set above, with only the progress timer restarted here.
		if (!TextUtils.equals(url, this.url)) {
			prepareSource(url);
		} else {
			if (state == Player.STATE_IDLE) {
				prepareSource(url);
			} else if (state == Player.STATE_ENDED) {
				replay();
			} else if (!isPlaying()) {
				startProgressTimer();
				recordEvent("startUri");
			} else {
				AdLogger.i(TAG, "same url,state:" + getState());
			}
		}
	}

	/**
	 * Stop the player
	 * 停止并释放网络资源
	 **/
	@Override
	public void stop() {
		AdLogger.i(TAG, "stop: release network only");
		// The whole stop is skipped unless the VIDEO_STOP_ENABLED config is on.
		if (!AdConfigs.VIDEO_STOP_ENABLED.get()) {
			AdLogger.i(TAG, "stop: stop feature is disabled");
			return;
		}

		mainHandler.removeCallbacks(progressRunnable);
		if (player == null) {
			AdLogger.w(TAG, "stop: mExoPlayer is null");
			return;
		}

		// clearVideoSurface runs before stop. After this the player is IDLE with no source, so a
		// later startUri with the same url prepares again.
		try {
			player.clearVideoSurface();
			player.stop();
			mediaSource = null;
			firstFrameRendered = false;
			pendingStart = false;

			buffering = false;
			AdLogger.i(TAG, "stop: stopped and cleared media source, kept instance for quick resume");
		} catch (Exception e) {
			AdLogger.e(TAG, "stop error: " + e.getMessage());
		}
	}

	/**
	 * The TextureView and its listener are created first, so surface callbacks can reach this
	 * object as soon as the view is attached.
	 */
	private void initPlayer(Context context) {
		textureView = new TextureView(context);
		textureView.setSurfaceTextureListener(this);

		mediaSourceFactory = new CacheMediaSourceFactory(context);
		int playBackTs = AdConfigs.VIDEO_PLAYER_CONFIG.get().playbackTs;
		// playbackTs from config sets how much must be buffered before playback starts.
		DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
				.setBufferDurationsMs(MIN_BUFFER_MS, 50_000, playBackTs, 2500)
				.build();

		int exoVersion = ExoVersionUtils.getVersionCode();
		Looper mainLooper = Looper.getMainLooper();
		AdLogger.i(TAG, "initRealExoPlayer current exo version = " + exoVersion);
		AdLogger.i(TAG, "playbackTs = " + playBackTs);
		// Only when ExoVersionUtils reports 2018000 or higher is a track selector added that stops
		// limiting audio channels to the device's capability. Both branches enable decoder
		// fallback and use the main looper, so callbacks share a thread with mainHandler.
		if (exoVersion >= 2018000) {
			// 动态声道变更
			DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
			trackSelector.setParameters((TrackSelectionParameters) trackSelector.buildUponParameters().setConstrainAudioChannelCountToDeviceCapabilities(false).build());
			player = new ExoPlayer.Builder(context)
					.setRenderersFactory(new DefaultRenderersFactory(context).setEnableDecoderFallback(true))
					.setLoadControl(loadControl)
					.setTrackSelector(trackSelector)
					.setLooper(mainLooper)
					.build();
		} else
		{
			player = new ExoPlayer.Builder(context)
					.setLooper(mainLooper)
					.setRenderersFactory(new DefaultRenderersFactory(context).setEnableDecoderFallback(true))
					.setLoadControl(loadControl)
					.build();
		}

		player.addListener(this);
		// The analytics callbacks only add entries to videoStats and do not change playback.
		player.addAnalyticsListener(new AnalyticsListener() {

			@Override
			public void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {
				recordEvent("DownstreamFormatChanged");
			}

			@Override
			public void onIsLoadingChanged(EventTime eventTime, boolean isLoading) {
				recordEvent("onIsLoadingChanged:" + isLoading);
			}

			@Override
			public void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
				recordEvent("onLoadCanceled");
			}

			@Override
			public void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
				recordEvent("onLoadError:" + error.getMessage());
			}

			@Override
			public void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
				recordEvent("onLoadStarted");
			}

			@Override
			public void onTimelineChanged(EventTime eventTime, int reason) {
				recordEvent("TimelineChanged:" + reason);
			}

			public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
				recordEvent("VideoDecoderInit:" + decoderName + "/du:" + initializationDurationMs);
			}

			@Override
			public void onVideoEnabled(EventTime eventTime, DecoderCounters decoderCounters) {
				recordEvent("VideoEnabled:" + decoderCounters.decoderInitCount);
			}
		});
	}

	/**
	 * Example: two BUFFERING states in a row call super.setBuffering(true) only once; READY then
	 * forwards false.
	 */
	@Override
	protected void setBuffering(boolean isBuffering) {
		if (isBuffering != buffering) {
			super.setBuffering(isBuffering);
		}
		buffering = isBuffering;
	}
	
	/**
	 * Returns whatever videoStats has traced for the current url.
	 */
	public String getCachedUrl() {
		String cacheFilePath = videoStats.getTrace(url);
		return cacheFilePath;
	}

	/**
	 * 播放器是否准备好
	 *
	 */
	public boolean isReady() {
		return initialized && player != null;
	}
	
	/**
	 * 主动预加载
	 * @param videoUrl 加载地址
	 */
	public void preload(String videoUrl) {
		if (player == null) {
			AdLogger.e(TAG, "preload error");
			return;
		}
		player.setPlayWhenReady(false);
		prepareSource(videoUrl);
	}
	
	/**
	 * The order matters: the url and the first-frame flag are set before the source is created,
	 * and stats begin before the player receives it. The Surface is attached only if it is still
	 * valid; otherwise onSurfaceTextureAvailable attaches it later. The timestamps are taken after
	 * prepare.
	 */
	public void prepareSource(String videoUrl) {
		AdLogger.i(TAG, "prepare");
		this.url = videoUrl;
		firstFrameRendered = false;
		mediaSource = mediaSourceFactory.create(url);
		videoStats.begin(url);
		player.setMediaSource(mediaSource);
		if (surface != null && surface.isValid()) {
			player.setVideoSurface(surface);
		}
		player.prepare();
		loadStartTime = SystemClock.elapsedRealtime();
		requestTime = SystemClock.elapsedRealtime();
		startProgressTimer();
	}

	/**
	 * After this call the player is released and cannot be reused. The Surface and texture are
	 * freed and nulled, so onSurfaceTextureDestroyed then returns true.
	 */
	public void releasePlayer() {
		url = null;
		player.removeListener(this);
		player.release();
		if (surface != null) {
			surface.release();
			surface = null;
		}
		if (surfaceTexture != null) {
			surfaceTexture.release();
			surfaceTexture = null;
		}
	}

	/**
	 * Removes listeners, stops and rewinds the player without autoplay, and clears every message
	 * queued on mainHandler, including the progress tick. The Surface objects are kept for later
	 * reuse.
	 */
	public void reset() {
		recordEvent("reset");
		removeAllAdVideoListener();
		url = null;
		player.stop();
		player.seekTo(0);
		player.setPlayWhenReady(false);
		mainHandler.removeCallbacksAndMessages(null);
		player.clearMediaItems();
		player.setVideoSurface(null);
	}
}
