/*
 * ILpdsDialog implementation whose afterContentView hook does nothing.
 */
package com.bradatia.framework.dialog;

import android.content.Context;

public class DialogWrap implements ILpdsDialog {
    @Override
    public void afterContentView(Context context) {
    }
}
