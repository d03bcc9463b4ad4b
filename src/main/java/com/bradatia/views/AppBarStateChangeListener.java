/*
 * Turns the app bar's raw vertical offset into three states and calls onStateChanged only when the
 * state differs from the one last seen. An offset of 0 means expanded. An offset whose magnitude
 * reaches the total scroll range means collapsed, and anything between is idle.
 */
package com.bradatia.views;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements
        AppBarLayout.OnOffsetChangedListener {
      // 当前状态
      private State mCurrentState = State.IDLE;
      /**
       * Final so subclasses only see deduplicated transitions. Because the state starts at IDLE, a
       * first offset in the middle range raises no callback: offset -150 with a scroll range of
       * 300 stays IDLE silently.
       */
      @Override
      public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
          if (i == 0) {
              if (mCurrentState != State.EXPANDED) {
                  onStateChanged(appBarLayout, State.EXPANDED);
              }
              mCurrentState = State.EXPANDED;
          } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
              if (mCurrentState != State.COLLAPSED) {
                  onStateChanged(appBarLayout, State.COLLAPSED);
              }
              mCurrentState = State.COLLAPSED;
          } else {
              if (mCurrentState != State.IDLE) {
                  onStateChanged(appBarLayout, State.IDLE);
              }
              mCurrentState = State.IDLE;
          }
      }

      /**
       * 回调
       *
       * @param appBarLayout
       * @param state        枚举，
       *                     EXPANDED 展开，
       *                     COLLAPSED 折叠,
       *                     IDLE 介于两者之间
       */
      public abstract void onStateChanged(AppBarLayout appBarLayout,
                                          State state);

      public enum State {
        EXPANDED, COLLAPSED, IDLE
    }
}
