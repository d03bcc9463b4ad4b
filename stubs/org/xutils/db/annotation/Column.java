// Stand-in for xUtils3 (org.xutils.db.annotation.Column): maps a field to a column; the id column
// may be filled by SQLite (autoGen).
package org.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

    String name();

    boolean isId() default false;

    boolean autoGen() default true;
}
