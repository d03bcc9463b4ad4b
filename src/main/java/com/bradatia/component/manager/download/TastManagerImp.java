package com.bradatia.component.manager.download;

import com.bradatia.component.manager.download.entity.LoadEntity;

import java.util.ArrayList;
import java.util.List;

/***
 * 持有并管理所有task 查
 */
class TastManagerImp implements ILTaskManager {

    /**
     * This class only ever adds to this list. historyTask hands out the live list, so callers see
     * later additions and can change it.
     */
    final List<IBusinessTask> tasks = new ArrayList<>();

    /***
     * check history
     * if not exit
     * create task
     *
     * @param id       id
     * @param url      url
     * @param cloudBan 类型
     * @return taskstart
     */
    @Override
    public ITask startLoadAndCache(String id, String url, String cloudBan) {


        ITask task = startTask(id, url, true, cloudBan);


        return task;
    }

    /***
     * check history
     * if not exit
     * create task
     *
     * @param id       id
     * @param url      url
     * @param isCahe   是否缓存
     * @param cloudBan 类型
     * @return taskstart
     */
    @Override
    public ITask startTask(String id, String url, boolean isCahe, String cloudBan) {

        // If a task with this id already exists, it is returned and url, isCahe and cloudBan are
        // ignored; start() is then called on that existing task again.
        ITask task = createTask(id, url, isCahe, cloudBan);

        System.out.println("startLoad ：id = " + id + "，url = " + url + ", type = " + cloudBan);

        task.start();

        return task;
    }

    /***
     * check history
     * if not exit
     * create task
     * <p>
     * return task
     *
     * @return taskstart
     */
    @Override
    public ITask createTask(String id, String url, boolean isCahe, String cloudBan) {

        ITask t;

        for (IBusinessTask task : tasks) {
            // The first task whose entity id equals id wins, so ids are expected to be unique in
            // the list.
            if (checkRule(task, id)) {
                t = task;
                return t;
            }
        }

        // The cast requires createNativeTast to return a TaskImp, or a ClassCastException follows.
        // The task is registered with accessBusiness before it is listed here.
        TaskImp mT = (TaskImp) DownLoadSDK.createNativeTast(id, url, isCahe, cloudBan);
        DownLoadSDK.accessBusiness().add(mT.wholeEmployee);
        tasks.add(mT);
        t = mT;
        return t;
    }

    /***
     * 校验片段
     *
     * @param t
     * @param id
     * @return
     */
    static boolean checkRule(ITask t, String id) {
        boolean result = false;

        // A null id argument just yields false; a task whose entity id is null throws here.
        if (t.getEntity().getEntityId().equals(id)) {
            result = true;
        } else {
            System.out.println("checkRule false");
        }

        return result;
    }


    @Override
    public List<IBusinessTask> historyTask() {
        System.out.println("historyTask ");
        return tasks;
    }


    @Override
    public ITask createTaskNoCheckDataBase(LoadEntity loadEntity) {


        for (IBusinessTask iTask : tasks) {
            if (checkRule(iTask, loadEntity.getEntityId())) {
                return iTask;
            }
        }

        // Unlike createTask(LoadEntity), this path neither casts to TaskImp nor registers the task
        // with accessBusiness.
        IBusinessTask iTask = DownLoadSDK.createNativeTast(loadEntity);

        tasks.add(iTask);
        return iTask;
    }

    @Override
    public ITask createTask(LoadEntity loadEntity) {

        for (IBusinessTask t : tasks) {

            if (checkRule(t, loadEntity.getEntityId())) {
                return t;
            }
        }

        TaskImp mT = (TaskImp) DownLoadSDK.createNativeTast(loadEntity);
        DownLoadSDK.accessBusiness().add(mT.wholeEmployee);
        tasks.add(mT);
        return mT;
    }


}
