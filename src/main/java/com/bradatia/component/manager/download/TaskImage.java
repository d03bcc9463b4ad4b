/*
 * Lightweight public task handle that stores only an entity id. Each control or state call looks
 * the live task up again through DownLoadSDK.getManager() by that id and forwards to it. If the id
 * is no longer cached, the call logs and does nothing, and returns false or null where a value is
 * required. The IWholeEmployee methods are empty and build returns the handle itself, so the data
 * layer stays in the real task.
 */
package com.bradatia.component.manager.download;

import android.content.ContentValues;
import android.util.Log;

import com.bradatia.component.manager.download.entity.LoadEntity;
import com.bradatia.component.manager.download.IController;
import com.bradatia.component.manager.download.LoadListener;
import com.bradatia.data.download.DownLoadManager;

public class TaskImage implements ITask, IWholeEmployee<LoadEntity>, IController {

    /**
     * Holds the entity id despite the field name; it is the only state this handle keeps.
     */
    private String entity;

    private TaskImage(String entityId) {
        this.entity = entityId;
    }

    TaskImage(ITask task) {
        // Reads the id once at construction, so the wrapped task must already have an entity.
        this(task.getEntity().getEntityId());
    }

    @Override
    public void setLoadListener(LoadListener loadListener) {
        // The listener is set on the live task, not on this handle; if the task is gone, it is
        // simply not set.
        ITask itask = DownLoadSDK.getManager().findByCacheTask(entity);
        if (itask == null) {
            Log.i(DownLoadManager.TAG, "setLoadListener: findByCacheBusiness = null");
            return;
        }
        itask.setLoadListener(loadListener);
    }

    @Override
    public boolean isSucceed() {
        try {
            // getEntity returns null once the task is no longer cached; the resulting exception is
            // caught and reported as not succeeded.
            return getEntity().isSuceed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void start() {
        // The controller is looked up on every call, so after the task is deleted the handle still
        // exists, but start only logs.
        IController controller = DownLoadSDK.getManager().findByCacheBusiness(entity);
        if (controller == null) {
            Log.e(DownLoadManager.TAG, "start: findByCacheBusiness = null");
            return;
        }
        controller.start();
    }

    @Override
    public void pause() {
        IController controller = DownLoadSDK.getManager().findByCacheBusiness(entity);
        if (controller == null) {
            Log.e(DownLoadManager.TAG, "pause: findByCacheBusiness = null");
            return;
        }
        controller.pause();
    }

    @Override
    public void cancel() {
        IController controller = DownLoadSDK.getManager().findByCacheBusiness(entity);
        if (controller == null) {
            Log.e(DownLoadManager.TAG, "cancel: findByCacheBusiness = null");
            return;
        }
        controller.cancel();
    }

    @Override
    public void delete() {
        IController controller = DownLoadSDK.getManager().findByCacheBusiness(entity);
        if (controller == null) {
            Log.e(DownLoadManager.TAG, "delete: findByCacheBusiness = null");
            return;
        }
        controller.delete();
    }

    @Override
    public boolean isRunning() {
        // A task that is no longer cached reads as not running.
        IController controller = DownLoadSDK.getManager().findByCacheBusiness(entity);
        if (controller == null) {
            Log.e(DownLoadManager.TAG, "isRunning: findByCacheBusiness = null");
            return false;
        }
        return controller.isRunning();
    }

    @Override
    public LoadEntity getEntity() {
        // Returns null once the task has been removed from the manager's list.
        return DownLoadSDK.getManager().findByCacheEnttiy(entity);
    }

    @Override
    public String getEntityId() {
        return entity;
    }

    @Override
    public void updateEntity(LoadEntity loadEntity) {

    }

    @Override
    public ContentValues getContentValuesByInsert() {
        return null;
    }

    @Override
    public void setContentValuesByInsert(ContentValues contentValues) {

    }

    @Override
    public ITask build(IWholeEmployee wholeEmployee) {
        // The handle is already built, so it returns itself.
        return this;
    }
}
