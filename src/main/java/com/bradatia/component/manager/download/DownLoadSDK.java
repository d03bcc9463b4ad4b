/*
 * Static entry point of the download component. It sets up the LoadEntity table, hands out the
 * AccessImp persistence singleton and the single DownLoadWholeImp manager, and builds tasks from
 * an entity id, URL and directory. It also checks stored entities against their files on disk.
 * AccessImp calls scannerEntityBusiness on every row it reads, so the exist flag is corrected
 * whenever entities are queried.
 */
package com.bradatia.component.manager.download;

import android.app.Application;
import android.util.Log;

import com.lorrorex.db.DBUtil;
import com.lorrorex.util.ContextUtil;
import com.bradatia.component.manager.download.entity.LoadEntity;
import com.bradatia.component.manager.download.IBusinessTask;
import com.bradatia.component.manager.download.ILAccess;

import java.io.File;
import java.util.Arrays;

public class DownLoadSDK {

    public static final String TAG = "DownLoadSDK";


    public static class FILE {
        public static final String CACHE_DIR = "dlDir";
        /**
         * Both size limits are in bytes, 2^30 and 300 MiB. Both products still fit in an int
         * before being widened to long.
         */
        public static final long MAX_CACHE_DIR_SIZE = 1024 * 1024 * 1024;//1G
        public static final boolean IS_CONTINUINGLY = true;
        public static final long MAX_FILE_LENGHT = 300 * 1024 * 1024;
        public static final long MIN_FILE_LEGNHT = 1024;
    }

    static Application application;
    static final String LPJJ_ENTITY_ID = "LPJJ20200903";
    static final String LPDS_UPDATE_ENTITY_ID = "LPds_update20200903";
    public static boolean isEnableUodate = true;

    /**
     * Guarded by the application field, so only the first call registers the table and its
     * columns; later calls do nothing.
     */
    public static void init() {

        if (application == null) {
            application = ContextUtil.getBaseContext();
            DBUtil.addTable(LoadEntity.class, DBUtil.getSqlOperate());
            DBUtil.initTableColumns(LoadEntity.class);
        }
    }

    static IBusinessTask createNativeTast(String entityId, String url, boolean isContinuingly, String saveDir) {
        return new TaskImp().build(new WholeEntity(entityId, url, isContinuingly, saveDir));
    }

    static IBusinessTask createNativeTast(LoadEntity entity) {
        return new TaskImp().build(new WholeEntity(entity));
    }

    static DownLoadWholeImp downLoadWholeImp = new DownLoadWholeImp();

    public static DownLoadWhole getManager() {
        return downLoadWholeImp;
    }


    public static ITask startLoad(String entityId, String url, String cacheDir) {

        return downLoadWholeImp.startLoadAndCache(entityId, url, cacheDir);
    }

    static IAccessBusiness<LoadEntity> accessBusiness() {
        return AccessImp.generate();
    }

    public static ILAccess<LoadEntity> access() {
        return AccessImp.getInstance();
    }

    /**
     * A file that exists and is already flagged changes nothing; an unflagged one gets the flag
     * set and saved. A missing file always resets the status to prepare in memory, but the entity
     * is saved only if its flag had been set, so an unflagged entity's status change is not
     * stored.
     */
    static void scannerEntityBusiness(LoadEntity loadEntity) {
        if (new File(loadEntity.getFilePath()).exists()) {
            if (loadEntity.isExist()) {
                return;
            } else {
                loadEntity.setExist(true);
            }
        } else {
            loadEntity.setStatus("准备");
            if (loadEntity.isExist()) {
                loadEntity.setExist(false);
            } else {
                return;
            }
        }
        accessBusiness().update(loadEntity);
    }

    public static void dumpMemoryHistoryTask() {
        for (IBusinessTask task : downLoadWholeImp.historyTask()) {
        }
    }

    public static void dumpDataBaseLoadLost() {

        Log.i(TAG, "dumpDataBaseLoadLost: " + Arrays.toString(AccessImp.getInstance().where(null).toArray()));
    }


    public static ITask getLpjjTask(String downloadPath) {
        return createTask(LPJJ_ENTITY_ID, downloadPath, "apk");
    }


    /**
     * Every task made here allows continuing a partial download, because FILE.IS_CONTINUINGLY is
     * true.
     */
    public static ITask createTask(String useTypeCode, String downladPath, String saveDir) {
        return downLoadWholeImp.createTask(useTypeCode, downladPath, FILE.IS_CONTINUINGLY, saveDir);
    }

    public static ITask createTask(LoadEntity loadEntity) {
        return downLoadWholeImp.createTask(loadEntity);
    }

    public static ITask getUpdateLpdsTask(String downloadPath) {
        return createTask(LPDS_UPDATE_ENTITY_ID, downloadPath, "apk");
    }


    public static boolean isEnableUpdate() {
        return isEnableUodate;
    }

    public static void updateTaskEntity(LoadEntity loadEntity) {
        getManager().getTaskManager().updateTaskEntity(loadEntity);
    }

}
