/*
 * Loads, checks and scans local videos on one background thread, and posts each result to EventBus
 * as a VideoCaptureResponseObject tagged 1 for load, 2 for check or 3 for import. The executor has
 * a single thread, so requests run one at a time in call order, and a check that deletes stale
 * records finishes before a later load reads the table. Load and check both end in findLocal,
 * which reads the database table and sorts it. Import reads the system media store instead.
 */
package com.bradatia.data;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.data.database.VideoCaptureResponseObject;
import com.bradatia.data.database.xUtilsDb;
import com.bradatia.data.storage.Comparators;
import com.bradatia.framework.AppManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地视频：读取、检查和扫描。都在后台顺序执行，结果以 VideoCaptureResponseObject 发出：
 * 1 读取的本地视频列表，2 检查后的本地视频列表，3 扫描到的可导入视频。
 */
public class LocalManager {

    public static final int RESULT_LOAD = 1;
    public static final int RESULT_CHECK = 2;
    public static final int RESULT_IMPORT = 3;

    /**
     * A single worker, so tasks queue up and run one after another, and this class's database
     * reads and deletes never overlap.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * 数据库中的本地视频，按保存时间从新到旧
     */
    private static List<VideoCaptureEntity> findLocal() {
        List<VideoCaptureEntity> list = null;
        // A failed query is only logged; the list stays null and the caller gets an empty list,
        // not an error.
        try {
            list = xUtilsDb.DB.selector(VideoCaptureEntity.class).findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<VideoCaptureEntity> result = new ArrayList<>();
        if (list != null) {
            for (VideoCaptureEntity entity : list) {
                // Records with no path or a missing file are still returned; only files that exist
                // get lastModified refreshed from disk.
                File file = entity.getVideo_path() == null ? null : new File(entity.getVideo_path());
                if (file != null && file.exists()) {
                    entity.setLastModified(file.lastModified());
                }
                result.add(entity);
            }
        }
        Comparators.sortVideoCapture(result);
        return result;
    }

    /**
     * 读取本地视频列表
     */
    public static void loadVideoCaptures() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new VideoCaptureResponseObject(RESULT_LOAD, findLocal()));
            }
        });
    }

    /**
     * 删除文件已不存在的记录，再读取本地视频列表
     */
    public static void checkVideoCaptures() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<VideoCaptureEntity> list = xUtilsDb.DB.selector(VideoCaptureEntity.class).findAll();
                    if (list != null) {
                        for (VideoCaptureEntity entity : list) {
                            // A null path counts as missing, so such records are deleted too. An
                            // exception ends the loop early, but the check result is still posted.
                            if (entity.getVideo_path() == null || !new File(entity.getVideo_path()).exists()) {
                                VideoCaptureManager.deleteByPath(entity.getVideo_path());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new VideoCaptureResponseObject(RESULT_CHECK, findLocal()));
            }
        });
    }

    /**
     * 扫描手机中的视频(媒体库)，供选择导入
     */
    public static void importVideoCaptures() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                List<VideoCaptureEntity> list = new ArrayList<>();
                Context context = AppManager.getInstance().getContext();
                String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.DURATION};
                Cursor cursor = null;
                try {
                    // Newest first by modification date; path, name and duration are read by index
                    // in projection order, 0, 1 and 2.
                    cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            projection, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            String path = cursor.getString(0);
                            if (path == null) {
                                continue;
                            }
                            File file = new File(path);
                            // Entries whose file is gone or empty are skipped, since the media
                            // store can still list them.
                            if (!file.exists() || file.length() <= 0) {
                                continue;
                            }
                            VideoCaptureEntity entity = new VideoCaptureEntity();
                            entity.setVideo_path(path);
                            // Without a display name the file name is used; duration is kept as
                            // the media store's millisecond value read as a string.
                            entity.setVideo_name(cursor.getString(1) == null ? file.getName() : cursor.getString(1));
                            entity.setDuration(cursor.getString(2));
                            entity.setLastModified(file.lastModified());
                            list.add(entity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Posted after a failure too, so the receiver gets a list that may be empty.
                EventBus.getDefault().post(new VideoCaptureResponseObject(RESULT_IMPORT, list));
            }
        });
    }
}
