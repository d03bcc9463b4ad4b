/*
 * Wraps a PLMediaPlayer so the video screen can drive it through the LpdsPlay and SurfacePlay
 * interfaces, with the IVideoCommandBusiness courier supplying context, clip data and callbacks.
 * Construction builds AVOptions (timeout, start position, a per-clip disk cache) and a looping
 * player. init then registers listeners that route prepared, info, completion and error events
 * back to the courier. The expected order is create, init, setSurface and setLoadView, setUri,
 * prepareAsync, then start. Size changes become a fitted width and height posted on EventBus, and
 * exit releases the player and drops the courier.
 */
package com.bradatia.component.view.videoactivity;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;

import androidx.core.app.ActivityCompat;

import com.briretra.advert.util.Md5Util;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.component.view.CacheSupport;
import com.bradatia.component.view.videoactivity.entity.RequestLayoutEntity;
import com.bradatia.component.view.videoactivity.itf.IVideoCommandBusiness;
import com.bradatia.component.view.videoactivity.itf.IVideoLogic;
import com.bradatia.component.view.videoactivity.itf.LpdsPlay;
import com.bradatia.component.view.videoactivity.itf.SurfacePlay;
import com.bradatia.data.model.response.RecommondEntity;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.framework.AppManager;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

class QiniuSurfaceWrap implements LpdsPlay, SurfacePlay {
    private static final String TAG = "QiniuSurfaceWrap";
    private IVideoCommandBusiness<RecommondEntity.ADataBean> courier;
    private AVOptions avOptions;
    /**
     * Created in the constructor and set to null by exit; after that, only start, pause and
     * stopPlayback check for null before using it.
     */
    PLMediaPlayer plMediaPlayer;
    private View loadView;
    private SurfaceHolder surfaceHolder;
    /**
     * Hash of the holder last passed to setSurface, which isChangeSurface compares against to tell
     * whether a new holder has arrived.
     */
    private int surfaceCode;

    /**
     * initAvOptions runs before the player is built because the options are passed into the
     * PLMediaPlayer constructor, and it reads courier data, so the courier must be set first and
     * must carry data.
     */
    private QiniuSurfaceWrap(IVideoCommandBusiness courier) {
        this.courier = courier;
        initAvOptions();
        if (plMediaPlayer == null) {
            plMediaPlayer = new PLMediaPlayer(courier.getContext(), avOptions);
            plMediaPlayer.setLooping(true);
        }
    }

    public static QiniuSurfaceWrap create(IVideoCommandBusiness courier) {
        return new QiniuSurfaceWrap(courier);
    }

    @Override
    public void prepareAsync() {
        plMediaPlayer.prepareAsync();
    }

    /**
     * Only stores the holder; it is attached to the player in onPrepared and again on each start,
     * not here.
     */
    @Override
    public void setSurface(SurfaceHolder surface) {
        surfaceHolder = surface;
        surfaceCode = surface.hashCode();
    }

    /**
     * Compares hash codes only, so two distinct holders with equal hash codes count as unchanged.
     */
    @Override
    public boolean isChangeSurface(SurfaceHolder surface) {
        int newCode = surface.hashCode();
        return surfaceCode != newCode;
    }

    /**
     * Reused for every size change; requestLayout posts what RequestLayoutEntity.copy returns
     * rather than this instance.
     */
    private RequestLayoutEntity requestLayoutEntity;

    /**
     * Must run before prepareAsync and before any size callback, since convertSize writes into the
     * entity created here.
     */
    @Override
    public void init() {
        requestLayoutEntity = new RequestLayoutEntity();
        plMediaPlayer.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int prepare) {
                // Prepared events that arrive after the courier reports destroyed are dropped, so
                // no display is set on a torn-down screen.
                if (courier.isDestory()) return;
                plMediaPlayer.setDisplay(surfaceHolder);
                courier.onPrepared(prepare);
            }
        });
        plMediaPlayer.setOnVideoSizeChangedListener(new PLOnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int i, int i1) {
                convertSize(i, i1);
            }
        });
        plMediaPlayer.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int i, int i1) {
                // A null courier means exit already ran, and a destroyed courier only stops
                // playback. When the video logic is in the PAUASE state, the player is paused
                // again and the event is not forwarded to courier.onInfo.
                if (courier == null) exit();
                else if (courier.isDestory()) stopPlayback();
                else if (courier.getVideoLogic().getStatus() == IVideoLogic.PAUASE) {
                    courier.getVideoLogic().pauseVideo();
                } else {
                    switch (i) {
                        case 1:
                            Log.i(TAG, "onInfo: MEDIA_INFO_UNKNOWN");
                            break;
                        case 3:
                            Log.i(TAG, "onInfo: MEDIA_INFO_VIDEO_RENDERING_START");
                            break;
                        case 10001:
                            Log.i(TAG, "onInfo: MEDIA_INFO_VIDEO_ROTATION_CHANGED");
                            break;
                        case 10002:
                            Log.i(TAG, "onInfo: MEDIA_INFO_AUDIO_RENDERING_START");
                            break;
                        case 10003:
                            Log.i(TAG, "onInfo: MEDIA_INFO_VIDEO_GOP_TIME");
                            break;
                        // The code logged as frame rendering hides the loading view; loadView must
                        // be set before info events arrive, because it is used without a null
                        // check.
                        case 10004:
                            loadView.setVisibility(View.GONE);
                            Log.i(TAG, "onInfo: MEDIA_INFO_VIDEO_FRAME_RENDERING");
                            break;
                        case 10005:
                            Log.i(TAG, "onInfo: MEDIA_INFO_AUDIO_FRAME_RENDERING");
                            break;
                        case 200:
                            Log.i(TAG, "onInfo: MEDIA_INFO_CONNECTED");
                            break;
                        case 20002:
                            Log.i(TAG, "onInfo: MEDIA_INFO_VIDEO_FPS");
                            break;
                        case 340:
                            Log.i(TAG, "onInfo: MEDIA_INFO_METADATA");
                            break;
                        case 20003:
                            Log.i(TAG, "onInfo: MEDIA_INFO_AUDIO_BITRATE");
                            break;
                        case 802:
                            Log.i(TAG, "onInfo: MEDIA_INFO_SWITCHING_SW_DECODE");
                            break;
                        case 1345:
                            Log.i(TAG, "onInfo: MEDIA_INFO_CACHED_COMPLETE");
                            break;
                        case 8088:
                            Log.i(TAG, "onInfo: MEDIA_INFO_LOOP_DONE");
                            break;
                        // Buffering start shows the loading view, and buffering end (702) hides it
                        // again.
                        case 701:
                            loadView.setVisibility(View.VISIBLE);
                            Log.i(TAG, "onInfo: MEDIA_INFO_BUFFERING_START");
                            // MEDIA_INFO_BUFFERING_START 播放器开始缓冲数据
                            break;
                        case 565:
                            Log.i(TAG, "onInfo: MEDIA_INFO_IS_SEEKING");
                            // MEDIA_INFO_IS_SEEKING seek状态
                            break;
                        case 702:
                            // MEDIA_INFO_BUFFERING_END 播放器结束数据缓冲
                            loadView.setVisibility(View.GONE);
                            Log.i(TAG, "onInfo: MEDIA_INFO_BUFFERING_END");
                            break;
                    }
                    // Every event that reaches this branch, including codes with no matching case,
                    // is forwarded to the courier.
                    courier.onInfo(i, i1);
                }
            }
        });
        plMediaPlayer.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                if (courier == null) exit();
                else courier.onCompletion();
            }
        });
        plMediaPlayer.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int i) {
                // With no courier, the player is released and false is returned; otherwise the
                // courier's return value decides whether the error counts as handled.
                if (courier == null) {
                    exit();
                    return false;
                } else {
                    return courier.onError(i);
                }
            }
        });
    }

    /**
     * Fits the video inside the window's decor view while keeping its aspect ratio, then posts the
     * result for whoever lays out the surface.
     */
    private void convertSize(int vw, int vh) {
        if (courier == null) return;
        Log.i(TAG, "convertSize: " + plMediaPlayer.getMetadata());
        // Assumes the courier's context is an Activity; any other context type fails this cast.
        Window window = ((Activity) courier.getContext()).getWindow();
        int w = window.getDecorView().getWidth();
        int h = window.getDecorView().getHeight();
        // A portrait video keeps the full height: decor 1080x1920 and video 720x1280 give w =
        // 1920/1280*720 = 1080. Otherwise the full width is kept: video 1920x1080 gives h =
        // 1080/1920*1080 = 607 after truncation. A square video takes the width branch.
        if (vh > vw) {
            w = (int) (h * 1.0f / vh * vw);
        } else {
            h = (int) (w * 1.0f / vw * vh);
        }
        // Tags the size with the clip id and the surface context id, so the posted event names its
        // source.
        requestLayoutEntity.setId(courier.getData().getId());
        requestLayoutEntity.setH(h);
        requestLayoutEntity.setW(w);
        requestLayoutEntity.setContextId(courier.getSurfaceSizeEntity().getContextId());
        requestLayout();
        Log.i("RequestLayoutEntity", "onMessage: vw = " + vw + ",vh = " + vh + "  " + requestLayoutEntity.getId());
    }

    private void requestLayout() {
        EventBus.getDefault().post(RequestLayoutEntity.copy(requestLayoutEntity));
    }

    /**
     * A failure while requesting permission or building the cache path is printed and skipped, so
     * the player is still constructed without that setting.
     */
    private void initAvOptions() {
        CacheSupport.check();
        avOptions = new AVOptions();
        avOptions.setInteger("timeout", 10 * 1000);//超时
        // The start position comes from getPlayThisTime of the clip data.
        avOptions.setInteger("start-position", courier.getData().getPlayThisTime());//起播位置
        // Storage permission is requested only above API 22; a non-Activity context falls back to
        // the MainActivity instance held by AppManager.
        if (Build.VERSION.SDK_INT > 22 && courier.getContext() != null) {
            //动态申请存储权限
            try {
                if (courier.getContext() instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) courier.getContext(),
                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1000);
                } else {
                    ActivityCompat.requestPermissions(AppManager.getInstance().getActivity(MainActivity.class),
                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Each clip gets its own cache directory, named by the Md5Util encoding of its id, and
            // its files use the mp4 extension.
            String cache = LPDSStorageUtil.getLpdsVideoFilecache().getAbsolutePath() + File.separator + Md5Util.encode(courier.getData().getId());
            avOptions.setString("cache-dir", cache);
            avOptions.setString("cache-ext", "mp4");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getDuration() {
        // An exception from the player yields 0 instead of propagating; isPlaying likewise falls
        // back to false.
        try {
            return plMediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return plMediaPlayer.getCurrentPosition();
    }

    @Override
    public void seekTo(int time) {
        plMediaPlayer.seekTo(time);
    }

    @Override
    public Object getEntityVideo() {
        return plMediaPlayer;
    }

    @Override
    public boolean isPlaying() {
        try {
            return plMediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setBufferingEnabled(boolean b) {
        plMediaPlayer.setBufferingEnabled(b);
    }

    /**
     * The holder is reattached on every start because pause clears the display.
     */
    @Override
    public void start() {
        if (null != plMediaPlayer) {
            plMediaPlayer.start();
            plMediaPlayer.setDisplay(surfaceHolder);
        }
    }

    /**
     * Clears the display while paused; start sets the stored holder back.
     */
    @Override
    public void pause() {
        if (null != plMediaPlayer) {
            plMediaPlayer.pause();
            plMediaPlayer.setDisplay(null);
        }
    }

    @Override
    public void stopPlayback() {
        if (null != plMediaPlayer) plMediaPlayer.stop();
    }

    /**
     * Uses the URL of the business passed in, not the courier's. A failure is only printed, so
     * prepareAsync can still be called with no source set.
     */
    @Override
    public void setUri(IVideoCommandBusiness<RecommondEntity.ADataBean> business) {
        try {
            plMediaPlayer.setDataSource(business.getUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLoadView(View loadingView) {
        this.loadView = loadingView;
    }

    /**
     * Listeners treat a null courier as the signal to call exit. Any exception is printed, and the
     * remaining steps of the block are skipped.
     */
    @Override
    public void exit() {
        try {
            stopPlayback();
            plMediaPlayer.release();
            plMediaPlayer = null;
            courier = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getVideoCompany() {
        return 38932;
    }
}
