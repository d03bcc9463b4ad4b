/*
 * Stores download entities through DBUtil, with every write done on one background HandlerThread
 * and every read done on the caller's thread. save, update, both delete methods and
 * updateSimpleByContentValues only post work to that thread, so they return before the database
 * changes, and the writes run in the order they were posted. where queries synchronously and
 * checks each row against its file on disk through DownLoadSDK.scannerEntityBusiness, which can
 * post further updates. The business object from generate first empties the write queue and then
 * inserts an entity only if no matching row exists.
 */
package com.bradatia.component.manager.download;

import android.content.ContentValues;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.util.SparseIntArray;

import com.lorrorex.db.DBUtil;
import com.bradatia.component.manager.download.entity.LoadEntity;
import com.bradatia.component.manager.download.ILAccess;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

class AccessImp implements ILAccess<LoadEntity> {
    private static final String TAG = "AImpDownLoadSDK";
    /**
     * Created eagerly with the class, so the writer thread starts on first use of AccessImp;
     * nothing here ever quits it.
     */
    private static AccessImp ACCESS = new AccessImp();
    private SparseIntArray array;

    private AccessImp() {
        HandlerThread thread = new HandlerThread("accessImp");
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                array = new SparseIntArray();
            }
        });
    }

    private final IAccessBusiness<LoadEntity> business = new IAccessBusiness<LoadEntity>() {
        // Synchronized, and each call empties the write queue before it looks up rows, so a second
        // add for the same insert values sees the row the first add posted. If a row already
        // exists, the first match is handed back through updateEntity and nothing is saved.
        @Override
        public synchronized void add(IWholeEmployee<LoadEntity> wholeEmployee) {
            LoadEntity loadEntity = wholeEmployee.getEntity();
            awaitQueuedWrites();
            ContentValues contentValuesByInsert = wholeEmployee.getContentValuesByInsert();
            List<LoadEntity> loadEntities = AccessImp.this.where(contentValuesByInsert);

            if (loadEntities.size() < 1) {
                AccessImp.this.save(loadEntity);
            } else {
                wholeEmployee.updateEntity(loadEntities.get(0));
            }
        }

        @Override
        public void update(LoadEntity loadEntity) {
            AccessImp.this.update(loadEntity);
        }
    };

    public static ILAccess<LoadEntity> getInstance() {
        return ACCESS;
    }

    public static IAccessBusiness<LoadEntity> generate() {
        return ACCESS.business;
    }

    /**
     * Blocks until every runnable posted before this call has run, because the latch task waits in
     * the queue behind them and the handler runs tasks in order. On the writer thread it returns
     * at once, since waiting there would deadlock. If interrupted, it restores the interrupt flag
     * and returns without waiting.
     */
    private void awaitQueuedWrites() {
        if (Looper.myLooper() == handler.getLooper()) {
            return;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private Handler handler;

    /**
     * The posted task holds the clone, not the caller's object. If cloning fails, nothing is
     * written. update does the same but passes true.
     */
    @Override
    public void save(LoadEntity loadEntity) {
        try {
            final LoadEntity entity = loadEntity.clone();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DBUtil.addOrUpdate(entity, false);
                }
            });
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(LoadEntity loadEntity) {
        try {
            final LoadEntity entity = loadEntity.clone();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DBUtil.addOrUpdate(entity, true);
                }
            });
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteById(final int loadEntityId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DBUtil.deleteById(LoadEntity.class, loadEntityId);
            }
        });
    }

    @Override
    public List<LoadEntity> allLoadEntitys() {
        return where(null);
    }

    /**
     * This does not wait for posted writes, so it can miss some of them. Each result may have its
     * exist flag or status changed in place by scannerEntityBusiness.
     */
    @Override
    public List<LoadEntity> where(ContentValues contentValues) {
        List<LoadEntity> loadEntities = DBUtil.query(LoadEntity.class, contentValues);
        Log.i(TAG, "where: contentValues = " + contentValues
                + " , loadEntities = " + Arrays.toString(loadEntities.toArray()));

        for (LoadEntity loadEntity : loadEntities) {
            DownLoadSDK.scannerEntityBusiness(loadEntity);
        }
        return loadEntities;
    }

    /**
     * Only the first matching row is changed. If it has id 7, a clone of the input gets id 7 and
     * an update of row 7 is posted. With no match, nothing happens.
     */
    @Override
    public void updateSimpleByContentValues(LoadEntity loadEntityinput, ContentValues contentValues) {
        List<LoadEntity> loadEntities = where(contentValues);
        Log.i(TAG, "updateSimpleByContentValues: " + loadEntities.size());
        if (loadEntities.size() > 0) {
            try {
                LoadEntity clone = loadEntityinput.clone();
                clone.setId(loadEntities.get(0).getId());
                final LoadEntity entity = clone;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DBUtil.addOrUpdate(entity, true);
                    }
                });
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void deleteByEntityId(final String localEntityId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DBUtil.deleteByWhere(LoadEntity.class, "entity_id", localEntityId);
            }
        });
    }

}
