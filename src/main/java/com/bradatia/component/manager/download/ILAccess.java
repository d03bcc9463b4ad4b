/*
 * Declares generic storage for entities: save, update, delete by numeric or entity id, and query
 * or partial update through ContentValues.
 */
package com.bradatia.component.manager.download;

import android.content.ContentValues;

import java.util.List;

public interface ILAccess<T> {


    void save(T object);

    void update(T object);

    void deleteById(int id);

    void deleteByEntityId(String entityId);

    void updateSimpleByContentValues(T t,ContentValues values);

    List<T> where(ContentValues values);

    @Deprecated
    List<T> allLoadEntitys();


}
