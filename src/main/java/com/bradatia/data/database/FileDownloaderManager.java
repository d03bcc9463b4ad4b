package com.bradatia.data.database;

import android.util.Log;

import java.util.List;

/**
 * Static helpers over xUtilsDb.DB for download rows, keyed by ad location id or by file url;
 * database errors are printed and reported through the return value, never thrown.
 */
public class FileDownloaderManager {

    public static final String TAG = "FileDownloaderManager";

    /**
     * 获取所有
     */
    public static List<FileDownloaderEntity> findAll() {
        // Stays null if the query throws.
        List<FileDownloaderEntity> list = null;
        try {
            list = xUtilsDb.DB.selector(FileDownloaderEntity.class).findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 插入记录
     */
    public static int save(FileDownloaderEntity entity) {
        // Returns 1 once the row is written; -1 for a null entity or a database error.
        int return_code = -1;
        if (entity == null)
            return return_code;
        try {
            xUtilsDb.DB.save(entity);
            return_code = 1;
            Log.d(TAG, "save: " + entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return return_code;
    }

    /**
     * 以广告位置插入或修改记录
     */
    public static int saveOrUdateByAdLocationId(FileDownloaderEntity entity) {
        if (entity == null)
            return -1;
        return saveOrUpdate(entity, findByAdLocationId(entity.getAd_location_id()));
    }

    /**
     * 以下载地址插入或修改记录
     */
    public static int saveOrUdateByFileUrl(FileDownloaderEntity entity) {
        if (entity == null)
            return -1;
        return saveOrUpdate(entity, findByFileUrl(entity.getFileUrl()));
    }

    private static int saveOrUpdate(FileDownloaderEntity entity, FileDownloaderEntity stored) {
        // The stored row, if any, is overwritten with every column of the entity.
        if (stored == null) {
            return save(entity);
        }
        entity.setId(stored.getId());
        try {
            xUtilsDb.DB.update(entity);
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 以广告位置获取信息
     */
    public static FileDownloaderEntity findByAdLocationId(int ad_location_id) {
        return findFirst("ad_location_id", ad_location_id);
    }

    /**
     * 以下载地址获取信息
     */
    public static FileDownloaderEntity findByFileUrl(String fileUrl) {
        return findFirst("fileUrl", fileUrl);
    }

    private static FileDownloaderEntity findFirst(String column, Object value) {
        // Returns null when none exists or the query fails.
        FileDownloaderEntity entity = null;
        try {
            entity = xUtilsDb.DB.selector(FileDownloaderEntity.class).where(column, "=", value).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * 以广告位置删除（第一条）
     */
    public static boolean deleteByAdLocationId(int ad_location_id) {
        boolean delete_state = false;
        FileDownloaderEntity entity = findByAdLocationId(ad_location_id);
        if (entity != null) {
            try {
                xUtilsDb.DB.delete(entity);
                delete_state = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return delete_state;
    }

    /**
     * 以广告位置删除所有
     */
    public static void deleteAllByAdLocationId(int ad_location_id) {
        deleteWhere("ad_location_id", ad_location_id);
    }

    /**
     * 删除下载应用列表（feimo）的记录
     */
    public static void deleteByFileTypeFeiMo() {
        deleteWhere("fileType", "feimo");
    }

    private static void deleteWhere(String column, Object value) {
        try {
            List<FileDownloaderEntity> list = xUtilsDb.DB.selector(FileDownloaderEntity.class).where(column, "=", value).findAll();
            for (FileDownloaderEntity entity : list) {
                xUtilsDb.DB.delete(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
