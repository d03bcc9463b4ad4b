/*
 * Checked exception carrying only a message, thrown by ProcessCore.execute and caught in
 * FmMediaManager.
 */
package com.briretra.medialib.exceptions;

public class CommandAlreadyRunningException extends Exception {
    public CommandAlreadyRunningException(String msg) {
        super(msg);
    }
}
