/*
 * Abstract base for serializable, cloneable entities that carry, besides their own fields, a
 * free-form object payload, a request URL and a raw parameter map. toString returns toJSON, which
 * passes the whole instance to JSONHelper.to, and clone returns a shallow Object.clone copy.
 */
package com.lorrorex.baselib;

import java.io.Serializable;
import java.util.Map;

/**
 * 基础实体类
 */
public abstract class BaseEntity implements Serializable, Cloneable {
    /**
     * getClass() resolves to the runtime subclass, so tag holds that subclass's simple name and
     * action its fully qualified name.
     */
    protected final String tag = getClass().getSimpleName();
    protected final String action = getClass().getName();
    /**
     * 临时数据
     */
    private Object objectData;
    /**
     * 获取临时数据
     * @return object
     */
    public Object getObjectData() {
        return objectData;
    }
    /**
     * 设置临时数据
     * @param objectData 内容数据
     */
    public void setObjectData(Object objectData) {
        this.objectData = objectData;
    }
    /**
     * 转成JSON字符串
     * @return 字符串
     */
    public String toJSON() {
        return JSONHelper.to(this);
    }
    /**
     * 实体字符串化
     * @return 格式化
     */
    @Override
    public String toString() {
        return toJSON();
    }
    /**
     * 实体数据复制
     * @return 复制实体
     */
    @Override
    public Object clone() {
        BaseEntity o = null;
        try {
            // Shallow copy: objectData and the parameter map stay shared between the original and
            // the copy.
            o = (BaseEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    private String request_Url;

    public String getRequestUrl() {
        return request_Url;
    }

    public void setRequestUrl(String request_Url) {
        this.request_Url = request_Url;
    }

    private Map parameter_map;

    public Map getParameter_map() {
        return parameter_map;
    }

    public void setParameter_map(Map parameter_map) {
        this.parameter_map = parameter_map;
    }

}
