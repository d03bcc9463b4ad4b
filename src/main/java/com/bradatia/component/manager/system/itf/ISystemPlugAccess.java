/*
 * Storage contract for named entities of type T: initialize, fetch by name, add or update, delete,
 * list all keyed by string, build new records, and expose the SQLite database.
 */
package com.bradatia.component.manager.system.itf;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

public interface ISystemPlugAccess< T> {
    void init();

    T getEntityByName( String name );

    void addOrUpdate( T t );

    void delete( String name );

    SQLiteDatabase getDBOperate();

    Map<String, T>  getSystemFileBeans();

    T buildSystemFileBean( String url, String downLoadPath, String updateTime, String name );

    boolean isHadSystemSoFile( String[] name );
}
