/*
 * Runs a player error's follow-up on the handler it is posted to, granting the reward at most once
 * per ad view. Render errors grant it if it has not been granted yet. Other errors grant it only
 * when canRewardOnError is set, and then always show a network-error toast. Each grant calls
 * onRewardVerify if a reward listener exists and reports the verification.
 */
package com.vivo.mobilead.unified.base.rewardvideo;

import android.widget.Toast;

import com.vivo.google.android.exoplayer3.exception.BaseException;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

class NetworkErrorRunnable extends SafeRunnable {
   final int errorCode;
   final PlayerEventListener playerListener;

   NetworkErrorRunnable(PlayerEventListener playerListener, int errorCode) {
      this.playerListener = playerListener;
      this.errorCode = errorCode;
   }

   @Override
   public void safelyRun() {
      if (BaseException.isRenderException(this.errorCode)) {
         if (!this.playerListener.adView.rewardVerified) {
            // Setting rewardVerified before calling the listener keeps a later error from granting
            // the reward a second time.
            this.playerListener.adView.rewardVerified = true;
            if (this.playerListener.adView.rewardListener != null) {
               this.playerListener.adView.rewardListener.onRewardVerify();
            }

            // The report gets -1 as its third argument, plus whether either the ad or a component
            // was clicked.
            ReportUtil.reportVideoRewardVerify(
               this.playerListener.adView.adInfo,
               this.playerListener.adView.reportSource,
               -1,
               this.playerListener.adView.adClicked || this.playerListener.adView.componentClicked
            );
         }
      } else {
         if (this.playerListener.adView.canRewardOnError && !this.playerListener.adView.rewardVerified) {
            this.playerListener.adView.rewardVerified = true;
            if (this.playerListener.adView.rewardListener != null) {
               this.playerListener.adView.rewardListener.onRewardVerify();
            }

            ReportUtil.reportVideoRewardVerify(
               this.playerListener.adView.adInfo,
               this.playerListener.adView.reportSource,
               -1,
               this.playerListener.adView.adClicked || this.playerListener.adView.componentClicked
            );
         }

         // The toast appears for every non-render error, whether or not a reward was granted just
         // above.
         Toast.makeText(this.playerListener.adView.hostContext, "网络异常，请检查网络状态！", Toast.LENGTH_SHORT).show();
      }
   }
}
