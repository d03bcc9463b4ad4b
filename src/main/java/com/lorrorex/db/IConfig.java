/*
 * Lets the mapping code work with any pair of annotations: the config names the table and column
 * annotation types and turns an annotation instance into a name.
 */
package com.lorrorex.db;

import com.lorrorex.db.annotation.DbField;

import java.lang.annotation.Annotation;

/**
 * DBUtil 的映射配置：哪个注解标记表、哪个注解标记列，以及如何从注解取表名和列名
 */
public interface IConfig {

    Class<? extends Annotation> getTableAnnotationClass();

    String getTableName(Annotation annotation);

    Class<DbField> getColumnAnnotationClass();

    String getConvertColumnName(Annotation annotation);
}
