/*
 * Builds the one shared xUtils database handle for the entity table: a named database at version 5
 * that turns on write-ahead logging each time it opens and migrates older schemas on upgrade.
 */
package com.bradatia.component.manager;

import com.bradatia.data.VideoEditorEntity;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class VideoEditorXUtilsDb {

    private static final String TAG = "VideoEditorXUtilsDb";

    private static final String DATABASE_NAME = "video_editor.db";
    private static final int DATABASE_VERSION = 5;

    private static final DbManager.DaoConfig CONFIG = new DbManager.DaoConfig()
            .setDbName(DATABASE_NAME)
            .setDbVersion(DATABASE_VERSION)
            .setDbOpenListener(new DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(DbManager db) {
                    db.getDatabase().enableWriteAheadLogging();
                }
            })
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    // A version 1 database only gains the cover_second column, while versions 2 to
                    // 4 have the whole table dropped.
                    if (oldVersion == 1) {
                        try {
                            db.addColumn(VideoEditorEntity.class, "cover_second");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    } else if (oldVersion < 5) {
                        try {
                            db.dropTable(VideoEditorEntity.class);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

    /**
     * The handle is obtained once, when the class loads, and every caller shares it.
     */
    public static final DbManager DB = x.getDb(CONFIG);

}
