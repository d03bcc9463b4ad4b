/*
 * Exposes one shared xUtils DbManager, opened when the class loads, on the database file lpds.db
 * at schema version 1.
 */
package com.bradatia.data.database;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 本地数据库：录屏视频、下载文件和游戏下载的记录
 */
public class xUtilsDb {

    private static final String DATABASE_NAME = "lpds.db";

    private static final int DATABASE_VERSION = 1;

    public static final DbManager DB = x.getDb(new DbManager.DaoConfig()
            .setDbName(DATABASE_NAME)
            .setDbVersion(DATABASE_VERSION));
}
