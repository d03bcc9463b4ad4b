/*
 * Holds one isOut flag, false until setOut sets it; extends no BaseEntity.
 */
package com.bradatia.data.model.event;

public class UserChangeEvent {
	boolean isOut;

    public boolean isOut() {
        return isOut;
    }

    public void setOut(boolean out) {
        isOut = out;
    }
}
