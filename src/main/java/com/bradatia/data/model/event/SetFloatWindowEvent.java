/*
 * Carries one boolean, isFloatWindow, set and read through setIsFloatWindow and getIsFloatWindow;
 * it is false until set.
 */
package com.bradatia.data.model.event;

import com.lorrorex.baselib.BaseEntity;

/**
 * 设置悬浮窗
 */
public class SetFloatWindowEvent extends BaseEntity {

    private boolean isFloatWindow;

    public void setIsFloatWindow(boolean isFloatWindow){
        this.isFloatWindow = isFloatWindow;
    }

    public boolean getIsFloatWindow(){
        return isFloatWindow;
    }
}
