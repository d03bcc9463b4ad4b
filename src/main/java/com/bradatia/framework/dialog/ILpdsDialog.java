/*
 * Package-private contract with one callback, afterContentView(Context).
 */
package com.bradatia.framework.dialog;

import android.content.Context;

interface ILpdsDialog {
    void afterContentView(Context context);
}
