/*
 * Mutable holder pairing a reflected Field with a class name; the name can be set, but this class
 * gives no getter for it.
 */
package com.bradatia.component.manager.system.cache.bean;

import java.lang.reflect.Field;

/**
 * 缓存的字段及其所属类名
 */
public class FieldBean {

    private String className;
    private Field field;

    public Field getField() {
        return field;
    }

    public void setField(Field field) {
        this.field = field;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
