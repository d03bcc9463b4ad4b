/*
 * Facade for the download component: it holds the config, one TaskManagerImp and one
 * DispatcherManagerImp, and forwards most calls to them. Task-creating calls go through the
 * manager, which reuses any cached task with the same entity id. The result is wrapped in a
 * TaskImage that keeps only that id. The findByCache methods scan the manager's history list,
 * which is how a TaskImage reaches its live task, controller and entity on each call. Listener
 * registration writes into the manager's onTaskChanges set, which the manager's onTaskChange
 * iterates.
 */
package com.bradatia.component.manager.download;

import android.content.ContentValues;

import com.bradatia.component.manager.download.entity.LoadEntity;
import com.bradatia.component.manager.download.IBusinessTask;
import com.bradatia.component.manager.download.IController;
import com.bradatia.component.manager.download.itf.OnTaskChange;
import com.bradatia.component.manager.download.WholeConfig;
import com.bradatia.component.manager.download.simple.DefaultWholeConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 最终实现
 */
class DownLoadWholeImp implements DownLoadWhole, ILTaskManager, IDispatcherManager {

    /**
     * Set by config; generateFilePath installs a DefaultWholeConfig here when nothing was
     * configured, and keeps it.
     */
    private WholeConfig wholeConfig;
    /**
     * Owns the cached task list and the change listeners; every task method of this class
     * delegates to it.
     */
    private final TaskManagerImp ilTaskManager = new TaskManagerImp();
    private final IDispatcherManager dispatcherManager = new DispatcherManagerImp();

    @Override
    public void config(WholeConfig config, boolean enableCache) {
        this.wholeConfig = config;
    }

    //文件根目录
    @Override
    public String generateFilePath() {
        // Lazy default: the first call without a config installs DefaultWholeConfig, so later
        // calls return that same cacheDir.
        if (wholeConfig == null) {
            wholeConfig = new DefaultWholeConfig();
        }
        return wholeConfig.cacheDir();
    }

    //同步方法
    //缓存对象
    @Override
    public ITask findByCacheTask(String entityId) {
        // Linear scan by exact entity id equality; the first match wins, and null is returned when
        // none matches, including for a null id.
        for (ITask task : historyTask()) {
            if (TaskManagerImp.checkRule(task, entityId)) {
                return task;
            }
        }
        return null;
    }

    //同步方法
    //缓存中的业务处理类
    @Override
    public IController findByCacheBusiness(String entityId) {
        // Returns the business task itself as its controller, so start, pause, cancel and delete
        // reach the real task.
        for (IBusinessTask task : historyTask()) {
            if (TaskManagerImp.checkRule(task, entityId)) {
                return task;
            }
        }
        return null;
    }

    //同步方法
    //缓存中的实体
    @Override
    public LoadEntity findByCacheEnttiy(String entityId) {
        // Returns the entity of the first task with that id, or null when no cached task matches.
        for (IBusinessTask task : historyTask()) {
            if (TaskManagerImp.checkRule(task, entityId)) {
                return task.getEntity();
            }
        }
        return null;
    }

    //数据库里的所有任务
    @Override
    public List<ITask> getTasksJoinMemoryByFilterAtDataBase(ContentValues filter) {
        // Rows matching the filter come from the database. Each is paired with the in-memory task
        // of the same id, or with a new task created without writing another record, so repeated
        // calls don't duplicate tasks.
        List<LoadEntity> loadEntities = AccessImp.getInstance().where(filter);
        List<ITask> tasks = new ArrayList<>();
        for (LoadEntity loadEntity : loadEntities) {
            tasks.add(createTaskNoCheckDataBase(loadEntity));
        }
        return tasks;
    }

    @Override
    public ILTaskManager getTaskManager() {
        return ilTaskManager;
    }

    @Override
    public ITask startLoadAndCache(String entityId, String url, String fileType) {
        return startTask(entityId, url, true, fileType);
    }

    @Override
    public ITask startTask(String entityId, String url, boolean enableCache, String fileType) {
        // The manager starts the task, or starts again an existing one with that id, before it is
        // wrapped; the wrapper keeps only its id.
        return new TaskImage(ilTaskManager.startTask(entityId, url, enableCache, fileType));
    }

    @Override
    @Deprecated
    public ITask createTask(String entityId, String url, boolean enableCache, String fileType) {
        return new TaskImage(ilTaskManager.createTask(entityId, url, enableCache, fileType));
    }

    @Override
    @Deprecated
    public ITask createTask(LoadEntity loadEntity) {
        return new TaskImage(ilTaskManager.createTask(loadEntity));
    }

    @Override
    public void updateTaskEntity(LoadEntity loadEntity) {
        ilTaskManager.updateTaskEntity(loadEntity);
    }

    @Override
    public void registerOnTaskChange(OnTaskChange onTaskChange) {
        // The set ignores a listener that is already registered.
        ilTaskManager.onTaskChanges.add(onTaskChange);
    }

    @Override
    public void removeOnTaskChange(OnTaskChange onTaskChange) {
        ilTaskManager.onTaskChanges.remove(onTaskChange);
    }

    @Override
    public void delete(ITask task) {
    }

    @Override
    public void onTaskChange(int code, ITask task) {
    }

    @Override
    public List<IBusinessTask> historyTask() {
        // Returns the manager's live list itself, not a copy.
        return ilTaskManager.historyTask();
    }

    @Override
    public ITask createTaskNoCheckDataBase(LoadEntity loadEntity) {
        // Reuses the cached task with the entity's id, or creates one without adding a database
        // record.
        return new TaskImage(ilTaskManager.createTaskNoCheckDataBase(loadEntity));
    }

    @Override
    public void addListener(Object listener) {
        // These listener calls go to the dispatcher manager, which is separate from the
        // task-change set.
        dispatcherManager.addListener(listener);
    }

    @Override
    public void removeListener(Object listener) {
        dispatcherManager.removeListener(listener);
    }

    @Override
    public Set<?> all() {
        return dispatcherManager.all();
    }
}
