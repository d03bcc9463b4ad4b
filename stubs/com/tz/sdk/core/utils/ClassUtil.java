// Stand-in for the TZ (Coral) ad engine: finds the first field of an object that holds the given type.
package com.tz.sdk.core.utils;

import java.lang.reflect.Field;

public class ClassUtil {
    public static <T> T getFieldObjectByClass(Object obj, Class<T> type) {
        if (obj == null || type == null) return null;
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!type.isAssignableFrom(field.getType())) continue;
                try {
                    field.setAccessible(true);
                    Object value = field.get(obj);
                    if (value != null) return type.cast(value);
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return null;
    }
}
