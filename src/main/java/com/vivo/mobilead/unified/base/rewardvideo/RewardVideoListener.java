/*
 * Turns video player, surface, lifecycle and click callbacks into state changes, reports and
 * listener calls on the owning RewardVideoView, whose fields it reads and writes directly.
 * Progress ticks drive the close button, stutter detection, reward unlocking, the near-end pause
 * or resume, the light interactive overlay and checkpoints. Errors stop and clean up playback,
 * report a failed show, then post a RenderErrorTask to the main handler to settle the reward.
 * Click callbacks may pause the video in playMode 1, stamp the AdModel with action and result
 * codes, route it to click handling or the landing page, and usually notify onAdClick.
 */
package com.vivo.mobilead.unified.base.rewardvideo;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdUtils;
import com.vivo.ad.view.LightInteractiveHelper;
import com.vivo.mobilead.config.SdkConstants.AdSdkInfo;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.AdModelEnums.AdAnimationType;
import com.vivo.mobilead.model.AdModelEnums.AdReportEventType;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.error.AdErrorCode;
import com.vivo.mobilead.unified.base.listener.VideoEventAdapter;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdClickUtil;
import com.vivo.mobilead.util.AdEventReporter;
import com.vivo.mobilead.util.AdStatReporter;
import com.vivo.mobilead.util.ClickEventUtil;
import com.vivo.mobilead.util.NetworkUtil;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.exposure.ExposureTracker;

import java.util.List;

class RewardVideoListener extends VideoEventAdapter {
    /**
     * Shared state holder; every callback mutates it, and RenderErrorTask reaches it through this
     * field.
     */
    final RewardVideoView rewardVideoView;

    RewardVideoListener(RewardVideoView rewardVideoView) {
        this.rewardVideoView = rewardVideoView;
    }

    /**
     * Per-tick handler whose steps run in a fixed order; a detected stutter returns early and
     * skips reward, near-end, light interactive and checkpoint handling for that tick.
     */
    @Override
    public void onProgress(long currentMs, long totalMs) {
        // Shows the close button in the last 500 ms, e.g. total 30000 and current 29600 leave 400,
        // which is within the limit.
        if (totalMs - currentMs <= 500) {
            rewardVideoView.showCloseButton();
        }
        // The counter counts ticks, not milliseconds, so the check interval depends on how often
        // the player reports progress.
        rewardVideoView.progressCounter++;
        rewardVideoView.lastPositionMs = currentMs;

        // Every checkInterval ticks, treat an almost unchanged position as a stutter
        if (rewardVideoView.progressCounter % rewardVideoView.checkInterval == 0) {
            // lastCheckPositionMs only moves when a check passes, so this compares positions
            // checkInterval ticks apart; e.g. 12000 at the last check and 12500 now gives 500,
            // which is under 1000 and counts as stuck.
            long positionDelta = Math.abs(rewardVideoView.lastCheckPositionMs - currentMs);
            if (positionDelta < 1000) {
                // Stuck handling stops rendering, reports error 40221 to the media listener,
                // releases the player, sets both stuck flags and tracks the error before
                // returning.
                rewardVideoView.stopRender();
                MediaListener listener = rewardVideoView.mediaListener;
                if (listener != null) {
                    listener.onVideoError(new VivoAdError(
                        40221, "播放卡顿，请检查网络状况"));
                }
                rewardVideoView.videoPlayer.release();
                rewardVideoView.isStuck = true;
                rewardVideoView.hasStuck = true;
                rewardVideoView.trackVideoError(rewardVideoView.adInfo);
                return;
            }
            rewardVideoView.lastCheckPositionMs = currentMs;
        }

        // Integer division truncates, so 4999 ms counts as second 4.
        long currentSec = currentMs / 1000;
        // Once past rewardTimeSec this is called on every later tick, not just once.
        if (currentSec >= rewardVideoView.rewardTimeSec) {
            rewardVideoView.notifyRewardStatus(1);
        }

        rewardVideoView.updateProgress((int) currentMs);

        // Fires when the position one second ahead passes thresholdPercent of the total; e.g.
        // total 30000 and threshold 90 trigger at current 26100, since 27100/30000 is about 0.903.
        // isNearEnd latches it to a single run, and onVideoError sets it to suppress it.
        if (!rewardVideoView.isNearEnd && (float) (currentMs + 1000) / totalMs > rewardVideoView.thresholdPercent / 100.0f) {
            rewardVideoView.isNearEnd = true;
            // A verified reward resumes the controller only in playMode 0; an unverified one
            // pauses it until the reward is settled.
            if (rewardVideoView.rewardVerified) {
                if (rewardVideoView.playMode == 0) {
                    rewardVideoView.videoController.resume();
                }
            } else {
                rewardVideoView.videoController.pause();
            }
        }

        // isInteracting latches once the components are added, so the overlay is attached at most
        // once.
        if (rewardVideoView.isLightInteractiveEnabled &&
            currentSec >= rewardVideoView.lightInteractiveTimeSec &&
            rewardVideoView.videoController != null &&
            !rewardVideoView.isInteracting) {

            if (rewardVideoView.isLightInteractiveReady) {
                rewardVideoView.isInteracting = true;
                if (rewardVideoView.needsPauseBeforeLight && rewardVideoView.videoPlayer != null) {
                    rewardVideoView.pauseRender();
                    rewardVideoView.isLightInteractiveShown = true;
                }
                // Both -1 dimensions are MATCH_PARENT, so the components cover the whole view.
                rewardVideoView.addView(rewardVideoView.videoController.getLightInteractiveComponents(),
                    new RelativeLayout.LayoutParams(-1, -1));
                LightInteractiveHelper helper = rewardVideoView.lightInteractiveHelper;
                if (helper != null) {
                    helper.setShowing(true);
                }
                if (rewardVideoView.shouldShowLightAfter) {
                    rewardVideoView.showLightInteractive();
                }
            } else {
                // When the components are not ready, the failure is reported and handed to
                // handleLightError; isInteracting stays false here.
                ReportUtil.reportLightComponentsError(rewardVideoView.adInfo, rewardVideoView.requestId, 2, 1);
                rewardVideoView.handleLightError();
            }
        }

        // The checkpoint is checked before it is updated for the same second.
        rewardVideoView.checkCheckpoint(currentSec);
        // The progress bar is driven here only while isProgressTracking is off.
        if (!rewardVideoView.isProgressTracking) {
            rewardVideoView.updateProgressBar(currentMs);
        }
        if (rewardVideoView.videoEventListener != null) {
            rewardVideoView.videoEventListener.onProgress(currentMs, totalMs);
        }
        rewardVideoView.updateCheckpoint(currentSec);
    }

    @Override
    public void onFirstFrame() {
        // The flag limits the first-frame report to one per view, even if the player renders a
        // first frame again.
        if (!rewardVideoView.isFirstFrameReported) {
            rewardVideoView.isFirstFrameReported = true;
            ReportUtil.reportVideoFirstFrame(rewardVideoView.adInfo, rewardVideoView.requestId,
                rewardVideoView.sceneId, String.valueOf(AdSdkInfo.VERSION),
                rewardVideoView.videoPlayer.getStartPlayDuration(),
                rewardVideoView.isPreloaded);
        }
    }

    @Override
    public void onBufferChanged(int state) {
        // A nonzero buffer state while not paused either pauses the player or, when pausing is not
        // allowed, marks a retry for later.
        if (rewardVideoView.videoPlayer != null &&
            !rewardVideoView.isPaused &&
            state != 0) {
            if (rewardVideoView.canPause) {
                rewardVideoView.videoPlayer.pause();
            } else {
                rewardVideoView.needsRetry = true;
            }
        }
    }

    @Override
    public void onAdFinished() {
        rewardVideoView.onRenderComplete();
    }

    /**
     * Sets isNearEnd and isVideoStopped first so later ticks skip near-end handling. It reads the
     * last position and stuck list from the player before cleanup, and posts the reward decision
     * last so it sees the updated state.
     */
    @Override
    public void onVideoError(int what, int extra, String errorMessage) {
        rewardVideoView.isNearEnd = true;
        rewardVideoView.isVideoStopped = true;
        rewardVideoView.resetPlayer();
        if (rewardVideoView.playMode == 0) {
            rewardVideoView.videoController.stop();
        }
        MediaListener listener = rewardVideoView.mediaListener;
        if (listener != null) {
            listener.onVideoError(new VivoAdError(
                AdErrorCode.fromVideoErrorCode(what), errorMessage));
        }
        if (rewardVideoView.videoPlayer != null) {
            rewardVideoView.lastPositionMs = rewardVideoView.videoPlayer.getLastCurrentPosition();
        }
        // Without network the view is marked to retry rather than treating the failure as final.
        if (!NetworkUtil.isNetworkConnected(rewardVideoView.getContext())) {
            rewardVideoView.needsRetry = true;
        }
        List stuckList = null;
        if (rewardVideoView.videoPlayer != null) {
            stuckList = rewardVideoView.videoPlayer.getStuckList();
        }
        if (rewardVideoView.videoEventListener != null) {
            rewardVideoView.videoEventListener.onVideoError(what, extra, errorMessage);
        }
        ReportUtil.reportAdShowFailed(rewardVideoView.adInfo, 1,
            rewardVideoView.requestId, rewardVideoView.sceneId, stuckList);
        rewardVideoView.reportShowFailedReason("1");
        rewardVideoView.stopPlaybackCleanup();
        // The what code is passed through so RenderErrorTask can tell render errors from other
        // failures.
        rewardVideoView.mainHandler.post(new RenderErrorTask(this, what));
    }

    /**
     * Every start records play time, reports the start play and prepares exposure. Only the first
     * start sends the STARTPLAY event, guarded by hasReportedStart.
     */
    @Override
    public void onVideoStart() {
        rewardVideoView.playStartTimeMs = System.currentTimeMillis();
        MediaListener listener = rewardVideoView.mediaListener;
        if (listener != null) {
            listener.onVideoStart();
            // onVideoPlay follows onVideoStart on the same listener, so a start is also seen as a
            // play.
            rewardVideoView.mediaListener.onVideoPlay();
        }
        // showStatus 0 marks the first show, recording the show time and calling onAdShow.
        if (rewardVideoView.showStatus == 0) {
            rewardVideoView.showTimeMs = System.currentTimeMillis();
            UnifiedVivoRewardVideoAdListener rewardListener = rewardVideoView.rewardVideoAdListener;
            if (rewardListener != null) {
                rewardListener.onAdShow();
            }
        }
        // A rewardTimeSec of 0 unlocks the reward as soon as playback starts instead of waiting
        // for a progress tick.
        if (rewardVideoView.rewardTimeSec == 0) {
            rewardVideoView.notifyRewardStatus(1);
        }
        rewardVideoView.prepareExposure(rewardVideoView.adInfo);
        ReportUtil.reportVideoStartPlay(rewardVideoView.adInfo, rewardVideoView.requestId,
            rewardVideoView.sceneId, String.valueOf(AdSdkInfo.VERSION),
            rewardVideoView.isPreloaded);
        if (!rewardVideoView.hasReportedStart) {
            rewardVideoView.hasReportedStart = true;
            AdEventReporter.reportEvent(rewardVideoView.adInfo,
                AdReportEventType.STARTPLAY, rewardVideoView.requestId, null);
        }
        if (rewardVideoView.showStatus == 2) {
            rewardVideoView.startWatchdog();
        }
        // The controller is started only while the reward is unverified, the final frame is not
        // reached and playMode is 0.
        if (!rewardVideoView.rewardVerified && !rewardVideoView.isFinalFrame && rewardVideoView.playMode == 0) {
            rewardVideoView.videoController.start();
        }
        if (rewardVideoView.videoEventListener != null) {
            rewardVideoView.videoEventListener.onVideoStart();
        }
        ReportUtil.reportAdShow02(rewardVideoView.adInfo, rewardVideoView.adShowExtra);
        rewardVideoView.onStartTracking();
    }

    @Override
    public void onVideoPause() {
        MediaListener listener = rewardVideoView.mediaListener;
        if (listener != null) {
            listener.onVideoPause();
        }
        if (rewardVideoView.videoEventListener != null) {
            rewardVideoView.videoEventListener.onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        MediaListener listener = rewardVideoView.mediaListener;
        if (listener != null) {
            listener.onVideoPlay();
        }
        if (rewardVideoView.videoEventListener != null) {
            rewardVideoView.videoEventListener.onVideoResume();
        }
    }

    /**
     * isCompleted is read later by onClickWithCode to decide whether to block the resume on
     * return.
     */
    @Override
    public void onVideoCompletion() {
        rewardVideoView.isCompleted = true;
        rewardVideoView.setCompletionState(0);
        rewardVideoView.finishPlayback();
        if (rewardVideoView.videoEventListener != null) {
            rewardVideoView.videoEventListener.onVideoCompletion();
        }
    }

    /**
     * A new surface pauses rendering, a destroyed one releases it, and onPause and onResume toggle
     * isRenderResumed along with the render.
     */
    @Override
    public void onSurfaceCreated() {
        rewardVideoView.pauseRender();
    }

    @Override
    public void onSurfaceDestroyed() {
        rewardVideoView.releaseRender();
    }

    @Override
    public void onVideoReady() {
        if (rewardVideoView.videoPlayer != null) {
            rewardVideoView.videoPlayer.setMute(rewardVideoView.isMuted);
        }
        rewardVideoView.isVideoStopped = false;
        rewardVideoView.resetPlayer();
        rewardVideoView.resetCache();
        rewardVideoView.updateProgress(0);
        if (rewardVideoView.videoEventListener != null) {
            rewardVideoView.videoEventListener.onVideoReady();
        }
    }

    @Override
    public void onPause() {
        rewardVideoView.isRenderResumed = false;
        rewardVideoView.pauseRender();
    }

    @Override
    public void onResume() {
        rewardVideoView.isRenderResumed = true;
        rewardVideoView.resumeRender();
    }

    @Override
    public void onStop() {
        rewardVideoView.stopPlayback();
    }

    /**
     * playMode 0 always shows the end card; playMode 1 shows it only after the reward is verified
     * and otherwise closes the ad.
     */
    @Override
    public void onStateChange() {
        if (rewardVideoView.playMode == 0) {
            rewardVideoView.showEndCard();
        }
        if (rewardVideoView.playMode == 1) {
            if (rewardVideoView.rewardVerified) {
                rewardVideoView.showEndCard();
            } else {
                rewardVideoView.closeAd();
            }
        }
    }

    /**
     * Touch coordinates are reset to -999 so a later onCardClick does not reuse stale positions;
     * the model is stamped as action 1 with result 3.
     */
    @Override
    public void onPlayerClick(AdModel adModel) {
        UnifiedVivoRewardVideoAdListener listener = rewardVideoView.rewardVideoAdListener;
        if (listener != null) {
            listener.onAdClick();
        }
        if (rewardVideoView.playMode == 1) {
            rewardVideoView.pauseVideo();
        }
        rewardVideoView.resetState();
        rewardVideoView.touchDownX = -999;
        rewardVideoView.touchDownY = -999;
        adModel.setActionType(1).setResult(3);
        rewardVideoView.openLandingPage(null, adModel, false, 1, rewardVideoView.isSkipEnabled);
    }

    /**
     * Code 505 goes through handleClick and sets reward status 2; any other code goes to
     * handleFailedClick. onAdClick is notified in both cases.
     */
    @Override
    public void onFailedClick(View view, AdModel adModel, int errorCode) {
        AdStatReporter.reportClickEvent(rewardVideoView.adInfo);
        adModel.setActionType(4).setResult(1);
        if (errorCode == 505) {
            rewardVideoView.handleClick(view, adModel, rewardVideoView.isSkipEnabled, errorCode);
            rewardVideoView.notifyRewardStatus(2);
        } else {
            rewardVideoView.handleFailedClick(view, adModel);
        }
        UnifiedVivoRewardVideoAdListener listener = rewardVideoView.rewardVideoAdListener;
        if (listener != null) {
            listener.onAdClick();
        }
    }

    /**
     * Marks the ad played, handles the click with part "4" and -2, then dispatches the click event
     * with the current skip setting.
     */
    @Override
    public void onButtonClick(View view, AdModel adModel) {
        UnifiedVivoRewardVideoAdListener listener = rewardVideoView.rewardVideoAdListener;
        if (listener != null) {
            listener.onAdClick();
        }
        if (rewardVideoView.playMode == 1) {
            rewardVideoView.pauseVideo();
        }
        rewardVideoView.resetState();
        rewardVideoView.adInfo.markPlayed();
        adModel.setActionType(1);
        rewardVideoView.handleClick(view, adModel, false, "4", -2);
        Context context = rewardVideoView.getContext();
        ClickEventUtil.dispatch(adModel, context, rewardVideoView.adInfo, rewardVideoView.isSkipEnabled);
    }

    @Override
    public void onCardClick(View view, AdModel adModel) {
        // While not interacting, a model that is neither slide, wipe nor special must pass
        // isValidClickTarget; otherwise the click is accepted as is.
        boolean isValidTarget = true;
        if (!rewardVideoView.isInteracting) {
            AdAnimationType animType = adModel.animationType;
            if (animType != AdAnimationType.SLIDE && animType != AdAnimationType.WIPE &&
                !AdUtils.isSpecialType(adModel.specialFlag)) {
                isValidTarget = rewardVideoView.isValidClickTarget(rewardVideoView.adInfo, adModel);
            }
        }
        // The whole click, including its reports and the onAdClick call, is skipped when no reward
        // listener is set.
        if (rewardVideoView.rewardVideoAdListener != null && isValidTarget) {
            if (rewardVideoView.playMode == 1) {
                rewardVideoView.pauseVideo();
            }
            rewardVideoView.resetState();
            ExposureTracker.track(rewardVideoView.adInfo, rewardVideoView.exposureType);
            adModel.setPosition(rewardVideoView.requestId)
                .setSource(rewardVideoView.sceneId)
                .setTag(rewardVideoView.adPosition)
                .setMode(1)
                .setPlayType(rewardVideoView.sceneCode)
                .setClickable(false);
            rewardVideoView.adInfo.markPlayed();
            rewardVideoView.rewardVideoAdListener.onAdClick();
            // These may be -999 after onPlayerClick has reset them.
            adModel.setDownX(rewardVideoView.touchDownX)
                .setDownY(rewardVideoView.touchDownY)
                .setActionType(1)
                .setClickPart(3);
            // Part "3" is used when the end card is primary, otherwise "4".
            rewardVideoView.handleClick(view, adModel, false,
                rewardVideoView.isEndCardPrimary ? "3" : "4", -2);
            Context context = rewardVideoView.getContext();
            ClickEventUtil.dispatch(adModel, context,
                rewardVideoView.adInfo, rewardVideoView.isSkipEnabled);
        }
    }

    @Override
    public void onActionWithCode(View view, AdModel adModel, int errorCode) {
        if (rewardVideoView.playMode == 1) {
            rewardVideoView.pauseVideo();
        }
        // The click part is 4 on the final frame and 3 otherwise.
        if (rewardVideoView.isFinalFrame) {
            AdClickUtil.report(rewardVideoView.appContext, rewardVideoView.adInfo, 4, 1);
        } else {
            AdClickUtil.report(rewardVideoView.appContext, rewardVideoView.adInfo, 3, 1);
        }
        // Code 503 uses result 1 and handleClick, and sets reward status 2 only in playMode 0;
        // other codes use result 2 and handleFailedClick.
        if (errorCode == 503) {
            adModel.setActionType(4).setResult(1);
            rewardVideoView.handleClick(view, adModel, rewardVideoView.isSkipEnabled, errorCode);
            if (rewardVideoView.playMode == 0) {
                rewardVideoView.notifyRewardStatus(2);
            }
        } else {
            adModel.setActionType(4).setResult(2);
            rewardVideoView.handleFailedClick(view, adModel);
        }
        UnifiedVivoRewardVideoAdListener listener = rewardVideoView.rewardVideoAdListener;
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void onClickWithCode(View view, AdModel adModel, int errorCode) {
        // The click part is chosen from two flags: final frame with button gives 4, final frame
        // alone 2, button alone 3, neither 1.
        if (rewardVideoView.isFinalFrame) {
            if (rewardVideoView.isButtonArea) {
                AdClickUtil.report(rewardVideoView.appContext, rewardVideoView.adInfo, 4, 1);
            } else {
                AdClickUtil.report(rewardVideoView.appContext, rewardVideoView.adInfo, 2, 1);
            }
        } else if (rewardVideoView.isButtonArea) {
            AdClickUtil.report(rewardVideoView.appContext, rewardVideoView.adInfo, 3, 1);
        } else {
            AdClickUtil.report(rewardVideoView.appContext, rewardVideoView.adInfo, 1, 1);
        }
        rewardVideoView.updateErrorState(errorCode);
        // Unlike the other handlers, this pauses the video in every play mode.
        rewardVideoView.pauseVideo();
        if (errorCode == 503) {
            adModel.setActionType(4).setResult(2);
            rewardVideoView.openLandingPage(view, adModel, false, errorCode, rewardVideoView.isSkipEnabled);
        } else if (errorCode == 538181924) {
            adModel.setActionType(1).setResult(2);
            rewardVideoView.openLandingPage(view, adModel, false, errorCode, rewardVideoView.isSkipEnabled);
            // Keep the player from resuming on return unless playback already completed
            if (!rewardVideoView.isCompleted && rewardVideoView.videoPlayer != null && rewardVideoView.needsResume) {
                rewardVideoView.videoPlayer.setNeedToResume(false);
            }
        } else {
            adModel.setActionType(1).setResult(2);
            rewardVideoView.openLandingPage(view, adModel, false, errorCode, rewardVideoView.isSkipEnabled);
        }
        UnifiedVivoRewardVideoAdListener listener = rewardVideoView.rewardVideoAdListener;
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void onAdTouch(View view, AdModel adModel, int errorCode) {
        // Returns without pausing, notifying or reporting unless the model is a deep link or
        // download ad, or clicks are enabled on the view.
        if (!adModel.isDeepLink() && !adModel.isDownloadAd() && !rewardVideoView.isClickEnabled) {
            return;
        }
        if (rewardVideoView.playMode == 1) {
            rewardVideoView.pauseVideo();
        }
        UnifiedVivoRewardVideoAdListener listener = rewardVideoView.rewardVideoAdListener;
        if (listener != null) {
            listener.onAdClick();
        }
        if (rewardVideoView.adInfo != null) {
            int style = rewardVideoView.adInfo.getAdStyle();
            // Styles 2 through 5 inclusive update the error state; other styles and a null adInfo
            // skip it.
            if (style >= 2 && style <= 5) {
                rewardVideoView.updateErrorState(errorCode);
            }
        }
        AdStatReporter.reportDownloadEvent(rewardVideoView.adInfo);
        adModel.setActionType(1).setClickPart(1);
        rewardVideoView.handleClick(view, adModel, rewardVideoView.isSkipEnabled, errorCode);
    }

    /**
     * Pauses in playMode 1 and opens the landing page with zeroed ratios, true and 2; this
     * overload calls no onAdClick.
     */
    @Override
    public void onAdTouch(View view, AdModel adModel) {
        if (rewardVideoView.playMode == 1) {
            rewardVideoView.pauseVideo();
        }
        adModel.setActionType(1).setResult(1).setRatioX(0.0).setRatioY(0.0);
        rewardVideoView.openLandingPage(view, adModel, true, 2, rewardVideoView.isSkipEnabled);
    }
}
