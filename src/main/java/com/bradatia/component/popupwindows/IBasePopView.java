/*
 * Hooks BasePopWindow calls for dim alpha, show animation and content view.
 */
package com.bradatia.component.popupwindows;

import android.app.Activity;
import android.view.View;

public interface IBasePopView {

    float getShowAlphaCus();

    int getAnimStyleCus();

    View getContentViewCus(Activity context);
}
