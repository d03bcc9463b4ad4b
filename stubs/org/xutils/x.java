// Stand-in for xUtils3 (org.xutils.x): keeps the Application given to Ext.init and hands out the
// DbManager of a database.
package org.xutils;

import android.app.Application;

import org.xutils.db.DbManagerImpl;

public final class x {

    private x() {
    }

    public static Application app() {
        return Ext.app;
    }

    /**
     * The database itself is opened on first use, so this may run before Ext.init.
     */
    public static DbManager getDb(DbManager.DaoConfig daoConfig) {
        return DbManagerImpl.getInstance(daoConfig);
    }

    public static class Ext {
        private static Application app;
        private static boolean debug;

        private Ext() {
        }

        public static void init(Application app) {
            Ext.app = app;
        }

        public static void setDebug(boolean debug) {
            Ext.debug = debug;
        }
    }
}
