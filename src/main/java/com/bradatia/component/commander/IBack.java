/*
 * Callback pair that receives the view that triggered a back or a close action.
 */
package com.bradatia.component.commander;

import android.view.View;

public interface IBack {

    void doBack(View view);

    void doClose(View view);

}
