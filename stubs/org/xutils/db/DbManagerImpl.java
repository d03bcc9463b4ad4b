// Stand-in for xUtils3 (org.xutils.db.DbManagerImpl): the DbManager of one database, kept in the
// app's database folder and opened with android.database.sqlite on first use. Tables are created
// when an entity class is first used.
package org.xutils.db;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.xutils.DbManager;
import org.xutils.x;
import org.xutils.ex.DbException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class DbManagerImpl implements DbManager {

    private static final HashMap<String, DbManagerImpl> DAO_MAP = new HashMap<>();

    private final DaoConfig daoConfig;
    private SQLiteDatabase database;
    private final HashSet<String> createdTables = new HashSet<>();

    private DbManagerImpl(DaoConfig daoConfig) {
        this.daoConfig = daoConfig;
    }

    public static DbManager getInstance(DaoConfig daoConfig) {
        synchronized (DAO_MAP) {
            DbManagerImpl dao = DAO_MAP.get(daoConfig.getDbName());
            if (dao == null) {
                dao = new DbManagerImpl(daoConfig);
                DAO_MAP.put(daoConfig.getDbName(), dao);
            }
            return dao;
        }
    }

    /**
     * On a version change the upgrade listener runs (not for a new file), then the new version is
     * stored; the open listener runs on every open.
     */
    @Override
    public synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            if (x.app() == null) {
                throw new IllegalStateException("x.Ext.init(Application) was not called");
            }
            database = x.app().openOrCreateDatabase(daoConfig.getDbName(), 0, null);
            int oldVersion = database.getVersion();
            int newVersion = daoConfig.getDbVersion();
            if (oldVersion != newVersion) {
                // When the version changes and no upgrade listener is set, this stub only stores
                // the new version and keeps the old tables, whereas xUtils3 drops every table of
                // the database before storing the new version.
                if (oldVersion != 0 && daoConfig.getDbUpgradeListener() != null) {
                    daoConfig.getDbUpgradeListener().onUpgrade(this, oldVersion, newVersion);
                }
                database.setVersion(newVersion);
            }
            if (daoConfig.getDbOpenListener() != null) {
                daoConfig.getDbOpenListener().onDbOpened(this);
            }
        }
        return database;
    }

    synchronized void createTableIfNotExists(TableEntity table) throws DbException {
        if (!createdTables.contains(table.name)) {
            execSql(table.createSql(), new Object[0]);
            createdTables.add(table.name);
        }
    }

    private void execSql(String sql, Object[] args) throws DbException {
        try {
            getDatabase().execSQL(sql, args);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private boolean tableExists(TableEntity table) throws DbException {
        Cursor cursor = null;
        try {
            cursor = getDatabase().rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{table.name});
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void save(Object entity) throws DbException {
        // A List passed as the entity fails here with a DbException for the missing @Table
        // annotation, whereas xUtils3 saves each element of a List.
        TableEntity table = TableEntity.get(entity.getClass());
        createTableIfNotExists(table);
        try {
            long rowId = getDatabase().insertOrThrow('"' + table.name + '"', null, table.values(entity));
            if (table.idAutoGen) {
                table.setId(entity, rowId);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    @Override
    public void update(Object entity, String... updateColumnNames) throws DbException {
        TableEntity table = TableEntity.get(entity.getClass());
        Object id = table.idValue(entity);
        if (id == null) {
            throw new DbException("the id of " + entity.getClass().getName() + " is null");
        }
        // This stub creates a missing table and then updates no row, whereas xUtils3 returns at
        // once when the table does not exist.
        createTableIfNotExists(table);
        try {
            getDatabase().update('"' + table.name + '"', table.values(entity, updateColumnNames),
                    '"' + table.idName() + "\" = ?", new String[]{TableEntity.arg(id)});
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    @Override
    public void delete(Object entity) throws DbException {
        TableEntity table = TableEntity.get(entity.getClass());
        Object id = table.idValue(entity);
        if (id == null) {
            throw new DbException("the id of " + entity.getClass().getName() + " is null");
        }
        // As in update, a missing table is created here, whereas xUtils3 returns without deleting
        // when the table does not exist.
        createTableIfNotExists(table);
        try {
            getDatabase().delete('"' + table.name + '"', '"' + table.idName() + "\" = ?", new String[]{TableEntity.arg(id)});
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    @Override
    public void delete(Class<?> entityType) throws DbException {
        TableEntity table = TableEntity.get(entityType);
        createTableIfNotExists(table);
        try {
            getDatabase().delete('"' + table.name + '"', null, null);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    @Override
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return selector(entityType).findAll();
    }

    @Override
    public <T> Selector<T> selector(Class<T> entityType) throws DbException {
        return new Selector<>(this, TableEntity.get(entityType));
    }

    @Override
    public synchronized void dropTable(Class<?> entityType) throws DbException {
        TableEntity table = TableEntity.get(entityType);
        execSql("DROP TABLE IF EXISTS \"" + table.name + '"', new Object[0]);
        createdTables.remove(table.name);
    }

    /**
     * Only for a table that already exists; a new table gets every column when it is created.
     */
    @Override
    public void addColumn(Class<?> entityType, String column) throws DbException {
        TableEntity table = TableEntity.get(entityType);
        if (!table.columns.containsKey(column)) {
            throw new DbException("unknown column: " + column);
        }
        if (tableExists(table)) {
            execSql("ALTER TABLE \"" + table.name + "\" ADD COLUMN \"" + column + "\" "
                    + TableEntity.sqlType(table.columns.get(column).getType()), new Object[0]);
        }
    }
}
