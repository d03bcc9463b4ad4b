// Stand-in for Android-PullToRefresh (handmark): the loading rows shown above and below the list.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    /**
     * Second line of the loading rows, e.g. the time of the last refresh.
     */
    void setLastUpdatedLabel(CharSequence label);
}
