// Stand-in for xUtils3 (org.xutils.db.table.TableEntity): the table of an entity class, read by
// reflection from its @Table annotation and the @Column fields of the class and its superclasses.
package org.xutils.db;

import android.content.ContentValues;
import android.database.Cursor;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

final class TableEntity {

    private static final ConcurrentHashMap<Class<?>, TableEntity> TABLES = new ConcurrentHashMap<>();

    final String name;
    /**
     * Column name to field, in declaration order (superclass fields first).
     */
    final LinkedHashMap<String, Field> columns = new LinkedHashMap<>();
    Field id;
    boolean idAutoGen;
    private final Constructor<?> constructor;

    private TableEntity(Class<?> type) throws DbException {
        Table table = type.getAnnotation(Table.class);
        if (table == null) {
            throw new DbException(type.getName() + " has no @Table annotation");
        }
        name = table.name();
        try {
            constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new DbException(e);
        }
        addColumns(type);
        if (id == null) {
            throw new DbException(type.getName() + " has no id column");
        }
    }

    private void addColumns(Class<?> type) throws DbException {
        if (type == null || type == Object.class) {
            return;
        }
        addColumns(type.getSuperclass());
        for (Field field : type.getDeclaredFields()) {
            Column column = field.getAnnotation(Column.class);
            if (column == null) {
                continue;
            }
            sqlType(field.getType());
            field.setAccessible(true);
            columns.put(column.name(), field);
            if (column.isId()) {
                id = field;
                idAutoGen = column.autoGen();
            }
        }
    }

    static TableEntity get(Class<?> type) throws DbException {
        TableEntity table = TABLES.get(type);
        if (table == null) {
            table = new TableEntity(type);
            TABLES.put(type, table);
        }
        return table;
    }

    /**
     * Only integer types, booleans, float and double, String and byte[] are accepted in this stub,
     * and any other field type is refused with a DbException, whereas xUtils3 also stores types
     * such as Date, java.sql.Date and char through its column converters.
     */
    static String sqlType(Class<?> type) throws DbException {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class) {
            return "TEXT";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        throw new DbException("column type not supported: " + type.getName());
    }

    String idName() {
        for (String column : columns.keySet()) {
            if (columns.get(column) == id) {
                return column;
            }
        }
        return null;
    }

    String createSql() throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
        boolean first = true;
        for (String column : columns.keySet()) {
            Field field = columns.get(column);
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append('"').append(column).append("\" ").append(sqlType(field.getType()));
            if (field == id) {
                sql.append(idAutoGen ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        return sql.append(')').toString();
    }

    Object idValue(Object entity) throws DbException {
        try {
            return id.get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    void setId(Object entity, long rowId) throws DbException {
        try {
            Class<?> type = id.getType();
            if (type == int.class || type == Integer.class) {
                id.set(entity, (int) rowId);
            } else if (type == long.class || type == Long.class) {
                id.set(entity, rowId);
            } else if (type == String.class) {
                id.set(entity, String.valueOf(rowId));
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /**
     * Values of the given columns, or of all columns but an auto-generated id when none are given.
     */
    ContentValues values(Object entity, String... onlyColumns) throws DbException {
        ContentValues values = new ContentValues();
        try {
            for (String column : columns.keySet()) {
                Field field = columns.get(column);
                if (onlyColumns != null && onlyColumns.length > 0) {
                    if (!contains(onlyColumns, column) || field == id) {
                        continue;
                    }
                } else if (field == id && idAutoGen) {
                    continue;
                }
                put(values, column, field.get(entity));
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
        return values;
    }

    private static boolean contains(String[] names, String name) {
        for (String n : names) {
            if (name.equals(n)) {
                return true;
            }
        }
        return false;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            values.put(column, ((Number) value).intValue());
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        } else {
            values.put(column, value.toString());
        }
    }

    /**
     * A value bound as a query parameter: booleans as 1/0, everything else as text.
     */
    static String arg(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        return String.valueOf(value);
    }

    Object read(Cursor cursor) throws DbException {
        try {
            Object entity = constructor.newInstance();
            for (String column : columns.keySet()) {
                int index = cursor.getColumnIndex(column);
                if (index < 0) {
                    continue;
                }
                Field field = columns.get(column);
                Class<?> type = field.getType();
                if (cursor.isNull(index)) {
                    if (!type.isPrimitive()) {
                        field.set(entity, null);
                    }
                } else if (type == int.class || type == Integer.class) {
                    field.set(entity, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(entity, cursor.getLong(index));
                } else if (type == short.class || type == Short.class) {
                    field.set(entity, cursor.getShort(index));
                } else if (type == byte.class || type == Byte.class) {
                    field.set(entity, (byte) cursor.getInt(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(entity, cursor.getInt(index) != 0);
                } else if (type == float.class || type == Float.class) {
                    field.set(entity, cursor.getFloat(index));
                } else if (type == double.class || type == Double.class) {
                    field.set(entity, cursor.getDouble(index));
                } else if (type == byte[].class) {
                    field.set(entity, cursor.getBlob(index));
                } else {
                    field.set(entity, cursor.getString(index));
                }
            }
            return entity;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }
}
