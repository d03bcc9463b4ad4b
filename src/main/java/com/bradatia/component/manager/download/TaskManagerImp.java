/*
 * Keeps the in-memory list of business tasks, keyed by entity id, and the set of task-change
 * listeners. Each create path first scans the list with checkRule and returns an existing task
 * with the same id, so these paths never add a second task for an id already listed. Otherwise a
 * task comes from DownLoadSDK.createNativeTast and is added to the list. Except in
 * createTaskNoCheckDataBase, it is also recorded through accessBusiness().add. delete cancels the
 * task, drops it from the list, the database and the disk, then notifies listeners with code 100.
 */
package com.bradatia.component.manager.download;

import android.util.Log;

import com.bradatia.component.manager.download.entity.LoadEntity;
import com.bradatia.component.manager.download.IBusinessTask;
import com.bradatia.component.manager.download.itf.OnTaskChange;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class TaskManagerImp implements ILTaskManager {

    private static final String TAG = "TaskManagerImp";

    /**
     * The cache that DownLoadWholeImp's lookups scan; historyTask hands out this same list.
     */
    final List<IBusinessTask> tasks = new ArrayList<>();

    /**
     * Filled directly by DownLoadWholeImp's register and remove calls; as a HashSet it ignores
     * duplicates, and the notification order is not fixed.
     */
    final Set<OnTaskChange> onTaskChanges = new HashSet<>();

    @Override
    public ITask startLoadAndCache(String entityId, String url, String fileType) {
        return startTask(entityId, url, true, fileType);
    }

    /**
     * 开始下载任务
     *
     * @param entityId      任务id
     * @param url           路径
     * @param enableCache   否缓存
     * @param fileType      文件类型
     */
    @Override
    public ITask startTask(String entityId, String url, boolean enableCache, String fileType) {
        // For an existing id this returns the cached task and calls start again; TaskImp.start
        // then skips downloads that already succeeded.
        ITask task = createTask(entityId, url, enableCache, fileType);
        System.out.println("startLoad ：id = " + entityId + "，url = " + url + ", type = " + fileType);
        task.start();
        return task;
    }

    /**
     * createTask
     * 创建任务
     *
     * @param entityId  任务id
     * @param url       路径
     * @param enableCache 否缓存
     * @param fileType  文件类型
     */
    @Override
    public ITask createTask(String entityId, String url, boolean enableCache, String fileType) {
        // On a match, the new url, cache flag and file type are ignored and the existing task is
        // returned unchanged.
        for (IBusinessTask task : tasks) {//检查任务
            if (checkRule(task, entityId)) {
                return task;//任务如果已经存在返回
            }
        }

        //创建新的任务，并且添加数据管理员
        TaskImp nativeTast = (TaskImp) DownLoadSDK.createNativeTast(entityId, url, enableCache, fileType);
        //添加下载记录
        DownLoadSDK.accessBusiness().add(nativeTast.wholeEmployee);
        // The task joins the list only after its record is written through accessBusiness().add
        // with its wholeEmployee.
        tasks.add(nativeTast);//叠加任务
        return nativeTast;
    }

    /**
     * 检测任务规则
     *
     * @param task    Itask
     * @param entityId 任务id
     */
    static boolean checkRule(ITask task, String entityId) {
        // Compares the task's entity id with the requested id.
        if (checkRule(task.getEntity().getEntityId(), entityId)) {
            return true;
        }
        System.out.println("checkRule false");
        return false;
    }

    /**
     * 规则检测
     */
    static boolean checkRule(String path, String path1) {
        try {
            // Exact, case-sensitive equality. A null first id throws inside the try and is
            // reported as no match, and a null second id never matches.
            if (path.equals(path1)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 历史任务
     */
    @Override
    public List<IBusinessTask> historyTask() {
        System.out.println("historyTask ");
        // Returns the live list, so callers see later changes and can change the cache.
        return tasks;
    }

    @Override
    public ITask createTaskNoCheckDataBase(LoadEntity loadEntity) {
        //检查自己的列表缓存
        for (IBusinessTask task : tasks) {
            // Uses the same id check as createTask, but a task created here is not written through
            // accessBusiness.
            if (checkRule(task, loadEntity.getEntityId())) {
                return task;
            }
        }

        //缓存没有：重新创建
        IBusinessTask nativeTast = DownLoadSDK.createNativeTast(loadEntity);
        tasks.add(nativeTast);
        return nativeTast;
    }


    @Override
    public ITask createTask(LoadEntity loadEntity) {
        for (IBusinessTask task : tasks) {
            if (checkRule(task, loadEntity.getEntityId())) {
                return task;
            }
        }

        TaskImp nativeTast = (TaskImp) DownLoadSDK.createNativeTast(loadEntity);
        DownLoadSDK.accessBusiness().add(nativeTast.wholeEmployee);
        tasks.add(nativeTast);//叠加任务
        return nativeTast;
    }

    @Override
    public void delete(ITask task) {
        // A running task is cancelled before its record and file are removed.
        if (task.isRunning()) {
            task.cancel();
        }

        tasks.remove(task);
        DownLoadSDK.access().deleteByEntityId(task.getEntity().getEntityId());
        // A failure while deleting the file is logged with the path and does not stop the
        // notification.
        try {
            new File(task.getEntity().getFilePath()).delete();
        } catch (Exception e) {
            Log.i(TAG, "delete: " + task.getEntity().getFilePath());
            e.printStackTrace();
        }
        // Listeners receive code 100 for a deletion.
        onTaskChange(100, task);
    }

    @Override
    public void updateTaskEntity(LoadEntity loadEntity) {
        TaskImp nativeTast = null;
        for (IBusinessTask task : tasks) {
            // Finds the cached task with the entity's id; the cast requires it to be a TaskImp.
            if (checkRule(task, loadEntity.getEntityId())) {
                nativeTast = (TaskImp) task;
                break;
            }
        }
        // An unknown entity first gets a new task with a record; both branches then update the
        // stored record.
        if (nativeTast == null) {
            nativeTast = (TaskImp) createTask(loadEntity);
            DownLoadSDK.accessBusiness().update(loadEntity);
        } else {
            DownLoadSDK.accessBusiness().update(loadEntity);
        }

        // Finally the holder's entity is replaced, so getEntity on the task returns the new
        // object.
        nativeTast.wholeEmployee.updateEntity(loadEntity);
    }


    @Override
    public void onTaskChange(int changeCode, ITask task) {
        // Every registered listener gets the same code and task.
        for (OnTaskChange listener : onTaskChanges) {
            listener.onTaskChange(changeCode, task);
        }
    }
}
