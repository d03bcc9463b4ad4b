/*
 * Serializable holder for one sound setting change: the isf flag, a stats switch value, a mic type
 * and an action code. The empty constructor leaves isf false and the three ints 0, while the
 * four-argument constructor sets them all at once.
 */
package com.bradatia.data.model.entity;

import java.io.Serializable;

public class SoundNativeChangeEntity implements Serializable{
    private boolean isf;//内录和麦克风切换
    private int stats;//开关
    private int mic;//麦克风类型
    private int action;

    public boolean isIsf() {
        return isf;
    }

    public void setIsf(boolean isf) {
        this.isf = isf;
    }

    public int getStats() {
        return stats;
    }

    public void setStats(int stats) {
        this.stats = stats;
    }

    public int getMic() {
        return mic;
    }

    public void setMic(int mic) {
        this.mic = mic;
    }

    public SoundNativeChangeEntity() {

    }

    /**
     * Parameter order is isf, stats, mic, action; the last three are ints, so a swap still
     * compiles.
     */
    public SoundNativeChangeEntity(boolean isf, int stats, int mic, int action) {
        this.isf = isf;
        this.stats = stats;
        this.mic = mic;
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
