// Stand-in for Android-PullToRefresh (handmark): what a pull-to-refresh view offers to its callers.
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface IPullToRefresh<T extends View> {

    /**
     * Ends the refresh started by a pull (or by setRefreshing) and hides the loading row.
     */
    void onRefreshComplete();
}
