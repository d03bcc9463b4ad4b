/*
 * Two callbacks, one for refreshing content and one for loading more.
 */
package com.bradatia.framework.activity;

public interface IPullToRefresh {
    void onRefresh();

    void onLoadMore();
}
