/*
 * Contract of the download manager returned by DownLoadSDK.getManager. It covers task-change
 * listeners, configuration with optional recovery, lookups of a cached task, entity or controller
 * by use code, file path generation, and a query that pairs database rows with tasks held in
 * memory.
 */
package com.bradatia.component.manager.download;

import android.content.ContentValues;

import com.bradatia.component.manager.download.entity.LoadEntity;
import com.bradatia.component.manager.download.IController;
import com.bradatia.component.manager.download.itf.OnTaskChange;
import com.bradatia.component.manager.download.WholeConfig;

import java.util.List;

public interface DownLoadWhole {

    void registerOnTaskChange(OnTaskChange onTaskChange);

    void removeOnTaskChange(OnTaskChange onTaskChange);

    ILTaskManager getTaskManager();

    void config(WholeConfig wholeConfig, boolean isNeedRecover);

    ITask findByCacheTask(String useCode);

    LoadEntity findByCacheEnttiy(String useCode);

    IController findByCacheBusiness(String useCode);
    String generateFilePath();

    /**
     * 返回Task 与数据加相关联的数据。
     *
     */
    List<ITask> getTasksJoinMemoryByFilterAtDataBase(ContentValues contentValues);
}
