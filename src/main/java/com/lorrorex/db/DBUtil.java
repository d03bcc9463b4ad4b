/*
 * Maps annotated entity classes onto SQLite tables by reflection, using the database handed out by
 * LpdsDataBase. An IConfig held in a static field tells the methods which annotation marks a table
 * and which marks a column, and how to read their names, so init must run first. addTable builds
 * the CREATE statement from annotated fields. initTableColumns then checks the live table and
 * caches the fields that really have columns, and addOrUpdate writes only those cached fields.
 * query and convertDataByCursor turn rows back into new instances, and the two delete methods
 * remove rows by id or by one text column.
 */
package com.lorrorex.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lorrorex.db.annotation.DbField;
import com.lorrorex.db.annotation.DbTable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sqllite工具
 */
public final class DBUtil {

    public static final String TAG = "DBUtil";

    private DBUtil() {

    }

    /**
     * Null until init runs; the table and column methods dereference it at once, so calling them
     * earlier throws a NullPointerException.
     */
    public static IConfig config;

    /**
     * 设置配置类
     * @param config 需要设置的配置类
     */
    public static void init(IConfig config) {
        // A null argument installs a default that reads table names from DbTable.tableName and
        // column names from DbField.convertFiledName. Any other config replaces it wholesale, and
        // a later init call overwrites the earlier one.
        if(config == null) {
            DBUtil.config = new IConfig() {
                @Override
                public Class<DbTable> getTableAnnotationClass() {
                    return DbTable.class;
                }

                @Override
                public String getTableName(Annotation annotation) {
                    return ((DbTable) annotation).tableName();
                }

                @Override
                public Class<DbField> getColumnAnnotationClass() {
                    return DbField.class;
                }

                @Override
                public String getConvertColumnName(Annotation annotation) {
                    return ((DbField) annotation).convertFiledName();
                }
            };
        }else {
            DBUtil.config = config;
        }
    }
    /**
     * 获取数据库对象
     * @return 数据库操作对象
     */
    public static SQLiteDatabase getSqlOperate(){
        // Each call asks the LpdsDataBase singleton for its writable database; the result is null
        // only if that singleton is null.
        return LpdsDataBase.getSqlOperate();
    }

    /**
     * 查询语法
     * @param tClass 类对象
     * @param whereObj 查询语句
     * @param <T> 泛型对象
     * @return 实体类的集合
     */
    public static <T> List<T> query(Class<T> tClass, ContentValues whereObj) {
        // The class must carry the configured table annotation; otherwise no query runs and null
        // is returned, unlike convertDataByCursor, which gives an empty list.
        Annotation declaredAnnotation = tClass.getAnnotation(config.getTableAnnotationClass());
        if(declaredAnnotation != null){
            // Selects all columns with no limit. The where text from createWhere already holds the
            // values, so no selection arguments are passed.
            Cursor cursor = getSqlOperate().query(config.getTableName(declaredAnnotation), null,
                    createWhere(whereObj), null, null, null, null, null);
            List<T> list = convertDataByCursor(cursor, tClass);
            // Closed only after every row has been copied into the list; conversion errors are
            // caught per row inside convertSingleDataByCursor, so this close is still reached.
            cursor.close();
            return list;
        }
        return null;
    }

    private static String createWhere(ContentValues whereObj) {
        if(whereObj == null){
            return null;
        }
        // Each entry becomes "key = value", joined by " and", and the trailing " and" (4
        // characters) is cut off. For example, name "a'b" and count 3 give " name = 'a''b' and
        // count = 3". Strings are quoted with single quotes doubled, booleans become 1 or 0, and
        // keys are used as column names unchanged.
        // A null value becomes "key is null", and an empty set gives no where clause.
        Set<String> objKeys = whereObj.keySet();
        String where = "";
        for (String key: objKeys){
            Object o = whereObj.get(key);
            if(o == null){
                where += " " + key + " is null and";
                continue;
            }
            String value = null;
            // Values of a type not listed here, for example a byte array, leave value null, and
            // the pair becomes key = null.
            switch (o.getClass().getSimpleName()){
                case "String":
                    // 转义单引号
                    value = "'" + o.toString().replace("'", "''") + "'";
                    break;
                case "double":
                case "Double":
                    value = " " + o + " ";
                    break;
                case "int":
                case "Integer":
                    value = "" + o;
                    break;
                case "byte":
                case "Byte":
                    value = " " + o + " ";
                    break;
                case "long":
                case "Long":
                    value = " " + o + " ";
                    break;
                case "boolean":
                case "Boolean":
                    value = "" + (((boolean) o) ? 1:0);
                    break;
                case "float":
                case "Float":
                    value = " " + o + " ";
                    break;
            }
            where += " " +key + " = " + value + " and";
        }
        if(where.isEmpty()){
            return null;
        }
        where = where.substring(0,where.length()-4);
        return where;
    }

    /**
     * 添加和修改语法
     * @param tClass 对象类
     * @param isUpdate 是否是修改 否则是新增
     * @param <T> 泛型对象
     */
    public static <T> void addOrUpdate(T tClass, boolean isUpdate){
        // tClass is an entity instance, not a class. Its runtime class must carry the table
        // annotation, and its field list must already be cached by initTableColumns under the same
        // table name, or nothing is written.
        Annotation declaredAnnotation = tClass.getClass().getAnnotation(config.getTableAnnotationClass());
        if(declaredAnnotation != null){
            List<Field> tableColumns = tableFieldColumns.get(config.getTableName(declaredAnnotation));
            ContentValues values = new ContentValues();
            if(tableColumns != null && tableColumns.size() > 0) {
                try {
                    for (Field column : tableColumns) {
                        DbField fieldAnnotation = column.getAnnotation(DbField.class);
                        // An empty converted name falls back to the Java field name, the same rule
                        // addTable and convertSingleDataByCursor use, so all three agree on column
                        // names.
                        String filedName = config.getConvertColumnName(fieldAnnotation);
                        if("".equals(filedName)) {
                            filedName = column.getName();
                        }
                        // 过滤id不更新
                        if("id".equals(filedName) || "id".equals(column.getName())){
                            continue;
                        }
                        // Lets the reflective reads below reach private fields; without it they
                        // would throw IllegalAccessException and the catch would abandon the whole
                        // write.
                        column.setAccessible(true);
                        String fieldClass = column.getType().getSimpleName();
                        // Field types outside this switch, such as Integer or Date, are left out
                        // of values without any message.
                        switch (fieldClass) {
                            case "String":
                                Object o = column.get(tClass);
                                // A null String is stored as an empty string, not SQL NULL, so NOT
                                // NULL text columns accept it. Booleans are stored as 1 or 0,
                                // which is how convertSingleDataByCursor reads them back.
                                values.put(filedName, o == null ? "" : o.toString());
                                break;
                            case "double":
                                values.put(filedName, column.getDouble(tClass));
                                break;
                            case "int":
                                values.put(filedName, column.getInt(tClass));
                                break;
                            case "byte":
                                values.put(filedName, column.getByte(tClass));
                                break;
                            case "long":
                                values.put(filedName, column.getLong(tClass));
                                break;
                            case "boolean":
                                values.put(filedName, column.getBoolean(tClass) ? 1 : 0);
                                break;
                            case "float":
                                values.put(filedName, column.getFloat(tClass));
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Any reflection failure returns before the database is touched, so a partly
                    // built row is never written.
                    e.printStackTrace();
                    Log.i(TAG, "addOrUpdate: error");
                    return;
                }
                // 新增或修改
                if(!isUpdate) {
                    Log.i("DownLoadSdk", "准备添加: insert"+tClass);
                    // insert returns the new row id, or -1 on failure, so only a positive result
                    // logs success.
                    long insertCount = getSqlOperate().insert(config.getTableName(declaredAnnotation), null, values);
                    if(insertCount > 0){
                        Log.i("DownLoadSdk", "添加成功: insert"+tClass);
                    }
                }else {
                    Log.i("DownLoadSdk", "准备修改: update"+tClass);
                    // The row is found by the entity_id column from the values just collected,
                    // with single quotes doubled; an entity_id of a'b gives the clause entity_id =
                    // 'a''b'. The id field was skipped above and plays no part in finding the row.
                    int updateCount = getSqlOperate().update(config.getTableName(declaredAnnotation), values," entity_id = '"+String.valueOf(values.getAsString("entity_id")).replace("'", "''")+"'", null);
                    if(updateCount > 0){
                        Log.i("DownLoadSdk", "修改成功: update"+tClass);
                    }
                }

            }
        }
    }

    /**
     * 批量数据转实体类
     * @param cursor 查询的游标
     * @param tClass 对象类
     * @param <T> 泛型对象
     * @return 实体类的集合
     */
    public static <T> List<T> convertDataByCursor(Cursor cursor, Class<T> tClass) {
        // Returns a non-null list, empty for a null or empty cursor. Iteration starts at
        // moveToFirst whatever the cursor's current position, leaves the cursor past the last row,
        // and leaves closing it to the caller.
        List<T> list = new ArrayList<>();
        if(cursor == null || cursor.getCount() == 0){
            return list;
        }
        if(cursor.moveToFirst()) {
            do {
                // A row whose entity could not be constructed adds a null element instead of
                // stopping the loop.
                T t = convertSingleDataByCursor(cursor, tClass);
                list.add(t);
            }while (cursor.moveToNext());

        }
        return list;
    }
    /**
     * 数据表列表
     * @see HashMap 集合
     */
    static final Map<String, List<String>> tableColumns = new HashMap<String, List<String>>();
    /**
     * 数据表字段列表
     * @see HashMap 集合
     */
    static final Map<String, List<Field>> tableFieldColumns = new HashMap<String, List<Field>>();

    /**
     * 初始化数据表的字段列表 在创建或修改了数据表必须调用
     * @param c 对象类
     */
    @SuppressWarnings("unused")
    public static <T> void initTableColumns(Class<T> c) {
        // Must run after the table exists and again whenever its columns change, because the cache
        // it fills decides what addOrUpdate writes.
        Annotation declaredAnnotation = c.getAnnotation(config.getTableAnnotationClass());
        if(declaredAnnotation != null){
            String tableName = config.getTableName(declaredAnnotation);
            // An empty table name falls back to the class's full name, and that name also becomes
            // the cache key.
            if("".equals(tableName)){
                tableName = c.getName();
            }
            // One row is enough because only the cursor's column layout is used, and that layout
            // is present even when the table has no rows.
            Cursor cursor = getSqlOperate().rawQuery("SELECT * FROM " + tableName + " limit 1", null);
            List<String> currentColumns = new ArrayList<String>();
            List<Field> fields = new ArrayList<>();
            Field[] declaredFields = c.getDeclaredFields();
            for(Field field: declaredFields) {
                String filedName = field.getName();
                DbField declaredAnnotation1 = field.getAnnotation(config.getColumnAnnotationClass());
                // Unlike addOrUpdate and convertSingleDataByCursor, this keeps fields without the
                // column annotation too, when their plain name matches a column.
                if(declaredAnnotation1 != null && !"".equals(declaredAnnotation1.convertFiledName())){
                    filedName = declaredAnnotation1.convertFiledName();
                }
                int columnIndex = cursor.getColumnIndex(filedName);
                if(columnIndex != -1) {
                    currentColumns.add(field.getName());
                    fields.add(field);
                }
            }
            cursor.close();
            // put replaces any earlier entry, so running again after a schema change drops fields
            // whose columns are gone.
            tableFieldColumns.put(tableName, fields);
            tableColumns.put(tableName, new ArrayList<String>(currentColumns));
        }else {
            Log.i(TAG, "getTableColumns: this clzz not table flag");
        }
    }

    /**
     * 单条数据转实体类
     * @param cursor 表里面查询出的游标
     * @param tClass 对象类
     * @param <T> 泛型对象
     * @return 单个实体类对象
     */
    private static <T> T convertSingleDataByCursor(Cursor cursor, Class<T> tClass){
        T t = null;
        try {
            // newInstance needs an accessible no-argument constructor; if it fails, the catch
            // returns null for this row.
            t = tClass.newInstance();
            Field[] declaredFields = tClass.getDeclaredFields();
            for(Field field: declaredFields) {
                field.setAccessible(true);
                // Only fields with the column annotation are filled; the others keep whatever the
                // constructor set.
                Annotation declaredAnnotation = field.getAnnotation(config.getColumnAnnotationClass());
                if(declaredAnnotation != null){
                    String filedName = config.getConvertColumnName(declaredAnnotation);
                    if("".equals(filedName)){
                        filedName = field.getName();
                    }
                    if(cursor.getColumnIndex(filedName) == -1){
                        continue;
                    }
                    String fieldClass = field.getType().getSimpleName();
                    // Types outside these cases, such as byte or Integer, stay unset even when the
                    // column exists.
                    switch (fieldClass){
                        case "String":
                            // Columns absent from the cursor (getColumnIndex returns -1) are
                            // skipped above, so the remaining fields are still filled.
                            field.set(t, cursor.getString(
                                    cursor.getColumnIndex(filedName)));
                            break;
                        case "double":
                            field.set(t, cursor.getDouble(
                                    cursor.getColumnIndex(filedName)));
                            break;
                        case "int":
                            field.set(t, cursor.getInt(
                                    cursor.getColumnIndex(filedName)));
                            break;
                        case "long":
                            field.set(t, cursor.getLong(
                                    cursor.getColumnIndex(filedName)));
                            break;
                        case "boolean":
                            // Any non-zero integer reads back as true, matching the 1 or 0 that
                            // addOrUpdate stores.
                            field.set(t, (cursor.getInt(
                                    cursor.getColumnIndex(filedName)) == 0?false:true));
                            break;
                        case "float":
                            field.set(t, cursor.getFloat(
                                    cursor.getColumnIndex(filedName)));
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // An exception partway through returns the entity with only the fields assigned so
            // far.
            e.printStackTrace();
            return t;
        }
        return t;
    }
    /**
     * 根据ID删除某条数据
     * @param t 对象类
     * @param id ID
     * @param <T> 泛型
     */
    public static <T> void deleteById(Class<T> t, int id){
        // The int id goes straight into the clause; id 7 gives id = 7. A class without the table
        // annotation deletes nothing.
        Annotation declaredAnnotation = t.getAnnotation(config.getTableAnnotationClass());
        if(declaredAnnotation != null){
            String tableName = config.getTableName(declaredAnnotation);
            int deleteCount = getSqlOperate().delete(tableName, "id = "+id, null);
            if(deleteCount > 0){
                Log.i(TAG, "deleteById: id = "+id);
            }
        }
    }


    /**
     * 添加一个表
     * @param tClass 实体类
     * @param db 数据库操作对象
     */
    public static void addTable(Class tClass, SQLiteDatabase db) {
        Annotation declaredAnnotation = tClass.getAnnotation(config.getTableAnnotationClass());
        if(declaredAnnotation != null){
            String tableName = config.getTableName(declaredAnnotation);
            StringBuffer sb = new StringBuffer("CREATE TABLE IF NOT EXISTS "+tableName+"(");
            Field[] declaredFields = tClass.getDeclaredFields();
            for (Field field : declaredFields){
                field.setAccessible(true);
                Annotation declaredAnnotation1 = field.getAnnotation(config.getColumnAnnotationClass());
                if(declaredAnnotation1 != null){
                    String convertFiledName = ((DbField)declaredAnnotation1).convertFiledName();
                    String fieldName = field.getName();
                    if(convertFiledName != null) {
                        if (!"".equals(((DbField) declaredAnnotation1).convertFiledName())){
                            fieldName = ((DbField)declaredAnnotation1).convertFiledName();
                        }
                    }
                    String AutoType = "";
                    if(((DbField) declaredAnnotation1).isNotNull()){
                        AutoType = " NOT NULL ";
                    }
                    String fieldType = "";
                    String fieldClass = field.getType().getSimpleName();
                    switch (fieldClass){
                        case "String":
                            fieldType = " TEXT ";
                            break;
                        case "double":
                        case "float":
                            fieldType = " REAL ";
                            break;
                        case "int":
                        case "long":
                            fieldType = " INTEGER ";
                            break;
                        case "boolean":
                            fieldType = " BIT ";
                            break;
                        default:
                            fieldType = " TEXT ";
                    }
                    // A field named id becomes the primary key with autoincrement, and this
                    // replaces any NOT NULL set above.
                    if("id".equals(field.getName())){
                        // SQLite AUTOINCREMENT
                        AutoType = " primary key autoincrement ";
                    }
                    // Each column ends with " ,", and the last comma is cut below. For an int id
                    // and a String name in table t the result is CREATE TABLE IF NOT EXISTS t(id
                    // INTEGER  primary key autoincrement  ,name TEXT  ).
                    sb.append(fieldName +fieldType +AutoType +" ,");
                }
            }
            String sql = sb.subSequence(0, sb.length() -1) + ")";
            Log.i(TAG, "addTable: 准备 sql = "+sql);
            // IF NOT EXISTS leaves an existing table as it is, so fields added later get no column
            // there; initTableColumns then leaves those fields out of its cache.
            db.execSQL(sql);
            Log.i(TAG, "addTable: 结束 sql = "+sql);

        }
    }

    /**
     * 根据某个字段进行删除某条数据
     * @param t 实体类对象
     * @param filedName 字段名称
     * @param filedValue 字段值
     * @param <T> 泛型对象
     */
    public static <T> void deleteByWhere(Class<T> t, String filedName, String filedValue) {
        Annotation declaredAnnotation = t.getAnnotation(config.getTableAnnotationClass());
        if(declaredAnnotation != null){
            String tableName = config.getTableName(declaredAnnotation);
            // The value is quoted with single quotes doubled, so a'b becomes 'a''b'; the field
            // name is used as the column name unchanged.
            int deleteCount = getSqlOperate().delete(tableName, filedName +" = '"+String.valueOf(filedValue).replace("'", "''")+"'", null);
            if(deleteCount > 0){
                Log.i(TAG, "deleteById: "+filedName +" = "+filedValue);
            }
        }
    }

}
