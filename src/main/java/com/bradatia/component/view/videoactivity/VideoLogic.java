/*
 * Drives playback of one video for a courier business object. changeData builds a player through
 * QiniuSurfaceWrap.create, points it at the courier and at the courier's surface, and starts
 * asynchronous preparation. Start, pause, seek-pause and stop then act on that player. Each of
 * these notifies every registered IActionListener and shows or hides the play-image and loading
 * views, so setViewSimpleController must be called before changeData or startVideo. The prepared
 * flag is set only from outside through setPrepared, and pauseVideo does nothing until it is true.
 */
package com.bradatia.component.view.videoactivity;

import android.view.View;

import com.bradatia.component.toast.ToastHelper;
import com.bradatia.component.view.videoactivity.itf.IActionListener;
import com.bradatia.component.view.videoactivity.itf.IVideoCommandBusiness;
import com.bradatia.component.view.videoactivity.itf.IVideoLogic;
import com.bradatia.component.view.videoactivity.itf.LpdsPlay;
import com.bradatia.component.view.videoactivity.itf.SurfacePlay;
import com.bradatia.component.view.videoactivity.itf.ViewSimpleController;
import com.bradatia.data.model.response.RecommondEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

class VideoLogic implements IVideoLogic {
    private static final String TAG = "VideoLogic";
    private       IVideoCommandBusiness<RecommondEntity.ADataBean> courier;
    /**
     * Registered listeners in the order they were added. getActionListener hands out this same
     * list, so callers can change it directly.
     */
    private final List<IActionListener>            ACTION_LISTENERS = new ArrayList<>();
    private LpdsPlay                videoPlay;
    /**
     * Set only by setPrepared. It gates startVideo and pauseVideo.
     */
    private boolean                 prepared = false;
    private ViewSimpleController    viewSimpleController;
    /**
     * Starts as PAUASE. This class never changes it except through setStatus.
     */
    private int status = PAUASE;

    public VideoLogic(IVideoCommandBusiness<RecommondEntity.ADataBean> courier) {
        this.courier = courier;
    }

    /**
     * Returns 0 until changeData has created a player. The same holds for getVideoPosition.
     */
    @Override public long getVideoDuration() {
        return videoPlay != null ? videoPlay.getDuration() : 0;
    }

    @Override public long getVideoPosition() {
        return videoPlay != null ? videoPlay.getCurrentPosition() : 0;
    }

    @Override public void seekToVideo(long position) {
        if (videoPlay != null)
            videoPlay.seekTo((int) position);
    }

    @Override public void startVideo() {
        if (videoPlay != null) {
            // While preparation is pending and the courier is not destroyed, listeners get
            // onActionPreparedBefore and a loading toast appears instead of a start. If the
            // courier is destroyed, the code falls through to the start path even when not
            // prepared.
            if (!isPrepared() && !courier.isDestory()) {
                Observable.from(ACTION_LISTENERS).subscribe(new Action1<IActionListener>() {
                    @Override public void call(IActionListener iActionListener) {
                        iActionListener.onActionPreparedBefore();
                    }
                });
                ToastHelper.s("loading");
                return;
            }
            // An already playing player is left alone, so repeated calls do not send onActionStart
            // again.
            if (!videoPlay.isPlaying()) {
                viewSimpleController.getPlayImage9().setVisibility(View.INVISIBLE);
                viewSimpleController.getLoadView().setVisibility(View.VISIBLE);
                // Casts videoPlay to QiniuSurfaceWrap, relying on changeData having created it
                // there. It rebinds the inner media player to the courier's surface holder before
                // starting.
                if (((QiniuSurfaceWrap) videoPlay).plMediaPlayer != null)
                    ((QiniuSurfaceWrap) videoPlay).plMediaPlayer.setDisplay(courier.getSurfaceSizeEntity().getSurfaceView().getHolder());
                // Listeners hear onActionStart before the player actually starts.
                Observable.from(ACTION_LISTENERS).subscribe(new Action1<IActionListener>() {
                    @Override public void call(IActionListener iActionListener) {
                        iActionListener.onActionStart();
                    }
                });
                videoPlay.start();
            }
        }
    }

    @Override public void pauseVideo() {
        pauseVideo(false);
    }

    /**
     * isSeekPause is true only from seekPause. That path sends onActionSeekPause instead of
     * onActionPause and leaves the play image as it is. Both paths hide the loading view.
     */
    private void pauseVideo(final boolean isSeekPause) {
        if (videoPlay != null && isPrepared()) {
            Observable.from(ACTION_LISTENERS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<IActionListener>() {
                @Override public void call(IActionListener iActionListener) {
                    if (isSeekPause) {
                        iActionListener.onActionSeekPause();
                    } else {
                        iActionListener.onActionPause();
                    }
                }
            });
            if (!isSeekPause) viewSimpleController.getPlayImage9().setVisibility(View.VISIBLE);
            viewSimpleController.getLoadView().setVisibility(View.GONE);
            videoPlay.pause();
        }
    }

    @Override public void changeData() {
        if (videoPlay != null) exit();
        // Each call builds a fresh player for the courier's current data, replacing any earlier
        // one.
        videoPlay = QiniuSurfaceWrap.create(courier);
        videoPlay.setUri(courier);
        videoPlay.setLoadView(viewSimpleController.getLoadView());
        // Only SurfacePlay players are prepared here. Any other player just gets the URI and the
        // loading view.
        if (videoPlay instanceof SurfacePlay) {
            if (viewSimpleController != null) {
                viewSimpleController.getPlayImage9().setVisibility(View.INVISIBLE);
                viewSimpleController.getLoadView().setVisibility(View.VISIBLE);
            }
            SurfacePlay surfacePlay = ((SurfacePlay) videoPlay);
            // The order matters: init, then attach the courier's surface holder, then start the
            // asynchronous preparation.
            surfacePlay.init();
            surfacePlay.setSurface(courier.getSurfaceSizeEntity().getSurfaceView().getHolder());
            surfacePlay.prepareAsync();
        }
    }

    @Override public void exit() {
    }

    @Override public void stopVideo() {

        // onActionPause and stopPlayback happen only while playing. onActionStop is sent whenever
        // a player exists, even if it was already paused.
        if (videoPlay != null) {
            if (videoPlay.isPlaying()) {
                Observable.from(ACTION_LISTENERS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<IActionListener>() {
                    @Override public void call(IActionListener iActionListener) {
                        iActionListener.onActionPause();
                    }
                });
                videoPlay.stopPlayback();
            }
            Observable.from(ACTION_LISTENERS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<IActionListener>() {
                @Override public void call(IActionListener iActionListener) {
                    iActionListener.onActionStop();
                }
            });
        }
    }

    @Override public boolean isPlay() {
        return videoPlay != null ? videoPlay.isPlaying() : false;
    }

    @Override public void addActionListener(IActionListener listener) {
        // Duplicates are judged by equals, so the same listener added twice is notified once.
        if (!ACTION_LISTENERS.contains(listener)) ACTION_LISTENERS.add(listener);
    }

    @Override public void setViewSimpleController(ViewSimpleController viewSimpleController) {
        this.viewSimpleController = viewSimpleController;
    }

    @Override public int getStatus() {
        return status;
    }

    @Override public void setStatus(int status) {
        this.status = status;
    }

    @Override public void seekPause() {
        pauseVideo(true);
    }

    @Override public List<IActionListener> getActionListener() {
        return ACTION_LISTENERS;
    }

    @Override public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    @Override public boolean isPrepared() {
        return prepared;
    }

    @Override public void destroy() {
        if (videoPlay != null) videoPlay.exit();
    }
}
