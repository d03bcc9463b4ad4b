/*
 * Mutable holder for one Class object, null until setClazz is called.
 */
package com.bradatia.component.manager.system.cache.bean;

/**
 * 缓存的类
 */
public class ClazzBean<T> {

    private Class<T> clazz;

    public Class<T> getClazz() {
        return clazz;
    }

    public void setClazz(Class<T> clazz) {
        this.clazz = clazz;
    }
}
