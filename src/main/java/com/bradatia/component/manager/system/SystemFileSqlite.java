package com.bradatia.component.manager.system;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bradatia.component.manager.system.itf.ISystemPlugAccess;
import com.bradatia.data.model.response.SystemUpdateFileEntity;
import com.bradatia.framework.AppManager;
import com.bradatia.utils.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 管理系统文件的 功能
 * <p/>
 * 需要做到事件公开 业务 不公开
 *
 */
class SystemFileSqlite {

    private static final String TAG = "SystemFileSqlite";
    private static final String DB_NAME = "db_system_f";
    private static final String TB_SYTEM_FILE = "tb_system_file";


    private static SQLiteDatabase sqLiteDatabase;


    static ISystemPlugAccess<SystemUpdateFileEntity.SystemFileBean> getImp() {
        return IMP;
    }

    static ISystemPlugAccess<SystemUpdateFileEntity.SystemFileBean> IMP = new ISystemPlugAccess<SystemUpdateFileEntity.SystemFileBean>() {
        @Override
        public void init() {
            SystemFileSqlite.init();
        }

        @Override
        public SQLiteDatabase getDBOperate() {
            return SystemFileSqlite.getDBOperate();
        }

        @Override
        public void addOrUpdate(SystemUpdateFileEntity.SystemFileBean mSystemFileBean) {
            SystemFileSqlite.addOrUpdate(mSystemFileBean);
        }

        @Override
        public Map<String, SystemUpdateFileEntity.SystemFileBean> getSystemFileBeans() {
            return SystemFileSqlite.getSystemFileBeans();
        }

        @Override
        public SystemUpdateFileEntity.SystemFileBean getEntityByName(String name) {
            return SystemFileSqlite.getEntityByName(name);
        }

        @Override
        public SystemUpdateFileEntity.SystemFileBean buildSystemFileBean(String name, String update_time, String length, String
                url) {
            return SystemFileSqlite.buildSystemFileBean(name, update_time, length, url);
        }

        @Override
        public void delete(String mFileName) {
            SystemFileSqlite.delete(mFileName);
        }

        @Override
        public boolean isHadSystemSoFile(String[] name) {
            return SystemFileSqlite.isHadSystemSoFile(name);
        }
    };

    private static void init() {
        sqLiteDatabase = getDBOperate();
        String mCreateSql = "" +
                "create table if not exists " + TB_SYTEM_FILE + "(" +
                "_id integer primary key autoincrement," +
                "name nvarchar(50) not null UNIQUE," +
                "_lenght text," +
                "update_time nvarchar(50)," +
                "url text not null," + "status byte not null," +
                "now_lenght nvarchar(50)," + "down_load_path text)";
        sqLiteDatabase.execSQL(mCreateSql);
    }

    private static SQLiteDatabase getDBOperate() {
        return AppManager.getInstance().getContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
    }

    private static void addOrUpdate(SystemUpdateFileEntity.SystemFileBean mSystemFileBean) {
        if (sqLiteDatabase.isOpen()) {
            if (StringUtil.isNull(mSystemFileBean.getDownLoadPath())) {
                mSystemFileBean.setDownLoadPath(SystemFileRequestSupport.CACHE_FILE + File.separator + mSystemFileBean.getName());
            }
            Cursor mCursorQuery = sqLiteDatabase.rawQuery("select _id from " + TB_SYTEM_FILE +
                    " where name = ?", new String[]{mSystemFileBean.getName()});
            long result;
            if (mCursorQuery.getCount() == 1) {
                result = sqLiteDatabase.update(TB_SYTEM_FILE, convertPut(mSystemFileBean), "name" +
                        " = ?", new String[]{mSystemFileBean.getName()});
                if (result == 1) {
                    Log.i(TAG, "addOrUpdate: success from name " + mSystemFileBean.getName());
                }
            } else {
                result = sqLiteDatabase.insert(TB_SYTEM_FILE, null, convertPut(mSystemFileBean));
                if (result == 1) {
                    Log.i(TAG, "addOrUpdate: success from name " + mSystemFileBean.getName());
                }
            }
            mCursorQuery.close();
        }
    }

    private static Map<String, SystemUpdateFileEntity.SystemFileBean> getSystemFileBeans() {
        if (sqLiteDatabase.isOpen()) {
            Cursor mCursor = sqLiteDatabase.query(TB_SYTEM_FILE, null, null, null, null, null,
                    null);
            if (mCursor.getCount() > 0) {
                Map<String, SystemUpdateFileEntity.SystemFileBean> mBeanMap = new HashMap<>();
                mCursor.moveToFirst();
                do {
                    SystemUpdateFileEntity.SystemFileBean mBean = new SystemUpdateFileEntity.SystemFileBean();
                    convert(mCursor, mBean);
                    mBeanMap.put(mBean.getName(), mBean);
                } while (mCursor.moveToNext());
                mCursor.close();
                return mBeanMap;
            }
            mCursor.close();
        }
        return null;
    }

    private static SystemUpdateFileEntity.SystemFileBean getEntityByName(String name) {
        if (sqLiteDatabase.isOpen()) {
            Cursor mCursorQuery = sqLiteDatabase.query(TB_SYTEM_FILE, null, "name = ? ", new String[]{name}, null, null, null);
            if (mCursorQuery.getCount() == 1) {
                SystemUpdateFileEntity.SystemFileBean mBean = new SystemUpdateFileEntity.SystemFileBean();
                mCursorQuery.moveToFirst();
                convert(mCursorQuery, mBean);
                mCursorQuery.close();
                return mBean;
            }
            mCursorQuery.close();
        }
        return null;
    }

    private static SystemUpdateFileEntity.SystemFileBean buildSystemFileBean(String name, String update_time, String length, String
            url) {
        SystemUpdateFileEntity.SystemFileBean mBean = new SystemUpdateFileEntity.SystemFileBean();
        mBean.setName(name);
        mBean.setLength(length);
        mBean.setUpdate_time(update_time);
        mBean.setUrl(url);
        return mBean;
    }


    private static void convert(Cursor mCursor, SystemUpdateFileEntity.SystemFileBean mBean) {
        mBean.setId((int) mCursor.getLong(mCursor.getColumnIndex("_id")));
        mBean.setName(mCursor.getString(mCursor.getColumnIndex("name")));
        mBean.setLength(mCursor.getString(mCursor.getColumnIndex("_lenght")));
        mBean.setUpdate_time(mCursor.getString(mCursor.getColumnIndex("update_time")));
        mBean.setUrl(mCursor.getString(mCursor.getColumnIndex("url")));
        mBean.setStatus(mCursor.getInt(mCursor.getColumnIndex("status")));
        mBean.setNowLenght(mCursor.getString(mCursor.getColumnIndex("now_lenght")));
        mBean.setDownLoadPath(mCursor.getString(mCursor.getColumnIndex("down_load_path")));
    }

    private static ContentValues convertPut(SystemUpdateFileEntity.SystemFileBean mSystemFileBean) {
        ContentValues mContentValues = new ContentValues();
        mContentValues.put("name", mSystemFileBean.getName());
        mContentValues.put("_lenght", mSystemFileBean.getLength());
        mContentValues.put("update_time", mSystemFileBean.getUpdate_time());
        mContentValues.put("url", mSystemFileBean.getUrl());
        mContentValues.put("status", mSystemFileBean.getStatus());
        mContentValues.put("now_lenght", mSystemFileBean.getNowLenght());
        mContentValues.put("down_load_path", mSystemFileBean.getDownLoadPath());
        return mContentValues;
    }


    private static void delete(String mName) {
        if (sqLiteDatabase.isOpen()) {
            sqLiteDatabase.execSQL("delete from " + TB_SYTEM_FILE + " where name = ?", new Object[]{mName});
        }
    }


    private static boolean isHadSystemSoFile(String[] name) {
        String mWhereState = "";
        if (name.length != 1) {
            for (int i = 0; i < name.length; i++) {
                mWhereState = mWhereState + "or name = ? ";
            }
        } else {
            mWhereState = "or name = ?";
        }

        Cursor mCursor = sqLiteDatabase.query(TB_SYTEM_FILE, null, mWhereState.substring(2), name, null, null, null);
        if (mCursor.getCount() == name.length) {
            loadByQuery(mCursor);
            mCursor.close();
            return SystemPlugManager.checkLoadMapFlag(name);
        }
        mCursor.close();
        return false;
    }

    private static void loadByQuery(Cursor mCursor) {
        mCursor.moveToFirst();
        do {
            SystemUpdateFileEntity.SystemFileBean mBean = new SystemUpdateFileEntity.SystemFileBean();
            convert(mCursor, mBean);
            if (mBean.getStatus() < SystemFileRequestSupport.SUCCESS_STATUS) {
                continue;
            }
            SystemPlugManager.getInstance().loadSo(mBean);
        } while (mCursor.moveToNext());
    }
}
