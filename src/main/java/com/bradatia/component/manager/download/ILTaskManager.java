/*
 * Task manager contract, parameterized by task type. It creates or starts tasks by entity id and
 * URL, lists cached tasks, updates an entity and deletes tasks, and it also receives task-change
 * callbacks. TaskManagerImp keys tasks by entity id and returns an existing task instead of a
 * duplicate.
 */
package com.bradatia.component.manager.download;

import com.bradatia.component.manager.download.entity.LoadEntity;
import com.bradatia.component.manager.download.itf.OnTaskChange;

import java.util.List;

/**
 * desc : 任务管理器
 */
interface ILTaskManager<T extends ITask> extends OnTaskChange {
    T startLoadAndCache(String entityId, String url, String fileType);

    T startTask(String entityId, String url, boolean enableCache, String fileType);

    T createTask(String entityId, String url, boolean enableCache, String fileType);

    ITask createTask(LoadEntity loadEntity);

    T createTaskNoCheckDataBase(LoadEntity loadEntity);

    List<T> historyTask();

    void updateTaskEntity(LoadEntity loadEntity);

    void delete(ITask task);
}
