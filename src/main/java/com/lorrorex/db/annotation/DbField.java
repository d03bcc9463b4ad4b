/*
 * Runtime-retained annotation for fields, carrying a convertFiledName string plus isNotNull and
 * unique flags that reflection can read; unset elements default to an empty string and false.
 */
package com.lorrorex.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * describe:字段的描述
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface DbField {
    String convertFiledName() default "";//对应的属性名字

    boolean isNotNull() default false;//是否非空

    boolean unique() default false;//是否唯一
}
