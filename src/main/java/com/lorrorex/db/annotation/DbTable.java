/*
 * Marks a class with its table name. RUNTIME retention keeps it readable by reflection, and it can
 * be placed on types only.
 */
package com.lorrorex.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * describe:表的描述
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface DbTable {
    String tableName();//对应的表名
}
