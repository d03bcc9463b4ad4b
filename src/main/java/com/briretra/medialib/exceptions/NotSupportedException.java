/*
 * Checked exception carrying only a message, from ProcessCore.loadBinary; FmMediaManager then
 * shows the unsupported dialog.
 */
package com.briretra.medialib.exceptions;

public class NotSupportedException extends Exception {
    public NotSupportedException(String msg) {
        super(msg);
    }
}
