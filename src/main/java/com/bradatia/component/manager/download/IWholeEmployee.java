/*
 * Data-layer holder of an entity T, plus the ContentValues used when inserting its database
 * record.
 */
package com.bradatia.component.manager.download;

import android.content.ContentValues;

/**
 * desc : 整个员工
 */
interface IWholeEmployee<T> {

    T getEntity();

    void updateEntity(T t);

    //是待添加数据库时候的内容值
    ContentValues getContentValuesByInsert();

    void setContentValuesByInsert(ContentValues contentValues);
}
