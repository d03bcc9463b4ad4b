/*
 * Binds a SeekBar to video playback in both directions. Progress reports arrive through onUpdate
 * from any thread, are moved to the UI thread, set the bar and are passed on to an optional
 * listener. A user drag pauses playback and forwards the dragged position, and releasing the bar
 * seeks and starts the video through the business's video logic. setBusiness must be called before
 * the user can release the bar, since onStopTrackingTouch uses it without a null check.
 */
package com.bradatia.component.view.videoactivity;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.widget.SeekBar;

import com.bradatia.component.view.videoactivity.itf.IVideoCommandBusiness;
import com.bradatia.data.itf.OnUpdate;

public class SeekBarSupport implements OnUpdate<Integer, Integer>, SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "SeekBarSupport";
    private SeekBar mSeekBar;
    private OnUpdate<Integer, Integer> onUpdate;
    private IVideoCommandBusiness business;
    /**
     * Records whether playback was running when the latest user drag step began.
     */
    boolean thisSeekIsPlay;

    public SeekBarSupport setOnUpdate(OnUpdate<Integer, Integer> onUpdate) {
        this.onUpdate = onUpdate;
        return this;
    }

    public SeekBarSupport(SeekBar seekBar) {
        this.mSeekBar = seekBar;
        mSeekBar.setOnSeekBarChangeListener(this);
    }

    public void setBusiness(IVideoCommandBusiness business) {
        this.business = business;
    }

    @Override
    public void onUpdate(Integer Total, Integer Son) {
        // Calls from a background thread are posted through the seek bar's context, which must be
        // an Activity for the cast to succeed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            update(Total, Son);
        } else {
            ((Activity) mSeekBar.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    update(Total, Son);
                }
            });
        }
    }

    /**
     * Only progress is set, from Son; Total is passed to the listener but never applied as the
     * bar's maximum.
     */
    private void update(Integer Total, Integer Son) {
        Log.i(TAG, "run: Total = " + Total + "  Son = " + Son);
        mSeekBar.setProgress(Son);
        if (null != onUpdate) onUpdate.onUpdate(Total, Son);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic progress changes (fromUser false) only log, so update never loops back into
        // pausing playback.
        if (fromUser && null != business) {
            thisSeekIsPlay = this.business.getVideoLogic().isPlay();
            // A playing video is paused with seekPause, and one that is not playing is paused with
            // pauseVideo.
            if (thisSeekIsPlay) this.business.getVideoLogic().seekPause();
            else this.business.getVideoLogic().pauseVideo();
            if (null != onUpdate)
                onUpdate.onUpdate((int) this.business.getVideoLogic().getVideoDuration(), progress);
        }
        Log.i(TAG, "onProgressChanged: ");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.i(TAG, "onStartTrackingTouch: ");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks to the position where the user released the bar, then starts playback.
        business.getVideoLogic().seekToVideo(seekBar.getProgress());
        business.getVideoLogic().startVideo();
        Log.i(TAG, "onStopTrackingTouch: ");
    }

    public SeekBar getSeekBar() {
        return mSeekBar;
    }
}
