/*
 * Contract for toolbars: set a title and register a back-click callback.
 */
package com.bradatia.framework.view;

public interface IToolbar {

    void setToolbarTitle(String title);

    void setBack(OnBackClickListener listener);

    interface OnBackClickListener {
        void onBackClick();
    }

}
