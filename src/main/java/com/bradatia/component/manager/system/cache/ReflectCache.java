/*
 * Caches Class objects and reflected Field objects in two maps behind one shared instance. Classes
 * are keyed by Class.getName(), fields by the class name joined to the field name with "_Field_".
 * Callers register entries through putClass and putField, then look them up by name through
 * getClazz and getFiled. A class lookup that misses loads the class through the configured class
 * loader and stores it.
 */
package com.bradatia.component.manager.system.cache;

import com.bradatia.component.manager.system.cache.bean.ClazzBean;
import com.bradatia.component.manager.system.cache.bean.FieldBean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class ReflectCache {
    @Deprecated
    private Map<String, FieldBean> fieldBeanMap;

    private Map<String, ClazzBean<?>> clazzBeanMap;
    private ClassLoader classLoader;

    /**
     * Created when the class is initialized; getInstance returns this object, and the
     * package-private constructor keeps other packages from making more.
     */
    static ReflectCache cache = new ReflectCache();

    /**
     * Must be set before getClazz is asked for a name not yet cached, or the load step throws
     * NullPointerException.
     */
    public void setClassLoader( ClassLoader classLoader ) {
        this.classLoader = classLoader;
    }

    ReflectCache() {
        if ( fieldBeanMap == null )
            fieldBeanMap = new HashMap<>();
        if ( clazzBeanMap == null )
            clazzBeanMap = new HashMap<>();
    }

    public static ReflectCache getInstance() {
        return cache;
    }

    //type
    public final static int METHOD_TYPE = 0x00000121;
    public final static int CLAZZ_TYPE  = 0x00000123;
    public final static int FIELD_TYPE  = 0x00000124;

    public < T > String putClass( Class< T > t ) {
        return putBean( t, null );
    }

    public < T > String putMethod( Class< T > t, Method method ) {
        return putBean( t, method );
    }

    public < T > String putField( Class< T > t, Field field ) {
        return putBean( t, field );
    }

    /**
     * For class "a.B" and field "count" the key looked up is "a.B_Field_count". On a miss the
     * field comes from getDeclaredField on the class from getClazz and is made accessible, but it
     * is not stored; any failure is printed and null returned.
     */
    public Field getFiled( String className, String filedName ) {
        FieldBean bean = fieldBeanMap.get( className + "_Field_" + filedName );
        if ( bean != null ) {
            return bean.getField();
        } else {
            try {
                Class< ? > clazz = getClazz( className );
                Field field = clazz.getDeclaredField( filedName );

                field.setAccessible( true );
                return field;

            } catch ( Exception e ) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public Class getClazz( String className ) throws ClassNotFoundException {
        ClazzBean bean = clazzBeanMap.get( className );
        if ( bean != null ) {
            return bean.getClazz();
        } else {
            ClazzBean clazzBean = new ClazzBean<>();
            Class< ? > clazz = classLoader.loadClass( className );
            clazzBean.setClazz( clazz );
            clazzBeanMap.put( clazz.getName(), clazzBean );
            return clazz;
        }
    }

    /**
     * A null obj registers the class itself and returns its name; a Field registers under the
     * class-plus-field key and returns the field name. Any other object, such as the Method from
     * putMethod, stores nothing and returns null.
     */
    private < T > String putBean( Class< T > clazz, Object obj ) {
        if ( obj == null ) {
            ClazzBean< T > bean = new ClazzBean<>();
            bean.setClazz( clazz );
            clazzBeanMap.put( clazz.getName(), bean );
            return clazz.getName();
        } else if ( obj instanceof Field ) {
            FieldBean bean = new FieldBean();
            bean.setField( ( Field ) obj );
            bean.setClassName( clazz.getName() );
            fieldBeanMap.put( clazz.getName() + "_Field_" + bean.getField().getName(), bean );
            return bean.getField().getName();
        }
        return null;
    }
}
