// Stand-in for xUtils3 (org.xutils.ex.DbException): a database error. In xUtils3 it is an
// IOException too.
package org.xutils.ex;

import java.io.IOException;

public class DbException extends IOException {

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }
}
