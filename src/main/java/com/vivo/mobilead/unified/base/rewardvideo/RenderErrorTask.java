/*
 * Runs on the main handler after a video error to decide whether to grant the reward and whether
 * to warn the user. A render error grants the reward if it is not yet verified. Any other error
 * grants it only if playback had already failed, and always shows a short toast.
 */
package com.vivo.mobilead.unified.base.rewardvideo;

import android.widget.Toast;

import com.vivo.google.android.exoplayer3.exception.BaseException;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

class RenderErrorTask extends SafeRunnable {
    final RewardVideoListener outer;
    /**
     * The player's error code from onVideoError, classified by BaseException.isRenderException.
     */
    final int errorCode;

    RenderErrorTask(RewardVideoListener listener, int errorCode) {
        this.outer = listener;
        this.errorCode = errorCode;
    }

    @Override
    public void safelyRun() {
        if (BaseException.isRenderException(this.errorCode)) {
            // rewardVerified is shared with the view's other reward paths; setting it before
            // notifying keeps onRewardVerify and its report to at most once per view.
            if (!outer.rewardVideoView.rewardVerified) {
                outer.rewardVideoView.rewardVerified = true;
                UnifiedVivoRewardVideoAdListener listener = outer.rewardVideoView.rewardVideoAdListener;
                if (listener != null) {
                    listener.onRewardVerify();
                }
                // The last argument is true when the view either has an end card or has already
                // shown one.
                ReportUtil.reportVideoRewardVerify(
                    outer.rewardVideoView.adInfo, outer.rewardVideoView.requestId,
                    -1, outer.rewardVideoView.hasEndCard || outer.rewardVideoView.endCardShown);
            }
        } else {
            // Non-render errors grant the reward only when playFailed was already set; the toast
            // below is shown either way.
            if (outer.rewardVideoView.playFailed && !outer.rewardVideoView.rewardVerified) {
                outer.rewardVideoView.rewardVerified = true;
                UnifiedVivoRewardVideoAdListener listener = outer.rewardVideoView.rewardVideoAdListener;
                if (listener != null) {
                    listener.onRewardVerify();
                }
                ReportUtil.reportVideoRewardVerify(
                    outer.rewardVideoView.adInfo, outer.rewardVideoView.requestId,
                    -1, outer.rewardVideoView.hasEndCard || outer.rewardVideoView.endCardShown);
            }

            Toast.makeText(outer.rewardVideoView.appContext,
                "网络异常，请检查网络状态！", Toast.LENGTH_SHORT).show();
        }
    }
}
