/*
 * SQLiteOpenHelper singleton for the db_support_lpds database, built once when the class loads
 * from the context ContextUtil returns, so that context must be available by then. getSqlOperate
 * hands out the writable database, and opening it triggers onCreate or onUpgrade.
 */
package com.lorrorex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.util.Log;

import com.lorrorex.util.ContextUtil;

class LpdsDataBase extends SQLiteOpenHelper {
    public static class DdVersion{
        public  static final int CODE = 20200325;
        public  static final int CODE2 = 20200519;
    }

    private static final String TAG = "LpdsDataBase";
    public static final String DB_NAME = "db_support_lpds";
    private static final LpdsDataBase ourInstance = new LpdsDataBase(ContextUtil.getBaseContext(), DB_NAME, null, DdVersion.CODE2);

    private LpdsDataBase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public static LpdsDataBase getInstance() {
        return ourInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creates no tables, so a new database starts empty.
        Log.i("LpdsDataBasesql", "onCreate: SQLiteDatabase");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Branches on the target version only: opening at CODE2 from any older stored version
        // drops tb_download, losing its rows.
        switch (newVersion){
            case DdVersion.CODE2:
                db.execSQL("DROP TABLE IF EXISTS tb_download");
                Log.i(TAG, "onUpgrade: DROP TABLE IF EXISTS tb_download");
                break;
        }
    }



    public static SQLiteDatabase getSqlOperate(){

        // Locking on the class serialises the first open, during which getWritableDatabase creates
        // or upgrades the file.
        synchronized (LpdsDataBase.class) {
            LpdsDataBase instance = ourInstance;
            if (instance == null) {
                return null;
            }
            Thread currentThread = Thread.currentThread();
            Thread mainThread = Looper.getMainLooper().getThread();
            return instance.getWritableDatabase();
        }
    }

}
