/*
 * Runnable that, when run, hides the loading view of the ad view held by its player listener.
 */
package com.vivo.mobilead.unified.base.rewardvideo;

class DelayedCheckRunnable implements Runnable {
   final PlayerEventListener playerListener;

   DelayedCheckRunnable(PlayerEventListener playerListener) {
      this.playerListener = playerListener;
   }

   @Override
   public void run() {
      this.playerListener.adView.hideLoadingView();
   }
}
