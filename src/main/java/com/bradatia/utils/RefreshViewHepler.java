/*
 * Sets a refresh list view's refresh-time text to the current abbreviated date and time.
 */
package com.bradatia.utils;

import android.text.format.DateUtils;

import com.bradatia.framework.AppManager;
import com.bradatia.views.RefreshListView;

public class RefreshViewHepler {
    
    public static final void setRefreshTime(RefreshListView v) {
        String label = DateUtils.formatDateTime(
            AppManager.getInstance().getApplication(), 
            System.currentTimeMillis(),
            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                    | DateUtils.FORMAT_ABBREV_ALL);
        // v must not be null, because this method has no null check.
        v.setRefreshTime(label);
        
    }
}
