/*
 * Two no-argument callbacks, show and disimiss, for a dialog.
 */
package com.lorrorex.itf;

public interface SimpleDialogListener {
    void show();
    void disimiss();
}
