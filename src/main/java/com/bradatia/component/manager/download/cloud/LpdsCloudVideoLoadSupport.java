package com.bradatia.component.manager.download.cloud;

import com.bradatia.component.manager.download.DownLoadSDK;
import com.bradatia.component.manager.download.FileType;
import com.bradatia.component.manager.download.ITask;
import com.bradatia.component.manager.download.LoadListener;
import com.bradatia.component.manager.download.entity.LoadEntity;

/**
 * 云端视频下载：以视频 id 作为下载任务的 entityId
 */
public final class LpdsCloudVideoLoadSupport {

    private static final LpdsCloudVideoLoadSupport INSTANCE = new LpdsCloudVideoLoadSupport();

    private boolean isInit = false;

    private LpdsCloudVideoLoadSupport() {
    }

    public static LpdsCloudVideoLoadSupport getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the download table and loads the stored tasks into memory once, so a video that
     * was downloaded before is found again by its id.
     */
    public synchronized void init() {
        if (isInit) {
            return;
        }
        isInit = true;
        DownLoadSDK.init();
        DownLoadSDK.getManager().getTasksJoinMemoryByFilterAtDataBase(null);
    }

    /**
     * 获取视频的下载任务，没有时创建（不启动）。
     * A null listener keeps the listener the task already has.
     */
    public ITask getTask(String videoId, String title, String videoUrl, LoadListener listener) {
        ITask task = DownLoadSDK.getManager().findByCacheTask(videoId);
        if (task == null) {
            LoadEntity entity = new LoadEntity();
            entity.setEntityId(videoId);
            entity.setUrl(videoUrl);
            entity.setTitle(title);
            entity.setFileType(FileType.MP4);
            task = DownLoadSDK.createTask(entity);
        }
        if (listener != null) {
            task.setLoadListener(listener);
        }
        return task;
    }
}
