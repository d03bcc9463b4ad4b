/*
 * Stamps pull-to-refresh views with the current date and time as their last-updated label, and
 * ends a view's refreshing state after a delay posted on a handler the caller supplies.
 */
package com.bradatia.utils;

import android.os.Handler;
import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.IPullToRefresh;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradatia.framework.AppManager;

public class PullToRefreshHepler {
    
    public static final void setLastUpdatedLabel(PullToRefreshBase v) {
        if (v != null) {
            // Formats the current moment as an abbreviated date plus time, using the application
            // context held by AppManager.
            String label = DateUtils.formatDateTime(
                AppManager.getInstance().getApplication(), 
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            v.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        }
    }
    
    public static void onRefreshCompleteDelayed(Handler handler, final IPullToRefresh<?> v,
            int delayMillis) {
        if (v != null) {
            // Only v is null-checked, so handler must not be null. onRefreshComplete runs on the
            // handler's thread once delayMillis has passed.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.onRefreshComplete();
                }
            }, delayMillis);
        }
    }
}
