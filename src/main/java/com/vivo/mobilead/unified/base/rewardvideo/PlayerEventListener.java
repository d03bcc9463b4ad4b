/*
 * Turns player callbacks into state changes on a RewardVideoAdView, forwarding events to the
 * view's media and inner listeners and sending reports. Start, progress and completion drive the
 * reward state, countdown, tip bar, skip button and light component. Errors and stalls stop
 * playback and set flags that later progress ticks read. After an error, reward granting and the
 * toast are handed to a NetworkErrorRunnable posted on the main handler. Near the end of the
 * video, a DelayedCheckRunnable hides the loading view.
 */
package com.vivo.mobilead.unified.base.rewardvideo;

import com.vivo.mobilead.config.SdkConstants;
import com.vivo.mobilead.listener.MediaEventListener;
import com.vivo.mobilead.model.AdModelEnums;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.error.AdErrorCode;
import com.vivo.mobilead.util.AdEventReporter;
import com.vivo.mobilead.util.NetworkUtil;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.VADLog;

import java.util.List;

class PlayerEventListener implements MediaEventListener {
   final RewardVideoAdView adView;
   /**
    * Keeps the near-end delayed hide from being posted more than once; nothing in this class
    * clears it.
    */
   boolean delayPosted;
   Runnable delayedCheck;

   PlayerEventListener(RewardVideoAdView adView) {
      this.adView = adView;
      this.delayPosted = false;
      this.delayedCheck = new DelayedCheckRunnable(this);
   }

   @Override
   public void onVideoError(int errorCode, int extra, String message) {
      // Marking the threshold as reached stops onVideoProgress from showing a reward tip after a
      // failure.
      this.adView.progressThresholdReached = true;
      this.adView.playError = true;
      this.adView.hideLoadingView();
      this.adView.stopPlayback();
      if (this.adView.mediaListener != null) {
         this.adView.mediaListener.onVideoError(new VivoAdError(AdErrorCode.fromPlayerError(errorCode), message));
      }

      if (this.adView.videoPlayer != null) {
         this.adView.currentPosition = this.adView.videoPlayer.getCurrentPosition();
      }

      // Without network, the failure is also marked as an interruption.
      if (!NetworkUtil.isNetworkAvailable(this.adView.getContext())) {
         this.adView.playInterrupted = true;
      }

      // Play records stay null when there is no player, and the failure report is sent with null.
      List playRecords = null;
      if (this.adView.videoPlayer != null) {
         playRecords = this.adView.videoPlayer.getPlayRecords();
      }

      if (this.adView.innerEventListener != null) {
         this.adView.innerEventListener.onVideoError(errorCode, extra, message);
      }

      ReportUtil.reportAdShowFailed(this.adView.adInfo, 1, this.adView.reportSource, this.adView.reportScene, playRecords);
      this.adView.reportPlayStatus("1");
      this.adView.onPlayFailed();
      // Posting defers reward granting and the toast to the main handler, after all the reporting
      // above has run.
      this.adView.mainHandler.post(new NetworkErrorRunnable(this, errorCode));
   }

   @Override
   public void onVideoReady() {
      this.adView.onVideoPrepared();
      // Progress is reset to zero once the video is prepared.
      this.adView.updateProgress(0L);
      this.adView.hideLoadingView();
      if (this.adView.innerEventListener != null) {
         this.adView.innerEventListener.onVideoReady();
      }
   }

   @Override
   public void onVideoCompletion() {
      this.adView.videoCompleted = true;
      this.adView.playFinished = true;
      this.adView.finishProgress(0L);
      this.adView.onPlayCompleted();
      if (this.adView.innerEventListener != null) {
         this.adView.innerEventListener.onVideoCompletion();
      }
   }

   @Override
   public void onVideoPause() {
      if (this.adView.mediaListener != null) {
         this.adView.mediaListener.onVideoPause();
      }

      if (this.adView.innerEventListener != null) {
         this.adView.innerEventListener.onVideoPause();
      }
   }

   @Override
   public void onVideoResume() {
      if (this.adView.mediaListener != null) {
         this.adView.mediaListener.onVideoPlay();
      }

      if (this.adView.innerEventListener != null) {
         this.adView.innerEventListener.onVideoResume();
      }
   }

   @Override
   public void onVideoStart() {
      this.adView.videoStartTime = System.currentTimeMillis();
      if (this.adView.videoPlayer != null) {
         this.adView.videoPlayer.markStarted();
      }

      if (this.adView.mediaListener != null) {
         this.adView.mediaListener.onVideoStart();
         this.adView.mediaListener.onVideoPlay();
      }

      // playState 0 treats this start as the first show, recording its time and firing onAdShow; a
      // start in state 2 instead restores the earlier state further down.
      if (this.adView.playState == 0) {
         this.adView.adShowTime = System.currentTimeMillis();
         if (this.adView.rewardListener != null) {
            this.adView.rewardListener.onAdShow();
         }
      }

      // A rewardSecond of 0 sets the reward state as soon as playback starts, without waiting for
      // a progress tick.
      if (this.adView.rewardSecond == 0) {
         this.adView.setRewardState(1);
      }

      this.adView.reportImpression(this.adView.adInfo);
      // The start-play report goes out on every start, while the STARTPLAY event below is sent
      // only once per view because of startPlayReported.
      ReportUtil.reportVideoStartPlay(this.adView.adInfo, this.adView.reportSource, this.adView.reportScene, String.valueOf(SdkConstants.Player.type));
      if (!this.adView.startPlayReported) {
         this.adView.startPlayReported = true;
         AdEventReporter.report(this.adView.adInfo, AdModelEnums.AdReportEventType.STARTPLAY, this.adView.reportSource, null);
      }

      if (this.adView.playState == 2) {
         this.adView.restorePlayState();
      }

      if (this.adView.innerEventListener != null) {
         this.adView.innerEventListener.onVideoStart();
      }

      // The countdown starts only while no reward is granted, the countdown is not hidden and
      // rewardMode is 0.
      if (!this.adView.rewardVerified && !this.adView.countdownHidden && this.adView.rewardMode == 0) {
         this.adView.startRewardCountdown();
      }

      this.adView.onPlayStarted();
   }

   @Override
   public void onVideoProgress(long position, long duration) {
      this.adView.currentPosition = position;
      this.adView.videoDuration = duration;
      // Within 500 ms of the end, e.g. position 29600 of 30000, the view is told it is nearly
      // complete, and the loading view is hidden 500 ms later.
      if (duration - position <= 500L) {
         this.adView.onNearCompletion();
         if (!this.delayPosted) {
            this.delayPosted = true;
            this.adView.postDelayed(this.delayedCheck, 500L);
         }
      }

      // Every few ticks, treat a position that barely moved as a stalled playback.
      ++this.adView.progressTickCount;
      if (this.adView.progressTickCount % this.adView.stallCheckInterval == 0) {
         // With an interval of 5, suppose the fifth tick reads 8000 and the last checked position
         // was 7500; the 500 ms move counts as a stall. Playback stops, error 40221 goes to the
         // media listener, and the early return skips all reward and UI updates for this tick.
         if (Math.abs(this.adView.lastCheckedPosition - position) < 1000L) {
            this.adView.handleStall();
            if (this.adView.mediaListener != null) {
               this.adView.mediaListener.onVideoError(new VivoAdError(40221, "播放卡顿，请检查网络状况"));
            }

            if (this.adView.videoPlayer != null) {
               this.adView.videoPlayer.stop();
            }

            this.adView.playStalled = true;
            this.adView.stallHandled = true;
            this.adView.reportStall(this.adView.adInfo);
            return;
         }

         // Only a check that passes moves the reference position forward.
         this.adView.lastCheckedPosition = position;
      }

      // Whole seconds, truncated: 14999 ms gives 14.
      long second = position / 1000L;
      if (second >= this.adView.rewardSecond) {
         this.adView.setRewardState(1);
      }

      this.adView.updateProgress(position);
      VADLog.d("DynamicRewardAdView", "realSecond:" + second + ",mRewardSecond:" + this.adView.rewardSecond);
      // Adding a second makes the tip appear one second early: with duration 30000 and
      // completionPercent 80, it fires once position exceeds 23000. The flag lets it fire only
      // once, and an earlier error has already set it.
      if (!this.adView.progressThresholdReached && (float)(position + 1000L) / duration > this.adView.completionPercent / 100.0F) {
         this.adView.progressThresholdReached = true;
         // A granted reward shows the reached tip only in rewardMode 0; an ungranted one shows the
         // pending tip.
         if (this.adView.rewardVerified) {
            if (this.adView.rewardMode == 0 && this.adView.rewardTipBar != null) {
               this.adView.rewardTipBar.showRewardReached();
            }
         } else if (this.adView.rewardTipBar != null) {
            this.adView.rewardTipBar.showRewardPending();
         }
      }

      // The light component is handled once, at or after its show second. If it has not loaded by
      // then, an error is reported and it is hidden instead.
      if (this.adView.lightComponentEnabled && second >= this.adView.lightComponentShowSecond && !this.adView.lightComponentShown) {
         if (this.adView.lightComponentLoaded) {
            this.adView.lightComponentShown = true;
            if (this.adView.pauseOnLightComponent && this.adView.videoPlayer != null) {
               this.adView.pauseVideo();
               this.adView.pausedForLightComponent = true;
            }

            if (this.adView.videoStateCallback != null) {
               this.adView.videoStateCallback.setLightComponentShown(true);
            }

            if (this.adView.lightComponentView != null && this.adView.adInfo != null && this.adView.adInfo.getLightComponent() != null && this.adView.lightComponentContainer != null) {
               this.adView.lightComponentView.setVisibility(1);
               this.adView.lightComponentContainer.setVisibility(1);
               // The dynamic condition decides clickability using the player, and the tip bar's
               // component click is enabled only when that check returns true.
               if (this.adView.rewardTipBar != null && this.adView.videoPlayer != null && this.adView.dynamicRenderer != null && this.adView.dynamicRenderer.getRenderConfig() != null && this.adView.dynamicRenderer.getRenderConfig().getDynamicCondition() != null) {
                  this.adView.componentClickable = this.adView.dynamicRenderer.getRenderConfig().getDynamicCondition().isClickable(this.adView.videoPlayer);
                  if (this.adView.componentClickable) {
                     this.adView.rewardTipBar.enableComponentClick();
                  }
               }
            }

            if (this.adView.autoShowComponentTip) {
               this.adView.showComponentTip();
            }
         } else {
            ReportUtil.reportLightComponentsError(this.adView.adInfo, this.adView.reportSource, 2, 1);
            this.adView.hideLightComponent();
         }
      }

      // Countdown updates stop once countdownFinished is set.
      if (!this.adView.countdownFinished) {
         this.adView.updateCountdown(position);
      }

      if (this.adView.innerEventListener != null) {
         this.adView.innerEventListener.onVideoProgress(position, duration);
      }

      this.adView.updateSkipButton(second);
      this.adView.updateRewardTip(second);
   }

   @Override
   public void onVideoBuffering(int state) {
      // A zero state is ignored; any other state either retries the player or marks playback as
      // interrupted, depending on retryOnBuffering.
      if (this.adView.videoPlayer != null && state != 0) {
         if (this.adView.retryOnBuffering) {
            this.adView.videoPlayer.retry();
         } else {
            this.adView.playInterrupted = true;
         }
      }
   }

   @Override
   public void onVideoFirstFrame() {
      // Reported once per view; the prepare duration is 0 when there is no player.
      if (!this.adView.firstFrameReported) {
         this.adView.firstFrameReported = true;
         long prepareDuration = 0L;
         if (this.adView.videoPlayer != null) {
            prepareDuration = this.adView.videoPlayer.getPrepareDuration();
         }

         ReportUtil.reportVideoFirstFrame(this.adView.adInfo, this.adView.reportSource, this.adView.reportScene, String.valueOf(SdkConstants.Player.type), prepareDuration, this.adView.videoSourceType);
      }
   }
}
