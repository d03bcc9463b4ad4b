/*
 * Pre-downloads ad videos as a singleton, keeping one short-lived AVPlayer per URL in
 * cachePlayers. preCache creates or reuses a CachePlayer for the URL and calls prepare on it. The
 * player downloads into the same cache directory, with the same ratio, that HonorAvPlayer uses.
 * Once it reports the prepared state or an error, it removes its own entry and releases itself.
 * stopPreCache and cancelPreCache only pause the download and leave the entry in place.
 */
package com.hihonor.adsdk.common.video.avplayer;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.adsdk.common.log.AdLog;
import com.hihonor.adsdk.common.safe.SafeMap;
import com.hihonor.adsdk.common.video.cache.VideoCache;
import com.hihonor.adsdk.common.video.cache.preload.PreloadCache;
import com.hihonor.mcs.media.datasource.AVLocalSource;
import com.hihonor.mcs.media.player.AVPlayer;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class AvPlayerCache implements VideoCache, PreloadCache {

    private static final String TAG = "AvPlayerCache";

    /**
     * Initialization-on-demand holder: INSTANCE is built the first time getInstance touches this
     * class.
     */
    private static class Holder {
        private static final AvPlayerCache INSTANCE = new AvPlayerCache();
    }

    /**
     * Each instance removes itself from the map it is given under its url, so it must be stored in
     * that map under the same url key for the removal to match.
     */
    class CachePlayer {
        private AVPlayer player;
        private String url;

        public CachePlayer(String url, Context context, Map<String, CachePlayer> cachePlayers) {
            try {
                this.url = url;
                // getCanonicalPath can throw IOException, which the catch below rethrows
                // unchecked, so that failure escapes preCache.
                String cacheDir = context.getCacheDir().getCanonicalPath() + File.separator + HonorAvPlayer.CACHE_DIR_NAME;
                File tagFile = new File(cacheDir);
                if (!tagFile.exists()) {
                    boolean mkdirSuccess = tagFile.mkdirs();
                    AdLog.info(TAG, "create cache file:" + mkdirSuccess);
                }
                AdLog.info(TAG, "cachePath:" + cacheDir);
                player = new AVPlayer(context);
                player.setOnPlaybackStateChangedListener(newState -> {
                    // state 3: prepared, the pre-cache is done
                    if (newState == 3) {
                        AdLog.info(TAG, "onCacheFinish:" + url);
                        cachePlayers.remove(this.url);
                        player.release();
                    }
                });
                player.setOnErrorListener((errorCode, errorMessage) -> {
                    AdLog.info(TAG, "cache error:" + errorCode + "," + errorMessage);
                    cachePlayers.remove(this.url);
                    player.release();
                });
                // Both listeners are in place before the data source is set, so the results of any
                // later prepare reach them.
                AVLocalSource dataSource = new AVLocalSource(context, url, cacheDir, HonorAvPlayer.CACHE_RATIO);
                player.setDataSource(dataSource, context);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        public String getUrl() {
            return this.url;
        }

        public void preLoad() {
            AdLog.info(TAG, "preLoad:" + url);

            player.prepare();
        }

        public void pauseDownload() {
            player.pauseDownload();
        }
    }

    /**
     * Keyed by video URL; an entry lives from preCache until its player reports the prepared state
     * or an error.
     */
    public Map<String, CachePlayer> cachePlayers = new SafeMap<>();

    public static AvPlayerCache getInstance(){
        return Holder.INSTANCE;
    }


    @Override
    public boolean isCacheEnabled(Context context) {
        return false;
    }

    @Override
    public void preCache(Context context, String videoUrl) {
        // 预加载
        if (context == null || context.getApplicationContext() == null || TextUtils.isEmpty(videoUrl)) {
            AdLog.error(TAG, "preCache error,context is null:" + videoUrl);
            return;
        }
        // A URL already being cached reuses its player, so a second preCache prepares the same
        // AVPlayer again instead of starting a second download.
        CachePlayer cachePlayer = cachePlayers.get(videoUrl);
        if (cachePlayer == null) {
            cachePlayer = new CachePlayer(videoUrl, context.getApplicationContext(), cachePlayers);
            cachePlayers.put(videoUrl, cachePlayer);
        }
        cachePlayer.preLoad();
    }

    /**
     * Returns the URL unchanged; no local file path is substituted.
     */
    @Override
    public String getCacheUrl(Context context, String videoUrl) {
        // 缓存取文件
        return videoUrl;
    }

    @Override
    public boolean isCached(Context context, String videoUrl) {
        return false;
    }

    @Override
    public boolean isCacheFileValid(Context context, String videoPath, String videoUrl) {
        return false;
    }

    @Override
    public void stopPreCache(String videoUrl) {
        pauseCache(videoUrl);
    }

    @Override
    public void cancelPreCache(String videoUrl) {
        pauseCache(videoUrl);
    }

    /**
     * Unknown URLs are ignored, and the entry is not removed, so a later preCache calls prepare on
     * the paused player.
     */
    private void pauseCache(String videoUrl) {
        CachePlayer cachePlayer = cachePlayers.get(videoUrl);
        if (cachePlayer != null) {
            cachePlayer.pauseDownload();
        }
    }
}
