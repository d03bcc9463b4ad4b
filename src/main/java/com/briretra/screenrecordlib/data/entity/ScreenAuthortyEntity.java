/*
 * Serializable holder for two screen-permission flags, isHad and isRefuse, plus an int action.
 * isRefuse starts false unless the two-boolean constructor sets it, and action stays 0 unless it
 * is passed in.
 */
package com.briretra.screenrecordlib.data.entity;

import java.io.Serializable;

public class ScreenAuthortyEntity implements Serializable {

    /**
     * Public int constants; nothing in this class reads them.
     */
    public static final int _50 = 50;
    public static final int _200 = 200;
    public static final int _300 = 300;
    public static final int _1000 = 1000;
    boolean isHad;
    boolean isRefuse = false;
    public int action;

    public ScreenAuthortyEntity(boolean isHad) {
        this.isHad = isHad;
    }

    public ScreenAuthortyEntity(boolean isHad, int action) {
        this.isHad = isHad;
        this.action = action;
    }

    public boolean isHad() {
        return isHad;
    }

    public void setHad(boolean had) {
        isHad = had;
    }

    public boolean isRefuse() {
        return isRefuse;
    }

    public void setRefuse(boolean refuse) {
        isRefuse = refuse;
    }

    /**
     * Argument order differs here: the refusal flag comes first, while the other constructors take
     * isHad first.
     */
    public ScreenAuthortyEntity(boolean isRefuse, boolean isHad) {
        this.isRefuse = isRefuse;
        this.isHad = isHad;
    }
}
