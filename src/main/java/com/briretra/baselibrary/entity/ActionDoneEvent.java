/*
 * Event object whose prompt text and target page code are fixed in the constructor and afterwards
 * only read through the two getters.
 */
package com.briretra.baselibrary.entity;

/**
 * 操作完成的提示：actionName 提示文字，targetCode 点击后去往的页面
 */
public class ActionDoneEvent {

    private String actionName;
    private int targetCode;

    public ActionDoneEvent(String actionName, int targetCode) {
        this.actionName = actionName;
        this.targetCode = targetCode;
    }

    public String getActionName() {
        return actionName;
    }

    public int getTargetCode() {
        return targetCode;
    }
}
