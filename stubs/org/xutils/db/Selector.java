// Stand-in for xUtils3 (org.xutils.db.Selector): a query over one entity table; column names must
// belong to the table, values are bound as parameters.
package org.xutils.db;

import android.database.Cursor;

import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Selector<T> {

    private static final List<String> OPERATORS = Arrays.asList("=", "!=", "<>", "<", "<=", ">", ">=", "LIKE");

    private final DbManagerImpl db;
    private final TableEntity table;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();
    private String orderBy;

    Selector(DbManagerImpl db, TableEntity table) {
        this.db = db;
        this.table = table;
    }

    public Selector<T> where(String columnName, String op, Object value) {
        return and(columnName, op, value);
    }

    public Selector<T> and(String columnName, String op, Object value) {
        if (!table.columns.containsKey(columnName) || !OPERATORS.contains(op.toUpperCase())) {
            throw new IllegalArgumentException("bad condition: " + columnName + " " + op);
        }
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('"').append(columnName).append('"');
        if (value == null) {
            where.append("=".equals(op) ? " IS NULL" : " IS NOT NULL");
        } else {
            where.append(' ').append(op).append(" ?");
            args.add(TableEntity.arg(value));
        }
        return this;
    }

    public Selector<T> orderBy(String columnName, boolean desc) {
        if (!table.columns.containsKey(columnName)) {
            throw new IllegalArgumentException("unknown column: " + columnName);
        }
        // A later orderBy call replaces the earlier one in this stub, whereas xUtils3 keeps every
        // orderBy column in the order of the calls.
        orderBy = '"' + columnName + '"' + (desc ? " DESC" : " ASC");
        return this;
    }

    public T findFirst() throws DbException {
        List<T> list = query("1");
        return list.isEmpty() ? null : list.get(0);
    }

    public List<T> findAll() throws DbException {
        return query(null);
    }

    @SuppressWarnings("unchecked")
    private List<T> query(String limit) throws DbException {
        // Because the table is created first, a missing table gives an empty list here, whereas
        // xUtils3's findAll and findFirst give null when the table does not exist.
        db.createTableIfNotExists(table);
        List<T> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.getDatabase().query('"' + table.name + '"', null,
                    where.length() > 0 ? where.toString() : null, args.toArray(new String[0]),
                    null, null, orderBy, limit);
            while (cursor.moveToNext()) {
                list.add((T) table.read(cursor));
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
