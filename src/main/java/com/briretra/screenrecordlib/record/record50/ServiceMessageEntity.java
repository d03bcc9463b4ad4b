/*
 * Message pairing an int action with a binder flag; CHECK_SERVICE is one defined action.
 */
package com.briretra.screenrecordlib.record.record50;

public class ServiceMessageEntity {


    public static final  int CHECK_SERVICE = 2;
    public boolean isBinder;
    public int action;

    public ServiceMessageEntity(int action, boolean isBinder) {
        this.action = action;
        this.isBinder = isBinder;
    }
}
