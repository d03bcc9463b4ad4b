/*
 * Callback contract through which a change to a download task is reported with a numeric code.
 */
package com.bradatia.component.manager.download.itf;

import com.bradatia.component.manager.download.ITask;

/**
 * 任务变化监听（TaskManagerImp 删除任务后发出 code 100）
 */
public interface OnTaskChange {

    void onTaskChange(int changeCode, ITask task);
}
