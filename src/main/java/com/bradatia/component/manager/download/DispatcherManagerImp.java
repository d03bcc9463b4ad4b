/*
 * Keeps a registry of listener objects, each paired with a method its class marks with
 * DispatcherUpdate. Objects with no such method are not added.
 */
package com.bradatia.component.manager.download;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@Deprecated
class DispatcherManagerImp implements IDispatcherManager {

    /**
     * Keyed by the listener's equals and hashCode, so adding an equal object again replaces its
     * entry.
     */
    private Map<Object, Method> mehthods = new HashMap<>();

    public DispatcherManagerImp() {
    }

    @Override
    public void addListener(Object reciverObj) {
        Method method = checkMethod(reciverObj);
        if (method != null) {
            mehthods.put(reciverObj, method);
            System.out.println("add listener succed");
        }
    }

    /**
     * Searches only methods declared by the object's own class, not inherited ones.
     * getDeclaredMethods has no fixed order, so when several methods are annotated, which one is
     * chosen is not defined.
     */
    private Method checkMethod(Object obj) {
        try {
            Method[] methods = obj.getClass().getDeclaredMethods();
            for (Method method : methods) {
                Annotation[] annotations = method.getAnnotations();
                for (Annotation annotation : annotations) {
                    if (annotation instanceof DispatcherUpdate) {
                        return method;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void removeListener(Object obj) {
        mehthods.remove(obj);
    }

    @Override
    public Set<?> all() {
        return mehthods.keySet();
    }

}
