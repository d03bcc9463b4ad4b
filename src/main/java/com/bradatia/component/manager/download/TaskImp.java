/*
 * Business task behind each TaskImage: it owns the data-layer holder and a BusinessCoreImp, and it
 * relays the core's progress callbacks to one LoadListener. build must run first, because it sets
 * wholeEmployee and creates the core that start, pause, cancel and isRunning use. start hands the
 * core to PolicyRunning unless the entity has already succeeded. delete goes through the task
 * manager, which cancels the task and removes its record and file.
 */
package com.bradatia.component.manager.download;

import android.util.Log;

import com.bradatia.component.manager.download.entity.LoadEntity;
import com.bradatia.component.manager.download.IBusinessTask;
import com.bradatia.component.manager.download.IPolicyCell;
import com.bradatia.component.manager.download.LoadListener;
import com.bradatia.data.model.entity.CloudLoadEntity;

import java.lang.ref.WeakReference;

final class TaskImp implements IBusinessTask {

    private static final String TAG = "ITask";

    /**
     * Public so TaskManagerImp can pass it to accessBusiness().add and replace its entity in
     * updateTaskEntity.
     */
    public IWholeEmployee<LoadEntity> wholeEmployee;

    /**
     * Created in build with this task as its callback; it receives pause, cancel and running
     * queries, and it is what PolicyRunning starts.
     */
    private IPolicyCell businessCore;

    @Override
    public void prepare(String entityId, String url, String filePath, long totalSize, long curSize, int p) {
        Log.i(TAG, "prepare: " + String.format("%s , %s , %s , %d , %d , %d", entityId, url, filePath, totalSize, curSize, p));
        if (loadListener != null && loadListener.get() != null) {
            loadListener.get().prepare(entityId, url, filePath, totalSize, curSize, p);
        }
    }

    @Override
    public void update(String entityId, String url, String filePath, long totalSize, long curSize, int p) {
        Log.i(TAG, "update: " + String.format("%s , %s , %s , %d , %d , %d", entityId, url, filePath, totalSize, curSize, p));
        if (loadListener != null && loadListener.get() != null) {
            // Progress updates reach the listener only while DownLoadSDK reports updates as
            // enabled; prepare, pause, success and error are delivered regardless.
            if (DownLoadSDK.isEnableUpdate()) {
                loadListener.get().update(entityId, url, filePath, totalSize, curSize, p);
            }
        }
    }

    @Override
    public void pause(String entityId, String url, String filePath, long totalSize, long curSize, int p) {
        Log.i(TAG, "pause: " + String.format("%s , %s , %s , %d , %d , %d", entityId, url, filePath, totalSize, curSize, p));
        if (loadListener != null && loadListener.get() != null) {
            loadListener.get().pause(entityId, url, filePath, totalSize, curSize, p);
        }
    }

    @Override
    public void sucess(String entityId, String url, String filePath, long totalSize) {
        Log.i(TAG, "sucess: " + String.format("%s , %s , %s", entityId, url, filePath));
        if (loadListener != null && loadListener.get() != null) {
            loadListener.get().sucess(entityId, url, filePath, totalSize);
        }
    }

    @Override
    public void error(String entityId, String url, String filePath, long totalSize) {
        // Before the listener is notified, the failure is reported through
        // CloudLoadEntity.postData with the total size as a string and "0".
        CloudLoadEntity.postData(entityId, totalSize + "", "0");
        Log.i(TAG, "error: " + String.format("%s , %s , %s", entityId, url, filePath));
        if (loadListener != null && loadListener.get() != null) {
            loadListener.get().error(entityId, url, filePath, totalSize);
        }
    }

    /**
     *
     * @param wholeEmployee 数据层
     */
    @Override
    public IBusinessTask build(IWholeEmployee wholeEmployee) {
        this.wholeEmployee = wholeEmployee;
        // Rebuilding cancels the previous core first, so two cores don't run for one task; the new
        // core reports back to this task.
        if (businessCore != null) {
            businessCore.cancel();
        }
        businessCore = new BusinessCoreImp(this /*监听回调*/);
        return this;
    }

    /**
     * Weak reference: the task won't keep a listener alive, so the caller must hold its own strong
     * reference, or callbacks stop once the listener is collected. Setting a new listener replaces
     * the old one.
     */
    private WeakReference<LoadListener> loadListener;

    @Override
    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = new WeakReference<LoadListener>(loadListener);
    }

    @Override
    public boolean isSucceed() {
        return wholeEmployee.getEntity().isSuceed();
    }


    @Override
    public boolean isEnable() {
        // Always returns false.
        return false;
    }

    @Override
    public LoadEntity getEntity() {
        return wholeEmployee.getEntity();
    }

    @Override
    public String getEntityId() {
        return getEntity().getEntityId();
    }

    /**
     * 开始启动任务
     */
    @Override
    public void start() {
        // A download already marked as succeeded isn't started again.
        if (isSucceed()) {
            return;
        }

        PolicyRunning.getInstance().running(businessCore);
    }

    @Override
    public void pause() {
        businessCore.pause();
    }

    @Override
    public void cancel() {
        businessCore.cancel();
    }

    @Override
    public void delete() {
        // Delete goes through the manager, so the cached list, the database row and the file are
        // removed together and change listeners are told.
        DownLoadSDK.getManager().getTaskManager().delete(this);
    }

    @Override
    public boolean isRunning() {
        return businessCore.isRunning();
    }
}
