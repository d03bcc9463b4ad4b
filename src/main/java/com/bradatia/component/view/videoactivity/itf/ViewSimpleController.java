/*
 * Supplies the play-image and loading views that VideoLogic shows or hides.
 */
package com.bradatia.component.view.videoactivity.itf;

import android.view.View;

public interface ViewSimpleController {
    View getPlayImage9();
    View getLoadView();
}
